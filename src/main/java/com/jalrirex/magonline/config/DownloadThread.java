/*
 * Background thread that downloads one URL into a file under saveDir and reports to a Handler. run
 * calls prepareFile, which creates the directory and file and sets filePath, then download, which
 * streams the body in 4096-byte chunks. Each state goes out as a message whose what is the state
 * code and whose obj is the matching field. cancel may be called from another thread: it closes
 * the stream so the blocked read fails, and the cancelled flag keeps that failure from being
 * reported as an error.
 */
package com.jalrirex.magonline.config;

import android.os.Handler;

import com.jalrirex.magonline.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread{

	/**
	 * Taken from getContentLength, which is -1 when the server sends no length.
	 */
	int totalLength;
	int downloadedLength;
	String url;
	String saveDir;
	String filePath=null;
	Handler handler;
	InputStream inputStream=null;
	String errorMessage=null;
	boolean cancelled=false;
	public DownloadThread(String url,String saveDir,Handler handler)
	{
		this.url=url;
		this.saveDir=saveDir;
		this.handler=handler;		
	}
	
	/**
	 * Sets the flag before closing the stream, so run already sees cancelled when the read throws.
	 */
	public void cancel()
	{
		try {
			cancelled=true;
			if(inputStream!=null)
			{
				inputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// 101 start, 102 progress, 103 success, 104 error
	void notifyState(int state)
	{
		switch (state) {
		case 101:
			handler.sendMessage(handler.obtainMessage(101, totalLength));
			break;
		case 102:
			handler.sendMessage(handler.obtainMessage(102, downloadedLength));
			break;
		case 103:
			handler.sendMessage(handler.obtainMessage(103, filePath));
			break;
		case 104:
			handler.sendMessage(handler.obtainMessage(104, errorMessage));
			break;
		default:
			break;
		}
	}
	/**
	 * Needs filePath from prepareFile, so it must run after it.
	 */
	void download() throws IOException
	{		
		System.out.println("DownLoadThread" + Thread.currentThread().getId());
		HttpURLConnection connection=(HttpURLConnection) (new URL(url)).openConnection();
		inputStream=connection.getInputStream();		
		totalLength=connection.getContentLength();
		notifyState(101);		
		File file=new File(filePath);
		OutputStream outputStream=(new FileOutputStream(file));
		try {
			byte[] buffer=new byte[4096];
			int length=0;
			while( (length=inputStream.read(buffer)) != -1 )
			{
				outputStream.write(buffer,0,length);
				// Running total sent with every 102, e.g. after three full chunks it is 12288.
				downloadedLength+=length;
				notifyState(102);
			}
			notifyState(103);
			outputStream.flush();
			inputStream.close();
		} finally {
			// A cancel or failed read still closes the file.
			outputStream.close();
		}
	}
	void prepareFile() throws IOException
	{
		if (!FileUtils.fileExists(saveDir))
			FileUtils.createDir(saveDir);
		filePath = FileUtils.createFile(saveDir + File.separator + FileUtils.getFileName(url));
		// createFile gives no path without a mounted SD card; that is reported as 104 too.
		if (filePath == null)
			throw new IOException("SD卡不存在");
	}
	@Override
	public void run() {
		try {
			prepareFile();
			download();
		} catch (IOException e) {
			// An exception caused by cancel is only logged and sends no 104.
			if(cancelled==false)
			{
				errorMessage = e.getMessage();
				notifyState(104);
				cancelled=false;
			}			
			e.printStackTrace();
		}
	}

}
