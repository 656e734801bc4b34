/*
 * Abstract activity that previews a live wallpaper in a GL surface, lets the user apply it through
 * the system live-wallpaper screens, and opens a companion app or MagicActivity. At creation it
 * requests a version update and an ad switch. When the ad-switch reply arrives, it picks a
 * Facebook banner, a Google banner, or none. A failed Facebook load falls back to Google.
 * Subclasses supply the wallpaper service class name through setWallpaperName, which must fill
 * mClassName before it is used.
 */
package com.xw.wallpaper.free;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easy3d.core.wallpaper.E3dGLSurfaceView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.xw.wallpaper.request.XWRequestFactory;
import com.xw.wallpaper.utils.CommUtils;
import com.xw.wallpaper.utils.JsonUtils;
import com.xw.wallpaper.utils.XWPrefers;
import com.xw.wallpaper.wrapper.LWPWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MainPreviewActivity extends BaseTitleActivity implements
		AdListener {
	private E3dGLSurfaceView surfaceView;
	private LinearLayout layout;
	private TextView set_wallpaper,diy_wallpaper;
	private LinearLayout mAdViewContainer;
	/**
	 * Fully qualified class name of the wallpaper service, set by the subclass in setWallpaperName
	 * and used to build the ComponentName.
	 */
	protected String mClassName;
	/**
	 * Facebook banner, created only when the ad switch says so; it stays null otherwise, which is
	 * why onDestroy checks it.
	 */
	private AdView adView;
	private com.google.android.gms.ads.AdView google_adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XWRequestFactory.launchRequestVersionUpdate(context, this);
		XWRequestFactory.launchRequestAdvsSwitch(context, this);
		// A Google request is started here, before the ad-switch reply, so google_adView must
		// already be bound by initView at this point.
		addGoogleAdv();
	}

	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(dl.getLayout("main_preview_activity"));
	}

	private void addFaceBookAdv() {
		/** 设置Facebook 广告 */
		adView = new AdView(this, "YOUR_FB_PLACEMENT_ID_MAIN_PREVIEW",
				AdSize.BANNER_HEIGHT_50);
		adView.setAdListener(this);
		adView.loadAd();
	}

	private void addGoogleAdv() {

		AdRequest adRequest = new AdRequest.Builder().build();
		google_adView.loadAd(adRequest);
		google_adView
				.setAdListener(new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
					}

					@Override
					public void onAdLeftApplication() {
						super.onAdLeftApplication();
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						// The container is shown only once an ad is actually loaded, so an empty
						// banner area is not displayed.
						mAdViewContainer.setVisibility(View.VISIBLE);
						google_adView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
					}

				});
	}

	@Override
	protected void initView() {
		super.initView();
		surfaceView = (E3dGLSurfaceView) findViewById(dl
				.getId("main_preview_surfaceview"));
		layout = (LinearLayout) findViewById(dl.getId("rl_main_preview"));
		set_wallpaper = (TextView) findViewById(dl.getId("set_wallpaper"));
		mAdViewContainer = (LinearLayout) findViewById(dl
				.getId("main_adview"));
		diy_wallpaper= (TextView) findViewById(dl
				.getId("diy_wallpaper"));
		google_adView = (com.google.android.gms.ads.AdView) findViewById(dl
				.getId("google_adview"));
		//设置SurfaceView渲染器
		surfaceView.setRendererWrapper(new LWPWrapper(this,new Handler(),""));
		
		// The surface size depends on the measured layout height, which is only known after
		// layout, so it is set here rather than in initView.
		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The surface gets 19/20 of the layout height and keeps the screen's
						// aspect ratio. For example, a 1000 px layout on a 1080x1920 screen gives
						// l_height 950 and width 950*1080/1920 = 534.
						int l_height = layout.getHeight() * 19 / 20;
						// Setting new layout params triggers another global layout pass, and this
						// equality check stops that from repeating forever.
						if (surfaceView.getLayoutParams().height == l_height) {
							return;
						}
						surfaceView.setLayoutParams(new LinearLayout.LayoutParams(
								l_height * mDm.widthPixels / mDm.heightPixels, l_height));
					}
				});
	}

	@Override
	protected void initListener() {
		super.initListener();
		set_wallpaper.setOnClickListener(this);
		diy_wallpaper.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		surfaceView.onResume();
		super.onResume();
		// Clicking set_wallpaper disables it so the wallpaper screen is not launched twice, and
		// returning to this activity enables it again.
		set_wallpaper.setClickable(true);
		iv_gift.setClickable(true);
		tracker.setScreenName("MainPage");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onPause() {
		surfaceView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// The surface is destroyed before the ad and before super.onDestroy, mirroring onPause and
		// onResume, which also handle the surface first.
		surfaceView.onDestroy();
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		super.onDestroy();
		// Resets the stored recommend-apps flag to false each time this activity is destroyed.
		XWPrefers.saveOPenRecommendApps(context, false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == set_wallpaper) {
			setAsWallpaper();
			tracker.send(new HitBuilders.EventBuilder().setCategory("MainPageEvents").setAction("Click").setLabel("SetWallpaper").build());
			set_wallpaper.setClickable(false);
		} else if (v == diy_wallpaper) {
			// If the companion app is installed it is launched directly; otherwise MagicActivity
			// is opened, and each path logs a different analytics action.
			if(CommUtils.existApp(context, "com.magic.finger.gp")){
				CommUtils.startApp(context, "com.magic.finger.gp");
				tracker.send(new HitBuilders.EventBuilder().setCategory("MainPageEvents").setAction("Open").setLabel("MagicalFinger").build());
			}else{
				Intent intent =new Intent(context, MagicActivity.class);
				startActivity(intent);
				tracker.send(new HitBuilders.EventBuilder().setCategory("MainPageEvents").setAction("Download").setLabel("MagicalFinger").build());
			}
		}
	}

	@SuppressLint("InlinedApi")
	protected void setAsWallpaper() {
		Intent intent = new Intent();
		// Above API 15, it first asks for this exact wallpaper component, then the generic
		// live-wallpaper change screen, and finally the chooser, each only if the previous one
		// cannot be resolved.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {// 4.0以上
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// mClassName must be filled before the ComponentName is built from it.
			setWallpaperName();
			ComponentName component = new ComponentName(getPackageName(),
					mClassName);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					component);
			if (!CommUtils.isIntentAvailable(this, intent)) {
				intent = new Intent();
				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				if (!CommUtils.isIntentAvailable(this, intent)) {
					intent = new Intent();
					intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				}
			}
		} else {// 4.0以下
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		}
		// Nothing is started when no activity can handle the final intent, so the tap then has no
		// visible effect.
		if (CommUtils.isIntentAvailable(this, intent)) {
			startActivity(intent);
		}
	}

	@Override
	public void onResponseSuccessed(String requestUrl, String response) {
		super.onResponseSuccessed(requestUrl, response);
		// Replies are routed by checking whether the request URL contains the request's path
		// constant.
		if (requestUrl.contains(XWRequestFactory.VERSION_UPDATE)) {
			updateInfo = JsonUtils.getUpdateInfo(response);
		}else if(requestUrl.contains(XWRequestFactory.ADVS_SWITCH)){
			try {
				JSONObject object = new JSONObject(response);
				// Facebook takes priority over Google. If neither is enabled, the container is
				// hidden. A missing key throws JSONException, so no ad is changed and neither flag
				// is saved.
				boolean showFB = object.getBoolean("show_fb_ad");
				boolean showG = object.getBoolean("show_admob_ad");
				if (showFB) {
					addFaceBookAdv();
				} else {
					if (showG) {
						addGoogleAdv();
					} else {
						mAdViewContainer.setVisibility(View.GONE);
					}
				}
				XWPrefers.saveShowAdvs(context, showFB, showG);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onAdLoaded(Ad ad) {
		// A Facebook banner replaces the Google one, so the Google view is hidden before the
		// Facebook view is added to the container.
		google_adView.setVisibility(View.GONE);
		mAdViewContainer.setVisibility(View.VISIBLE);
		mAdViewContainer.addView(adView);
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// On a Facebook failure, the container is hidden and a new Google request is started; the
		// Google listener shows the container again once that ad loads.
		google_adView.setVisibility(View.VISIBLE);
		mAdViewContainer.setVisibility(View.GONE);
		addGoogleAdv();
		Log.e("<<<<<<<<<MainPreviewActivity-------", google_adView.isShown()+"");
		Log.e("<<<<<<<<<MainPreviewActivity**************", adError.getErrorMessage()+"");
	}
	 protected abstract void setWallpaperName();
}
