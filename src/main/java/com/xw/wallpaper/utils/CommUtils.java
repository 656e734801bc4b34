/*
 * Wraps package-manager queries and Play Store intents; every store link it builds is STORE_URL
 * with a package name appended.
 */
package com.xw.wallpaper.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class CommUtils {
	public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

	public static boolean existApp(Context context, String packageName) {
		try {
			// Flags 0 is enough because only existence matters; a package that is not installed
			// throws NameNotFoundException, which becomes false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void startApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				packageName);
		// Null when the package is absent or has no launcher activity, in which case nothing is
		// started.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public static boolean isIntentAvailable(Context context, Intent intent) {
		// MATCH_DEFAULT_ONLY limits the check to activities that accept implicit intents, the same
		// set startActivity chooses from.
		return !context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	public static void shareFunction(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, STORE_URL + packageName);
		// A null title lets the system show its default chooser title.
		context.startActivity(Intent.createChooser(intent, null));
	}

	public static void openStore(Context context, String packageName) {
		// If no app can view the URL, startActivity throws ActivityNotFoundException to the
		// caller.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(STORE_URL + packageName)));
	}
}
