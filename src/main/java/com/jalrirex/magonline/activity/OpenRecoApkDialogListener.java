/*
 * Opens RecoApkActivity from the stored context whenever the dialog button is pressed; the dialog
 * and button index are ignored.
 */
package com.jalrirex.magonline.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class OpenRecoApkDialogListener implements DialogInterface.OnClickListener {
	private final Context context; 
	OpenRecoApkDialogListener(Context context){
		this.context = context;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(context,RecoApkActivity.class);//跳转到推荐安装 
		context.startActivity(intent);
	}
}
