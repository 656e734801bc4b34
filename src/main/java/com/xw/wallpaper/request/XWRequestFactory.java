/*
 * Builds server calls from the server_url string resource, a method query and this app's package
 * name, and starts each request at once.
 */
package com.xw.wallpaper.request;

import android.content.Context;

import com.xw.wallpaper.utils.DynamicLoader;

public class XWRequestFactory {
	public static final String VERSION_UPDATE = "method=version_update";
	public static final String ADVS_SWITCH = "method=advs_switch";

	public static XWRequest launchRequestVersionUpdate(Context context,
			XWRequest.XWRequestListener listener) {
		return launchRequest(context, VERSION_UPDATE, listener);
	}

	public static XWRequest launchRequestAdvsSwitch(Context context,
			XWRequest.XWRequestListener listener) {
		return launchRequest(context, ADVS_SWITCH, listener);
	}

	private static XWRequest launchRequest(Context context, String method,
			XWRequest.XWRequestListener listener) {
		// A base address B becomes B?method=advs_switch&package= followed by the package name; the
		// returned request is already running, so callers can only cancel it.
		String url = context.getString(DynamicLoader.getInstance(context)
				.getString("server_url"))
				+ "?" + method + "&package=" + context.getPackageName();
		return new XWRequest(url, listener).start();
	}
}
