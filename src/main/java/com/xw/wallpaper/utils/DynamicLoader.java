/*
 * Resolves resource ids from names at runtime against the application's own package, so callers
 * can refer to layouts, views, strings and drawables by name. One shared instance is kept and
 * rebuilt only when a different application context is passed in.
 */
package com.xw.wallpaper.utils;

import android.content.Context;

public class DynamicLoader {
	private static DynamicLoader instance;
	private final Context mContext;

	private DynamicLoader(Context context) {
		mContext = context;
	}

	public static synchronized DynamicLoader getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Comparing with the application context rather than the caller means every activity of
		// the same app reuses one instance.
		if (instance == null || instance.mContext != app) {
			instance = new DynamicLoader(app);
		}
		return instance;
	}

	public int getLayout(String name) {
		return getIdentifier(name, "layout");
	}

	public int getId(String name) {
		return getIdentifier(name, "id");
	}

	public int getString(String name) {
		return getIdentifier(name, "string");
	}

	public int getDrawable(String name) {
		return getIdentifier(name, "drawable");
	}

	private int getIdentifier(String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers get 0,
		// not an exception.
		return mContext.getResources().getIdentifier(name, type,
				mContext.getPackageName());
	}
}
