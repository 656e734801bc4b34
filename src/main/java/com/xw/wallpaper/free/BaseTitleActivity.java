/*
 * Supplies the shared title bar and back handling for the app's pages. onCreate resolves resources
 * through DynamicLoader and opens an analytics tracker, then calls the overridable hooks
 * setContentView, initView and initListener in that order. Subclasses put their layout on screen
 * in setContentView, because initView looks up the title-bar views by name right after it.
 * onBackPressed compares updateInfo, which stays null until something sets it, with the installed
 * version code before letting the page close.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.xw.wallpaper.request.XWRequest;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.DynamicLoader;
import com.xw.wallpaper.utils.StoreConfig;
import com.xw.wallpaper.utils.UpdateInfo;

public class BaseTitleActivity extends Activity implements
		View.OnClickListener, XWRequest.XWRequestListener {
	/**
	 * Set to this activity in onCreate, so the anonymous listeners below can start activities and
	 * open the store.
	 */
	protected Context context;
	protected DynamicLoader dl;
	protected DisplayMetrics mDm;
	protected Tracker tracker;
	protected TextView tv_title;
	protected ImageView iv_back, iv_gift, iv_more;
	protected UpdateInfo updateInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		dl = DynamicLoader.getInstance(this);
		mDm = getResources().getDisplayMetrics();
		tracker = GoogleAnalytics.getInstance(this).newTracker(
				StoreConfig.TRACKING_ID);
		// Order matters: the layout must exist before initView calls findViewById, and the views
		// must be found before initListener sets listeners on them.
		setContentView();
		initView();
		initListener();
	}

	protected void setContentView() {
		// The framework rejects requestWindowFeature once content is added, so overrides call
		// super before setting their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected void initView() {
		// Ids are looked up by name at runtime; a name with no matching view in the current layout
		// leaves the field null.
		tv_title = (TextView) findViewById(dl.getId("tv_title"));
		iv_back = (ImageView) findViewById(dl.getId("iv_back"));
		iv_gift = (ImageView) findViewById(dl.getId("iv_gift"));
		iv_more = (ImageView) findViewById(dl.getId("iv_more"));
	}

	protected void initListener() {
		iv_back.setOnClickListener(this);
		iv_more.setOnClickListener(this);
	}

	protected void setBackButton() {
		iv_back.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == iv_back) {
			finish();
		} else if (v == iv_more) {
			// The menu holds a single item, so any item click opens NomalWallpaperActivity without
			// checking which item it was.
			PopupMenu menu = new PopupMenu(this, iv_more);
			menu.getMenu().add(dl.getString("create_still_wallpaper"));
			menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					startActivity(new Intent(context,
							NomalWallpaperActivity.class));
					return true;
				}
			});
			menu.show();
		}
	}

	@Override
	public void onResponseSuccessed(String requestUrl, String response) {
	}

	@Override
	public void onBackPressed() {
		int versionCode = 0;
		try {
			// If the lookup fails, versionCode stays 0, so any update the server offers counts as
			// newer.
			versionCode = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Example: installed 3 and server 4 shows the dialog; server 3, or no reply yet, just
		// closes the page.
		if (updateInfo == null || updateInfo.versionCode <= versionCode) {
			super.onBackPressed();
			return;
		}
		new AlertDialog.Builder(this)
				.setTitle(dl.getString("new_version"))
				.setMessage(updateInfo.updateMsg)
				.setPositiveButton(dl.getString("update"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The update button only opens the store page; the page stays open
								// until exit is chosen.
								CommUtils.openStore(context, getPackageName());
							}
						})
				.setNegativeButton(dl.getString("exit"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).show();
	}
}
