/*
 * Static helpers that ask the platform, through a Context, for screen metrics, the installed
 * packages, whether an active network is connected, and whether one package is installed. Each
 * call queries the system again and nothing is cached between calls.
 */
package com.jalrirex.magonline.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.util.HashMap;

public class AppChecker {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * 已安装应用表, keyed by package name.
	 */
	public static HashMap getInstalledApps(Context context) {
		HashMap<String, PackageInfo> apps = new HashMap<String, PackageInfo>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			apps.put(info.packageName, info);
		}
		return apps;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, and that case counts
		// as not connected.
		return info != null && info.isConnected();
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			// Flags 0 asks only for the basic package info; a NameNotFoundException means the
			// package is not installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
