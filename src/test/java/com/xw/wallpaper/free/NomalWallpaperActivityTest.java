/*
 * Covers the still-wallpaper page: reaching it from the main page's more menu, saving a JPEG to
 * the camera folder, sharing the store link and leaving by back. The field initializer builds a
 * fresh page for each test.
 */
package com.xw.wallpaper.free;

import static com.xw.wallpaper.free.Pages.tracked;
import static com.xw.wallpaper.free.Pages.view;
import static com.xw.wallpaper.free.Pages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.xw.wallpaper.utils.CommUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class NomalWallpaperActivityTest {
	private final NomalWallpaperActivity page = Robolectric.buildActivity(NomalWallpaperActivity.class).setup().get();

	@Test
	public void moreMenuOpensStillPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		view(main, "iv_more").performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		MenuItem item = menu.getMenu().getItem(0);
		assertEquals("Create still wallpaper", item.getTitle().toString());
		// The shadow's stored listener is called directly, since nothing clicks the popup on
		// screen.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
		assertEquals(NomalWallpaperActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveWritesJpegAndTellsMediaScanner() throws Exception {
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"Camera/easy3d_wallpaper_s.jpg");
		// A plain file where the Camera folder should be makes saving fail, so the first run must
		// show no toast.
		file.getParentFile().createNewFile();
		// Runs both halves of the task on this thread, so the failed save completes before the
		// assertion.
		var task = page.new BitmapTask();
		task.onPostExecute(task.doInBackground());
		assertNull(ShadowToast.getTextOfLatestToast());
		// Deleting the blocking file lets the button's save succeed; waitFor then polls until the
		// background save posts its toast.
		file.getParentFile().delete();
		view(page, "nomal_save").performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Saved to " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		try (FileInputStream in = new FileInputStream(file)) {
			// The first two bytes must be 0xFF 0xD8, the JPEG start-of-image marker.
			assertEquals(0xFFD8, in.read() << 8 | in.read());
		}
		// The first broadcast must ask the media scanner to scan exactly the saved file.
		Intent scan = shadowOf(page.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(file), scan.getData());
	}

	@Test
	public void shareSendsStoreLinkThroughChooser() {
		view(page, "nomal_share").performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The wrapped send intent must carry the store link for this app's own package.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(CommUtils.STORE_URL + page.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backClosesPage() {
		view(page, "iv_back").performClick();
		assertTrue(page.isFinishing());
		// tracked looks through the log lines tagged Tracker for the given text.
		assertTrue(tracked("Back"));
	}
}
