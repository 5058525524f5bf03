/*
 * Plain HTTP helpers that return a response body as a string, or null when the status is not 200.
 */
package com.jalrirex.magonline.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpUtils {
	/**
	 * Connecting and reading each time out after 15 seconds. I/O errors propagate to the caller,
	 * and the body is decoded with the platform default charset.
	 */
	public static String httpGet(String path) throws IOException {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(15 * 1000);
		conn.setReadTimeout(15 * 1000);
		String message = null;
		try {
			if (conn.getResponseCode() == 200) {
				InputStream instream = conn.getInputStream();
				byte[] data = FileUtils.readStream(instream);
				message = new String(data);
			} 
		} finally {
			// Closes the stream and frees the socket on every answer and error.
			conn.disconnect();
		}
		return message;
	}
	
	/**
	 * Sends the JSON text as a UTF-8 body labelled text/plain. A non-200 status is logged with the
	 * path as the tag and gives null. Every exception is caught and printed, so a failure also
	 * gives null.
	 */
	public static String httpPostJson(String path,JSONObject parameters) throws IOException {
		HttpClient httpClient = new DefaultHttpClient();
		String result = null;
		HttpPost httpPost = new HttpPost(path);
		try {
			httpPost.addHeader("Content-Type", "text/plain;charset=UTF-8");
			httpPost.addHeader("User-Agent", "imgfornote");
			httpPost.setEntity(new StringEntity(parameters.toString(), "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			int code = response.getStatusLine().getStatusCode();
			if (code == 200) {
				HttpEntity entity = response.getEntity();
				result = EntityUtils.toString(entity);
			} else {
				Log.v(path, "sendPostRequestByJson:code:" + code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
