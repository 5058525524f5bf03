/*
 * Holds the server endpoint strings. Each list prefix is baseUrl plus a path, and callers finish
 * it with "-page-code.html".
 */
package com.jalrirex.magonline.config;

public class AppUrls {
	public static String baseUrl = "http://media.example";
	/**
	 * These finals are built once, when the class loads, so later changes to baseUrl do not reach
	 * them.
	 */
	public final static String urlList65 = baseUrl
			+ "/list-31-1-" + 65 + ".html";
	public final static String urlList66 = baseUrl
			+ "/list-31-1-" + 66 + ".html";
	public final static String urlList30 = baseUrl + "/list-30";
	public final static String urlList34 = baseUrl + "/list-34";
	public final static String urlList31 = baseUrl + "/list-31";
	public final static String urlInner32 = baseUrl
			+ "/inner-32";
	public final static String urlList33 = baseUrl
			+ "/list-33";

	public static String gblockListUrl="http://portal.example/list-34-1.html";
}
