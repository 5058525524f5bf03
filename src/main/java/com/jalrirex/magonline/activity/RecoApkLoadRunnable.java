/*
 * Fetches the entry list for RecoApkActivity on a worker thread by posting a JSON request with a
 * method and a flag. Each element of the reply's "list" array becomes an AdItem stored in
 * activity.items, and then what=1 is posted. Any failure posts what=2 with a message as obj.
 */
package com.jalrirex.magonline.activity;

import android.os.Message;

import com.jalrirex.magonline.model.AdItem;
import com.jalrirex.magonline.util.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecoApkLoadRunnable implements Runnable {
    final RecoApkActivity activity;

    RecoApkLoadRunnable(RecoApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String urlPath = "https://api.example/getotherapp.php";
        try {
            // The request body is a JSON object with string fields "method" and "flag", sent with
            // httpPostJson.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("method", "GetAList");
            jsonObj.put("flag", "37");
            JSONObject resultObj = new JSONObject(HttpUtils.httpPostJson(urlPath, jsonObj));
            // Only resultcode 0 replaces items; any other code keeps the previous list and still
            // posts what=1.
            if (resultObj.getInt("resultcode") == 0) {
                // A fresh list is assigned before filling, so the old entries are dropped rather
                // than appended to.
                this.activity.items = new ArrayList();
                JSONArray jsonArray = resultObj.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    AdItem item = new AdItem();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // getString throws JSONException when a key is missing, so one incomplete
                    // entry sends the load to the what=2 branch, with items left partly filled.
                    item.imgUrl = obj.getString("imgurl");
                    item.name = obj.getString("name");
                    item.desc = obj.getString("desc");
                    item.url = obj.getString("url");
                    item.pkg = obj.getString("pkg");
                    item.flag = obj.getString("flag");
                    this.activity.items.add(item);
                }
            }
            Message msg = this.activity.handler.obtainMessage(1, "成功!");
            this.activity.handler.sendMessage(msg);
        } catch (HttpHostConnectException e) {
            Message msg = this.activity.handler.obtainMessage(2, "主机连接异常，请重试...");
            this.activity.handler.sendMessage(msg);
            e.printStackTrace();
        } catch (JSONException e2) {
            Message msg = this.activity.handler.obtainMessage(2, "数据解析异常");
            this.activity.handler.sendMessage(msg);
            e2.printStackTrace();
        } catch (IOException e3) {
            Message msg = this.activity.handler.obtainMessage(2, "IO异常");
            this.activity.handler.sendMessage(msg);
            e3.printStackTrace();
        } catch (Exception e4) {
            Message msg = this.activity.handler.obtainMessage(2, "未知异常");
            this.activity.handler.sendMessage(msg);
            e4.printStackTrace();
        }
    }
}
