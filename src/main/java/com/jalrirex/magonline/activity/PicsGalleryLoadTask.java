/*
 * Background job that fetches the detail data of one picture set by its cid, stores the parsed
 * result in the activity's data field and posts 1, or 2 with a message on failure.
 */
package com.jalrirex.magonline.activity;

import java.io.IOException;
import java.net.MalformedURLException;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

class PicsGalleryLoadTask implements Runnable {

	final PicsWatchGalleryActivity activity;
	
	PicsGalleryLoadTask(PicsWatchGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Always requests page 1, e.g. a cid of 88 gives base-1-88.html.
			String json = HttpUtils.httpGet(AppUrls.urlInner32 + "-1-"
					+ activity.cid + ".html");
			activity.data = JsonParser.parseContentDetail(json);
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
