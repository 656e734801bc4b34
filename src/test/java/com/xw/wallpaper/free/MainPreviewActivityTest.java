/*
 * Drives the main page under Robolectric: preview sizing and banner on open, the set-wallpaper and
 * DIY buttons, the back-button update offer and the ad switch. Tests that need the server's
 * replies start through Pages.startMainPage; the rest build MainActivity directly and never wait
 * for the network.
 */
package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.Pages.idle;
import static com.xw.wallpaper.free.Pages.startMainPage;
import static com.xw.wallpaper.free.Pages.tracked;
import static com.xw.wallpaper.free.Pages.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.xw.wallpaper.request.XWRequestFactory;
import com.xw.wallpaper.utils.CommUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPreviewActivityTest {

	@Test
	public void opensWithPreviewSizedToScreenAndBanner() throws Exception {
		MainActivity activity = startMainPage();
		View preview = view(activity, "main_preview_surfaceview");
		// Example: a 1000-pixel container gives 950; on a 1080 by 1920 screen the width must then
		// be 950 * 1080 / 1920 = 534, using integer division.
		int height = view(activity, "rl_main_preview").getHeight() * 19 / 20;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		assertTrue(height > 0);
		assertEquals(height, preview.getLayoutParams().height);
		assertEquals(height * dm.widthPixels / dm.heightPixels, preview.getLayoutParams().width);
		assertEquals(View.VISIBLE, view(activity, "main_adview").getVisibility());
		assertTrue(tracked("MainPage"));
	}

	@Test
	public void setWallpaperOpensPickerOnOwnService() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		View button = view(activity, "set_wallpaper");
		button.performClick();
		// With no live-wallpaper picker registered, the click must start nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Registers a picker, then pauses and resumes the page so it has a chance to notice the
		// picker before the button is clicked again.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), new ResolveInfo());
		controller.pause().resume();
		assertTrue(button.isClickable());
		button.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		// Resolves the component from the extra back to its manifest entry, which must carry the
		// wallpaper bind permission and the wallpaper meta-data.
		ServiceInfo service = activity.getPackageManager().getServiceInfo(component, PackageManager.GET_META_DATA);
		assertEquals("android.permission.BIND_WALLPAPER", service.permission);
		assertTrue(service.metaData.containsKey("android.service.wallpaper"));
		assertTrue(tracked("SetWallpaper"));
	}

	@Test
	public void diyLaunchesMagicFingerOrOffersItsDownload() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Magic Finger is not installed here, so the DIY button must open MagicActivity instead of
		// the app.
		view(activity, "diy_wallpaper").performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MagicActivity.class.getName(), intent.getComponent().getClassName());
		MagicActivity magic = Robolectric.buildActivity(MagicActivity.class, intent).setup().get();
		view(magic, "magic_download").performClick();
		assertEquals(CommUtils.STORE_URL + "com.magic.finger.gp",
				shadowOf(magic).getNextStartedActivity().getDataString());

		// Registering a launcher activity for com.magic.finger.gp makes the same click start that
		// app directly.
		ComponentName app = new ComponentName("com.magic.finger.gp", "com.magic.finger.gp.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
		view(activity, "diy_wallpaper").performClick();
		assertEquals(app, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void backOffersServersNewerVersion() throws Exception {
		MainActivity activity = startMainPage();
		// startMainPage waited for updateInfo, and the server's reply must be newer than the
		// installed version, so back must show a dialog instead of closing.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.updateInfo.updateMsg, shadowOf(dialog).getMessage().toString());
		// The update button opens the store but must leave the page open; only the exit button
		// finishes it.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(CommUtils.STORE_URL + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backLeavesWithoutNewerVersion() throws Exception {
		// A version 1 reply, which the test treats as not newer, and an unparseable reply must
		// both let back close the page without a dialog.
		for (String answer : new String[] { "{\"version_code\": 1, \"update_msg\": \"\"}", "not json" }) {
			MainActivity activity = startMainPage();
			// Feeds the reply directly, under a URL holding only the version method, on top of the
			// server's earlier reply.
			activity.onResponseSuccessed("?" + XWRequestFactory.VERSION_UPDATE, answer);
			activity.onBackPressed();
			assertTrue(answer, activity.isFinishing());
		}
		// Neither run may have shown a dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void adsSwitchPicksBannerAndFacebookErrorFallsBackToGoogle() throws Exception {
		MainActivity activity = startMainPage();
		LinearLayout adRow = view(activity, "main_adview");
		View google = view(activity, "google_adview");
		// The second child of the ad row must be the Facebook banner, with the Google banner
		// hidden while Facebook works.
		assertTrue(adRow.getChildAt(1) instanceof com.facebook.ads.AdView);
		assertEquals(View.GONE, google.getVisibility());

		// A Facebook load error must reveal the Google banner as a fallback.
		activity.onError(null, new AdError("no fill"));
		assertEquals(View.VISIBLE, google.getVisibility());
		String url = "?" + XWRequestFactory.ADVS_SWITCH;
		// Both networks off hides the whole row; switching Google back on must show it again once
		// the main looper runs.
		activity.onResponseSuccessed(url, "{\"show_fb_ad\": false, \"show_admob_ad\": false}");
		assertEquals(View.GONE, adRow.getVisibility());
		activity.onResponseSuccessed(url, "{\"show_fb_ad\": false, \"show_admob_ad\": true}");
		idle();
		assertEquals(View.VISIBLE, adRow.getVisibility());
	}
}
