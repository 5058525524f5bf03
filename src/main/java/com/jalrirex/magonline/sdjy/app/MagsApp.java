/*
 * Application that lazily creates one ImageLoader and returns it from getSystemService under a
 * custom service name, so callers holding the application context can fetch it; every other name
 * goes to the platform.
 */
package com.jalrirex.magonline.sdjy.app;

import android.app.Application;

import com.image.loader.core.ImageLoader;

public class MagsApp extends Application{
	ImageLoader imageLoader;
	
	@Override
	public Object getSystemService(String name) {
		if(name.equals("com.google.android.imageloader")){
			// Created on the first request and reused for later ones.
			if(imageLoader == null) imageLoader = new ImageLoader(6);
			return imageLoader;
		}
		return super.getSystemService(name);
	}

	@Override
	public void onCreate() {
		
		super.onCreate();
	}
	
	

}
