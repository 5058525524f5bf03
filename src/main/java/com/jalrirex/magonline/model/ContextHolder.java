package com.jalrirex.magonline.model;

import android.content.Context;

public class ContextHolder {
	Context context;

	/**
	 * Stores the given Context reference for this object's lifetime.
	 */
	public ContextHolder(Context context) {
		this.context=context;
	}
}
