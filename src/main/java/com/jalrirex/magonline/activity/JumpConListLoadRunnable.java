/*
 * Loads one page of articles for the activity's catId off the main thread and stores the parsed
 * list in newItems. It then posts what=1, or what=2 with a message as obj on failure.
 */
package com.jalrirex.magonline.activity;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

import java.io.IOException;
import java.net.MalformedURLException;

class JumpConListLoadRunnable implements Runnable {
    final JumpConListActivity activity;

    JumpConListLoadRunnable(JumpConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // For page 1 and catId "9" the path is urlList31 followed by "-1-9.html". It is built
        // before the try, so only the request and the parsing are covered by the catches.
        String urlPath = String.valueOf(AppUrls.urlList31) + "-" + this.activity.page + "-" + this.activity.catId + ".html";
        try {
            this.activity.newItems = JsonParser.parseContentList(HttpUtils.httpGet(urlPath));
            this.activity.handler.sendEmptyMessage(1);
        } catch (MalformedURLException e) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, "请求地址不合法"));
            e.printStackTrace();
        } catch (IOException e2) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, "IOException"));
            e2.printStackTrace();
        } catch (Exception e3) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(2, "未知异常"));
            e3.printStackTrace();
        }
    }
}
