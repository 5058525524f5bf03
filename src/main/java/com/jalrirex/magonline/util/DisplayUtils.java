package com.jalrirex.magonline.util;

import android.content.Context;

public class DisplayUtils {
	/**
	 * Turns screen pixels into the CSS pixels of a width=device-width page. Example: 1030 px at
	 * density 2 gives 515.
	 */
	public static int fitWidth(Context context, int px) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}
}
