/*
 * Starts the launcher page through Pages.startMainPage, which waits for both server replies, then
 * prints the title, preview size, button labels, which banner shows and the offered update, so a
 * run shows the page's state without asserting anything.
 */
package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.Pages.view;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: opens the launcher page against the stand-in server and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		MainActivity page = Pages.startMainPage();
		View preview = view(page, "main_preview_surfaceview");
		// A hidden ad row means no banner; otherwise a visible Google view means Google, and
		// anything else is taken as the Facebook banner.
		String banner = view(page, "main_adview").getVisibility() != View.VISIBLE ? "none"
				: view(page, "google_adview").getVisibility() == View.VISIBLE ? "Google" : "Facebook";
		System.out.println("title:   " + ((TextView) view(page, "tv_title")).getText()
				+ "\npreview: " + preview.getWidth() + "x" + preview.getHeight()
				+ "\nbuttons: " + ((TextView) view(page, "set_wallpaper")).getText()
				+ ", " + ((TextView) view(page, "diy_wallpaper")).getText()
				+ "\nbanner:  " + banner
				+ "\nupdate:  version " + page.updateInfo.versionCode + ": " + page.updateInfo.updateMsg);
	}
}
