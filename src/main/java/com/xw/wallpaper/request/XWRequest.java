/*
 * Runs one HTTP GET on a new thread and hands the whole body to the listener on the main thread,
 * unless cancel was called first. An IOException is only logged, so the listener hears nothing on
 * a network error.
 */
package com.xw.wallpaper.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class XWRequest {
	public interface XWRequestListener {
		void onResponseSuccessed(String requestUrl, String response);
	}

	private final String mUrl;
	private final XWRequestListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * volatile, so a cancel made on any thread is seen by the callback running on the main thread.
	 */
	private volatile boolean cancelled = false;

	public XWRequest(String url, XWRequestListener listener) {
		mUrl = url;
		mListener = listener;
	}

	public XWRequest start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String response = get();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// Checked on the main thread just before delivery, so cancel also
							// stops a reply that has already downloaded.
							if (!cancelled) {
								mListener.onResponseSuccessed(mUrl, response);
							}
						}
					});
				} catch (IOException e) {
					Log.e("XWRequest", mUrl, e);
				}
			}
		}).start();
		return this;
	}

	private String get() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(mUrl)
				.openConnection();
		try {
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")
					.useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			// Runs whether reading succeeded or threw.
			connection.disconnect();
		}
	}

	public void cancel() {
		cancelled = true;
	}
}
