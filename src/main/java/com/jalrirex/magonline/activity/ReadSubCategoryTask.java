/*
 * Background job that loads the sub-categories of the selected category into subCategoryList,
 * posting 11 on success or 12 with a message string on failure.
 */
package com.jalrirex.magonline.activity;

import java.io.IOException;
import java.net.MalformedURLException;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.util.HttpUtils;
import com.jalrirex.magonline.util.JsonParser;

/**
 * 加载第二层栏目列表线程类
 */
class ReadSubCategoryTask implements Runnable {

	final MainReadActivity activity;
	
	ReadSubCategoryTask(MainReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Uses the same list base as the top-level load, with the selected category's code in
			// place of 37, e.g. code 15 gives base-1-15.html.
			String json = HttpUtils.httpGet(AppUrls.urlList30 + "-1-"
					+ activity.categories.get(activity.selectedIndex).getCode()
					+ ".html");
			// Set before 11 is posted. Code 11 is shared with the content load, and the handler
			// chooses what to show by the loading flag.
			activity.subCategoryList = JsonParser.parseCategories(json);
			activity.handler.sendEmptyMessage(11);
		} catch (MalformedURLException e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(
					12, "请求地址不合法"));
			e.printStackTrace();
		} catch (IOException e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(
					12, "IOException"));
			e.printStackTrace();
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(
					12, "未知异常"));
			e.printStackTrace();
		}
	}
}
