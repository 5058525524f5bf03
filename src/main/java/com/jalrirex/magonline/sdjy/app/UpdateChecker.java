/*
 * Runnable that reads the installed version code for the package named in resources, posts a JSON
 * request, and compares the returned version. Only a strictly newer version fills
 * mainActivity.updateInfo. Either way the handler gets message 10, or message 2 on any exception.
 */
package com.jalrirex.magonline.sdjy.app;

import android.os.Message;

import com.jalrirex.magonline.model.Section;
import com.jalrirex.magonline.util.HttpUtils;

import org.json.JSONObject;

/** 更新检查 **/
class UpdateChecker implements Runnable {

	final MainActivity mainActivity;

	UpdateChecker(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public void run() {
			/* 获取版本 */
		try {

			int appVersion = mainActivity.context.getPackageManager()
					.getPackageInfo(mainActivity.getResources().getString(R.string.pkg), 0).versionCode;

			/* 发送请求 */
			JSONObject reqParams = new JSONObject();
			reqParams.put("type", "37");
			String resJson = HttpUtils.httpPostJson("https://ads.example/update.php", reqParams);

			JSONObject resJsonObj = new JSONObject(resJson);
			// getInt throws if resultcode is missing, which lands in the catch and sends message
			// 2.
			int resultcode = resJsonObj.getInt("resultcode");

			/* 更新成功 获取版本 判断是否需要更新 */
			if (resultcode == 0) {
				JSONObject sectionObj = resJsonObj.getJSONObject("result");
				String versionCodeStr = sectionObj.getString("versioncode");
				int newVersionCode = Integer.parseInt(versionCodeStr);// 后台返回的最新版本
				// Example: installed 5 and returned "6" builds updateInfo, while "5" or lower
				// leaves it as it was.
				if (newVersionCode > appVersion) {
					mainActivity.updateInfo = new Section();
					mainActivity.updateInfo.setSortOrder(newVersionCode);
					mainActivity.updateInfo.setId(sectionObj.getString("name"));
					mainActivity.updateInfo.setUrl(sectionObj.getString("desc"));
					mainActivity.updateInfo.setName(sectionObj.getString("url"));
				}
			}

			Message msg = mainActivity.handler.obtainMessage(10, "success");
			mainActivity.handler.sendMessage(msg);
		} catch (Exception e) {
			// 获取更新失败
			Message msg = mainActivity.handler.obtainMessage(2, "获取更新失败!");
			mainActivity.handler.sendMessage(msg);
			e.printStackTrace();


		}
	}
}
