/*
 * Background job that loads the top-level categories of the read screen from a fixed list URL into
 * categories and posts 1, or 2 with a message string on failure. The handler answers 1 by building
 * the banner, so selectedIndex and the content tasks depend on this load finishing first.
 */
package com.jalrirex.magonline.activity;

import java.io.IOException;
import java.net.MalformedURLException;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

/**
 * 加载第一层正文栏目线程类
 */
class ReadCategoryTask implements Runnable {

    final MainReadActivity activity;

    ReadCategoryTask(MainReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Fixed page 1 and code 37, which gives base-1-37.html.
            String json = HttpUtils
                    .httpGet(AppUrls.urlList30
                            + "-1-"
                            + 37
                            + ".html");
            // Assigned before message 1 is sent, so the banner is built from the new list.
            activity.categories = JsonParser.parseCategories(json);
            activity.handler.sendEmptyMessage(1);
        } catch (MalformedURLException e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(
                    2, "请求地址不合法"));
            e.printStackTrace();
        } catch (IOException e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(
                    2, "IOException"));
            e.printStackTrace();
        } catch (Exception e) {
            activity.handler.sendMessage(activity.handler.obtainMessage(
                    2, "未知异常"));
            e.printStackTrace();
        }
    }
}
