package com.jalrirex.magonline.sdjy.app;

import android.app.Application;

public class MagsApp extends Application{
	com.a.a.a.d imageLoader;
	
	@Override
	public Object getSystemService(String name) {
		if(name.equals("com.google.android.imageloader")){
			if(imageLoader == null) imageLoader = new com.a.a.a.d(6);
			return imageLoader;
		}
		return super.getSystemService(name);
	}

	@Override
	public void onCreate() {
		
		super.onCreate();
	}
	
	

}
