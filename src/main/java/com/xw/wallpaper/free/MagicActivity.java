/*
 * Shows the Magic Finger page: the base title bar with only a back button, plus a download link
 * that opens the store listing for com.magic.finger.gp.
 */
package com.xw.wallpaper.free;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.xw.wallpaper.utils.CommUtils;

public class MagicActivity extends BaseTitleActivity {
	private TextView tv_download;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText(dl.getString("magic_finger"));
		iv_more.setVisibility(View.GONE);
		setBackButton();
	}

	@Override
	protected void setContentView() {
		super.setContentView();
		// super has already requested no title, so the layout can be set here and the base
		// initView then finds its views in it.
		setContentView(dl.getLayout("magic_activity"));
	}

	@Override
	protected void initView() {
		super.initView();
		tv_download = (TextView) findViewById(dl.getId("magic_download"));
	}

	@Override
	protected void initListener() {
		super.initListener();
		tv_download.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base handles back first; the download check compares against a different view, so
		// one click triggers at most one of them.
		super.onClick(v);
		if (v == tv_download) {
			CommUtils.openStore(context, "com.magic.finger.gp");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, so coming back to this page logs another screen view.
		tracker.setScreenName("MagicFingerPage");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
