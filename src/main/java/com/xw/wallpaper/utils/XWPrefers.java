/*
 * Reads and writes the app's switches in one private preferences file named xw_prefers.
 */
package com.xw.wallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class XWPrefers {
	public static final String PREFS_NAME = "xw_prefers";
	public static final String WALLPAPER_AUDIO = "wallpaper_audio";

	private static SharedPreferences getPrefers(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void saveOPenRecommendApps(Context context, boolean open) {
		// apply writes to disk in the background, but a read right after already sees the new
		// value in memory.
		getPrefers(context).edit().putBoolean("open_recommend_apps", open)
				.apply();
	}

	public static void saveShowAdvs(Context context, boolean showFB,
			boolean showG) {
		getPrefers(context).edit().putBoolean("show_fb_ad", showFB)
				.putBoolean("show_admob_ad", showG).apply();
	}

	public static boolean getWallpaperAudio(Context context) {
		// Sound counts as on until something stores false under wallpaper_audio.
		return getPrefers(context).getBoolean(WALLPAPER_AUDIO, true);
	}
}
