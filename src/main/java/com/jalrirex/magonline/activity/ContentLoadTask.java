/*
 * Runnable that fetches one page of the selected category's article list into the activity's
 * newItems. It signals the handler with 11 on success, or 12 with a message on failure.
 */
package com.jalrirex.magonline.activity;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

import java.io.IOException;
import java.net.MalformedURLException;

class ContentLoadTask implements Runnable {
	final JumpReadActivity activity;
	ContentLoadTask(JumpReadActivity jumpReadActivity) {
		activity=jumpReadActivity;
	}
	@Override
	public void run() {
		try {
			// The page number comes from activity.page, which RefreshClickListener raises before a
			// load for more items; page 2 with code 7 gives …/list-31-2-7.html.
			String result = HttpUtils.httpGet(AppUrls.urlList31
					+ "-" + activity.page
					+ "-"
					+ activity.cats.get(activity.catIndex).getCode()
					+ ".html");
			
			activity.newItems = JsonParser
					.parseContentList(result);
			// On 11 the handler calls showConList when refreshing is set and showCurrentCat
			// otherwise.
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
