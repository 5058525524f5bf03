/*
 * Background job that fetches one page of the picture list, stores the parsed items in the
 * activity and posts 1 to its handler, or 2 with a message string in obj when the request or parse
 * fails.
 */
package com.jalrirex.magonline.activity;

import java.io.IOException;
import java.net.MalformedURLException;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

/**
 * 加载美图内容线程类
 */
class PicDataTask implements Runnable {

	final MainPicActivity activity;

	PicDataTask(MainPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Builds base, pageNumber and a fixed 37, e.g. base-3-37.html for page 3, reading
			// pageNumber as it stands when the task runs.
			String json = HttpUtils.httpGet(AppUrls.urlList33 + "-"
					+ activity.pageNumber + "-"
					+ 37 + ".html");
			// newPageItems is written before message 1 is sent, so code that handles 1 reads the
			// new page.
			activity.newPageItems = JsonParser.parseContentList(json);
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
