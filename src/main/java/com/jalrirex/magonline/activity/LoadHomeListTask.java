/*
 * Fetches the home list data over HTTP and parses it into the activity's listItems. It reports
 * through the activity's handler: message 11 on success, or message 12 with an error text on
 * failure. It mirrors the banner task but uses different codes, so both loads can share one
 * handler.
 */
package com.jalrirex.magonline.activity;

import java.io.IOException;
import java.net.MalformedURLException;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

//数据加载线程
class LoadHomeListTask implements Runnable {
	final MainHomeActivity activity;
	LoadHomeListTask(MainHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			String results = HttpUtils.httpGet(AppUrls.urlList66);
			activity.listItems = JsonParser.parseContentListWithLinks(results);
			activity.handler.sendEmptyMessage(11);
		} catch (MalformedURLException e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(12, "请求地址不合法"));
			e.printStackTrace();
		} catch (IOException e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(12, "IOException"));
			e.printStackTrace();
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(12, "未知异常"));
			e.printStackTrace();
		}
	}
}
