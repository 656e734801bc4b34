/*
 * Gives the Robolectric tests shared helpers: name-based view lookup through DynamicLoader,
 * draining or polling the main looper, checking logged tracker events, and a launcher-page start
 * that waits for the server replies.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.xw.wallpaper.server.StubServer;
import com.xw.wallpaper.utils.DynamicLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** Starts the main page against the stand-in server, and finds views by name. */
class Pages {
	static <T extends View> T view(Activity activity, String name) {
		// The generic return lets callers assign straight to the view type they expect; a wrong
		// type fails with ClassCastException at the call site.
		return activity.findViewById(DynamicLoader.getInstance(activity).getId(name));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 1000 checks about 10 ms apart, roughly ten seconds, running posted main-looper
		// work between checks so background results get delivered.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i == 1000) {
				fail("timed out");
			}
			Thread.sleep(10);
			idle();
		}
	}

	static boolean tracked(String text) {
		return ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.contains(text));
	}

	/** The manifest's launcher page, once both of the server's answers have reached it. */
	static MainActivity startMainPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The server must be listening at the app's configured server_url before the page starts,
		// so the page's requests reach it.
		StubServer.start(app.getString(DynamicLoader.getInstance(app).getString("server_url")));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Starts whatever class the manifest marks as launcher; the cast fails if that class is
		// not MainActivity.
		MainActivity activity = (MainActivity) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		LinearLayout adRow = view(activity, "main_adview");
		// Polls until the version reply has set updateInfo and the ad row holds two children.
		waitFor(() -> activity.updateInfo != null && adRow.getChildCount() == 2);
		return activity;
	}
}
