/*
 * Background job that loads one page of the content list for the selected category into
 * loadedContents, posting 11 on success or 12 with a message on failure. The handler keeps 1 and 2
 * for the category load.
 */
package com.jalrirex.magonline.activity;

import java.io.IOException;
import java.net.MalformedURLException;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

/**
 * 加载第二层内容列表线程类
 */
class ReadContentTask implements Runnable {

    final MainReadActivity activity;

    ReadContentTask(MainReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Builds base, pageNumber and the selected category's code, e.g. page 2 of code 15
            // gives base-2-15.html. An out-of-range selectedIndex throws here, and the catch-all
            // reports it as 12.
            String json = HttpUtils.httpGet(AppUrls.urlList31 + "-"
                    + activity.pageNumber + "-"
                    + activity.categories.get(activity.selectedIndex).getCode()
                    + ".html");
            // Stored before 11 is posted.
            activity.loadedContents = JsonParser.parseContentList(json);
            activity.handler.sendEmptyMessage(11);
        } catch (MalformedURLException e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(
                    12, "请求地址不合法"));
            e.printStackTrace();
        } catch (IOException e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(
                    12, "IOException"));
            e.printStackTrace();
        } catch (Exception e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(
                    12, "未知异常"));
            e.printStackTrace();
        }
    }
}
