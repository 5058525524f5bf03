/*
 * Runnable that fetches the sub-categories of the selected category and stores them in the
 * activity's subCats. It reports through the activity's handler: 11 on success, or 12 with a
 * message on failure. Both codes make the handler dismiss the progress dialog.
 */
package com.jalrirex.magonline.activity;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

import java.io.IOException;
import java.net.MalformedURLException;

class CatalogLoadTask implements Runnable {

	final JumpReadActivity activity;

	CatalogLoadTask(JumpReadActivity jumpReadActivity) {
		activity = jumpReadActivity;
	}

	@Override
	public void run() {
		try {

			// The URL is urlList30, page 1 and the selected category's code, e.g. code 7 gives
			// …/list-30-1-7.html. catIndex must be a valid index into cats.
			String result = HttpUtils.httpGet(AppUrls.urlList30
					+ "-" + 1 + "-"
					+ activity.cats.get(activity.catIndex).getCode()
					+ ".html");

			activity.subCats = JsonParser
					.parseCategories(result);

			// Sent only after subCats is assigned, so the handler's follow-up runs with the new
			// list in place.
			activity.handler
					.sendEmptyMessage(11);
		} catch (MalformedURLException e) {
			activity.handler
					.sendMessage(activity.handler.obtainMessage(
							12,"请求地址不合法"));
			e.printStackTrace();
		} catch (IOException e) {
			activity.handler
					.sendMessage(activity.handler.obtainMessage(
							12, "IOException"));
			e.printStackTrace();
		} catch (Exception e) {
			activity.handler
					.sendMessage(activity.handler.obtainMessage(
							12, "未知异常"));
			e.printStackTrace();
		}
	}

}
