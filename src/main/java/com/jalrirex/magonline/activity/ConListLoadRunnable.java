/*
 * Fetches one page of articles for the selected category on a worker thread, stores the parsed
 * list in activity.newItems and posts what=1. Failures post what=2 with a message as obj, which
 * ConListHandler toasts.
 */
package com.jalrirex.magonline.activity;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.model.CategoryItem;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

import java.io.IOException;
import java.net.MalformedURLException;

class ConListLoadRunnable implements Runnable {
    final ConListActivity activity;

    ConListLoadRunnable(ConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // With page 2 and a category code "x" the path is urlList31 followed by "-2-x.html".
            // The path is built inside the try, so a bad currentPos index ends in the generic
            // exception branch.
            String urlPath = String.valueOf(AppUrls.urlList31) + "-" + this.activity.page + "-" + ((CategoryItem) this.activity.catList.get(this.activity.currentPos)).getCode() + ".html";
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
