/*
 * Accepts only entries that are not directories; clearDir uses it to skip subfolders.
 */
package com.jalrirex.magonline.util;

import java.io.File;
import java.io.FileFilter;

class NotDirectoryFilter implements FileFilter {

	@Override
	public boolean accept(File pathname) {		
		return !pathname.isDirectory();
	}
	
}
