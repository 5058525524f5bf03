/*
 * Runnable that loads the top-level category list for activity.catId into activity.cats. It
 * reports to the handler with 1, which builds the tab banner, or 2 with a message, which shows a
 * toast.
 */
package com.jalrirex.magonline.activity;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

import java.io.IOException;
import java.net.MalformedURLException;

class ListLoadTask implements Runnable {
	final JumpReadActivity activity;
	ListLoadTask(JumpReadActivity jumpReadActivity) {
		activity=jumpReadActivity;
	}
	@Override
	public void run() {
		try {

			// The page is always 1; catId 5 gives …/list-30-1-5.html.
			String result = HttpUtils.httpGet(AppUrls.urlList30
					+ "-" + 1 + "-" + activity.catId + ".html");

			activity.cats = JsonParser
					.parseCategories(result);

			// Sent only after cats is assigned, so addBanner runs with the new list in place.
			activity.handler
					.sendEmptyMessage(1);
		} catch (MalformedURLException e) {
			activity.handler
					.sendMessage(activity.handler.obtainMessage(
							2,"请求地址不合法"));
			e.printStackTrace();
		} catch (IOException e) {
			activity.handler
					.sendMessage(activity.handler.obtainMessage(
							2, "IOException"));
			e.printStackTrace();
		} catch (Exception e) {
			activity.handler
					.sendMessage(activity.handler.obtainMessage(
							2, "未知异常"));
			e.printStackTrace();
		}
	}

}
