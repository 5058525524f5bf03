/*
 * Helpers for URLs and for paths relative to the external storage root. Each storage helper first
 * checks that external storage is mounted. When it is not, the helper returns null or false, or
 * does nothing, instead of touching the disk.
 */
package com.jalrirex.magonline.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	public static String getExternalStoragePath() {
		String status = Environment.getExternalStorageState();
		String path = null;
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			path = sdCardDir.getPath();
		}
		return path;
	}


	public static String getFileNameBySuffix(String url , String suffix){
		String fileName = null;
		try {
			if (url.endsWith(suffix)) {
				int startIndex = url.lastIndexOf("/");
				if (startIndex != -1) {
					fileName = url.substring(startIndex + 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileName;
	}

	/**
	 * Returns true only when the directory was absent and mkdirs was called. Returns false when it
	 * already exists or storage is unmounted.
	 */
	public static boolean createDir(String dir){
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			String path = sdCardDir.getPath() + File.separator + dir;
			File dirFile=new File(path);
			if(!dirFile.exists()){dirFile.mkdirs();return true;}
		}
		return false;
	}

	/**
	 * Reads to the end of the stream in 1 KB chunks, and closes the stream before returning the
	 * bytes.
	 */
	public static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = is.read(buffer)) != -1) {
			outstream.write(buffer, 0, len);
		}
		is.close();
		return outstream.toByteArray();
	}

	public static String createFile(String fileName) throws IOException{
		String path=null;

		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			path = sdCardDir.getPath() + File.separator + fileName;
			File fileFile=new File(path);
			if(!fileFile.exists()){
				fileFile.createNewFile();
			}
		}
		return path;
	}

	public static boolean fileExists(String fileName){
		boolean fileExists=false;
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			File local=new File(sdCardDir+File.separator+fileName);
			if (local.exists()){fileExists=true;}
		}
		return fileExists;
	}

	/**
	 * Deletes only the plain files directly inside dir, leaving subfolders and their contents. A
	 * missing folder makes listFiles return null, so nothing is deleted.
	 */
	public static void clearDir(String dir){

		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			File dirFile=new File(sdCardDir+File.separator+dir);
			File[] subFiles;
			subFiles=dirFile.listFiles(new NotDirectoryFilter());
			if (subFiles!=null){
				for (int x=0;x<subFiles.length;x++){
					subFiles[x].delete();
				}
			}

		}

	}

	/**
	 * With no slash, lastIndexOf gives -1 and the whole string comes back: "a/b.txt" gives
	 * "b.txt", and "name" gives "name". A null URL gives null.
	 */
	public static String getFileName(String url){
		String fileName = null;
		try {
			int startIndex = url.lastIndexOf("/");
			fileName = url.substring(startIndex + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}
}
