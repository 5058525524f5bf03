package com.image.loader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image loader library the app was built with (none is served by a package
 * registry): only the members the app calls. Each picture is fetched over HTTP on the loader's own
 * threads and set on the main thread; the default drawable shows until then and on failure. The
 * application serves one loader as the service "com.google.android.imageloader".
 */
public class ImageLoader {
	private final ExecutorService executor;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
	// The last address asked for each view, so a recycled row never shows an older picture.
	private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

	public ImageLoader(int threads) {
		executor = Executors.newFixedThreadPool(threads);
	}

	public static ImageLoader getInstance(Context context) {
		return (ImageLoader) context.getApplicationContext().getSystemService(
				"com.google.android.imageloader");
	}

	public void display(ImageView view, String url, BaseAdapter adapter) {
		display(view, url, adapter, 0);
	}

	public void displayImage(ImageView view, String url, BaseAdapter adapter) {
		display(view, url, adapter, 0);
	}

	public void display(BaseAdapter adapter, ImageView view, String url, int defaultRes) {
		display(view, url, adapter, defaultRes);
	}

	/**
	 * Shows defaultRes (0 for none) until the picture at url is loaded; once it is, the picture is
	 * set and the adapter, when one is given, is told its data changed.
	 */
	public void display(final ImageView view, final String url, final BaseAdapter adapter,
			final int defaultRes) {
		synchronized (requests) {
			requests.put(view, url);
		}
		Bitmap cached = url == null ? null : cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (defaultRes != 0) {
			view.setImageResource(defaultRes);
		}
		if (url == null || url.length() == 0) {
			return;
		}
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null) {
					return;
				}
				cache.put(url, bitmap);
				mainHandler.post(new Runnable() {
					public void run() {
						synchronized (requests) {
							if (!url.equals(requests.get(view))) {
								return;
							}
						}
						view.setImageBitmap(bitmap);
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				});
			}
		});
	}

	static Bitmap load(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
