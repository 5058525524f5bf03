/*
 * Starts another installed app by its package name, and shows short toasts.
 */
package com.jalrirex.magonline.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import java.util.List;

public class AppLauncher {
	/**
	 * Finds the package's launcher activities and starts the first one through an explicit
	 * component. If the package is not installed, getPackageInfo throws NameNotFoundException and
	 * nothing happens. If the package has no launcher activity, nothing is started either.
	 */
	public static void launchApp(Context context, String packageName){
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(packageName, 0);
			// The same intent is reused; its component is set once the launcher class is known.
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(packageInfo.packageName);
			List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
			ResolveInfo resolveInfo = resolves.isEmpty() ? null : resolves.iterator().next();
			
			if(resolveInfo != null){
				String className = resolveInfo.activityInfo.name;
				
				ComponentName componentName = new ComponentName(packageName, className);
				intent.setComponent(componentName);
				context.startActivity(intent);
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			// package not installed: nothing to launch
		}
	}
	
	public static void showToast(Context context, String str){

		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
		
	}
}
