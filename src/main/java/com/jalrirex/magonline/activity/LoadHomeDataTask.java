/*
 * Fetches the home banner data over HTTP and parses it into the activity's topItems. It reports
 * through the activity's handler: message 1 on success, or message 2 with an error text on
 * failure. The handler then dismisses the progress dialog and binds the pager or shows a toast.
 */
package com.jalrirex.magonline.activity;

import java.io.IOException;
import java.net.MalformedURLException;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

//数据加载线程
class LoadHomeDataTask implements Runnable {
	final MainHomeActivity activity;
	LoadHomeDataTask(MainHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			//接口数据返回String
			String results = HttpUtils.httpGet(AppUrls.urlList65);
			activity.topItems = JsonParser.parseContentListWithLinks(results);
			activity.handler.sendEmptyMessage(1);
		} catch (MalformedURLException e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, "请求地址不合法"));
			e.printStackTrace();
		} catch (IOException e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, "IOException"));
			e.printStackTrace();
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(2, "未知异常"));
			e.printStackTrace();
		}
	}
}
