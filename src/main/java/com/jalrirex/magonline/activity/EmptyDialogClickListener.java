/*
 * Dialog click listener with an empty body, so pressing its button runs no action of its own.
 */
package com.jalrirex.magonline.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	//空对象
	@Override
	public void onClick(DialogInterface dialog, int which) { 
	}
}
