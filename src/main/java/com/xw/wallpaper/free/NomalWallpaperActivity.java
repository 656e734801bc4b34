/*
 * Shows a fixed still-wallpaper preview decoded from the asset preview.jpg and sized to the
 * layout. It can save that bitmap as a JPEG under DCIM/Camera or share the app. Saving runs in
 * BitmapTask: the file is written on a pool thread, then the main thread shows a toast and asks
 * the media scanner to index the file. A Google banner is requested at creation. The Facebook
 * listener methods hide the Google view on success and retry Google on failure.
 */
package com.xw.wallpaper.free;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.xw.wallpaper.utils.CommUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NomalWallpaperActivity extends BaseTitleActivity implements
		AdListener {
	/**
	 * Decoded preview image shared with BitmapTask, which compresses it to disk; it stays null if
	 * the asset cannot be opened.
	 */
	Bitmap bitmap = null;
	private AdView adView;
	private com.google.android.gms.ads.AdView google_adView;
	private ImageView imageView;
	private LinearLayout layout;
	private LinearLayout adViewContainer;
	private TextView tv_save;
	private TextView tv_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// google_adView must already be bound by initView when this runs, just as the image view
		// must be for the asset decode below.
		addGoogleAdv();
		tv_title.setText(dl.getString("create_still_wallpaper"));
		iv_gift.setVisibility(View.GONE);
		iv_more.setVisibility(View.GONE);
		setBackButton();
		try {
			// The asset is decoded once, and that same Bitmap is both displayed and later saved.
			InputStream is = getResources().getAssets().open("preview.jpg");
			bitmap = BitmapFactory.decodeStream(is);
			imageView.setImageBitmap(bitmap);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(dl.getLayout("nomal_wallpaper_activity"));
	}

	private void addFaceBookAdv() {
		/**设置Facebook 广告*/
		adView = new AdView(this, "YOUR_FB_PLACEMENT_ID_STILL_WALLPAPER",
				AdSize.BANNER_HEIGHT_50);
		adView.setAdListener(this);
		adView.loadAd();
	}

	private void addGoogleAdv() {
		/**设置Google广告*/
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
						adViewContainer.setVisibility(View.VISIBLE);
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
		adViewContainer = (LinearLayout) findViewById(dl
				.getId("nomal_auto_adview"));
		imageView = (ImageView) findViewById(dl
				.getId("nomal_wallpaper_imageView1"));
		layout = (LinearLayout) findViewById(dl.getId("rl_nomal_wallpaper"));
		tv_save = (TextView) findViewById(dl.getId("nomal_save"));
		tv_share = (TextView) findViewById(dl.getId("nomal_share"));
		google_adView = (com.google.android.gms.ads.AdView) findViewById(dl
				.getId("google_adview"));
		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The image gets 15/16 of the layout height at the screen aspect ratio.
						// For example, a 1600 px layout on a 1080x1920 screen gives 1500 high and
						// 1500*1080/1920 = 843 wide.
						int l_height = layout.getHeight() * 15 / 16;
						// Changing the layout params causes another layout pass, and this check
						// ends the loop once the height matches.
						if (imageView.getLayoutParams().height == l_height) {
							return;
						}
						imageView.setLayoutParams(new LinearLayout.LayoutParams(
								l_height * mDm.widthPixels / mDm.heightPixels, l_height));

					}
				});
	}

	@Override
	protected void initListener() {
		super.initListener();
		tv_save.setOnClickListener(this);
		tv_share.setOnClickListener(this);
	}

	/**
	 * Writes the preview bitmap off the main thread and reports the result to the main thread.
	 */
	class BitmapTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			FileOutputStream outputStream = null;
			try {
				File file = new File(Environment
						.getExternalStoragePublicDirectory(
								Environment.DIRECTORY_DCIM).getAbsolutePath()
						+ File.separator + "Camera");
				// mkdir creates only the Camera folder itself, not any missing parent directories.
				if(!file.exists()){
					file.mkdir();
				}
				// The file name comes from a string resource, so every save writes to the same
				// path and a FileOutputStream replaces any earlier file.
				String path = Environment
						.getExternalStoragePublicDirectory(
								Environment.DIRECTORY_DCIM).getAbsolutePath()
						+ File.separator
						+ "Camera"
						+ File.separator
						+ getResources().getString(
								dl.getString("easy3d_wallpaper_s"))
						+ ".jpg";
				outputStream = new FileOutputStream(path);
				// Quality 100 is the highest JPEG setting. True is returned only after compress
				// and flush have both run without an IOException.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
				outputStream.flush();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (outputStream != null)
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			// Reached only after an IOException, so onPostExecute shows nothing.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (!result) {
				return;
			}
			// The path is rebuilt with the same expression as in doInBackground, and the two must
			// stay identical or the toast and scan will point at a different file.
			String path = Environment
					.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DCIM).getAbsolutePath()
					+ File.separator
					+ "Camera"
					+ File.separator
					+ getResources().getString(
							dl.getString("easy3d_wallpaper_s")) + ".jpg";
			Toast.makeText(context,getResources().getString(dl.getString("save_successful"))+" "+path, Toast.LENGTH_LONG).show();
			// Tell the media scanner about the new file so that it is
			// immediately available to the user.
			File file = new File(path);
			// The scan broadcast is sent only if the file is really on disk.
			if (file.exists()) {
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				context.sendBroadcast(intent);
			}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == tv_save) {
			// Running on the thread pool executor lets saves run in parallel rather than one after
			// another on the serial default executor.
			new BitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			tracker.send(new HitBuilders.EventBuilder().setCategory("StillWallpaperEvents").setAction("Click").setLabel("Save").build());
		} else if (v == tv_share) {
			CommUtils.shareFunction(context, context.getPackageName());
			tracker.send(new HitBuilders.EventBuilder().setCategory("StillWallpaperEvents").setAction("Click").setLabel("Share").build());

		} else if (v == iv_back) {
			tracker.send(new HitBuilders.EventBuilder().setCategory("StillWallpaperEvents").setAction("Click").setLabel("Back").build());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		tracker.setScreenName("StillWallpaperPage");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// On a Facebook failure, the container is hidden and Google is requested again; the Google
		// listener shows the container once that ad loads.
		adViewContainer.setVisibility(View.GONE);
		addGoogleAdv();
		Log.e("<<<<<<<<<NomalWallpaperActivity-------", google_adView.isShown()+"");
		Log.e("<<<<<<<<<NomalWallpaperActivity**************", adError.getErrorMessage()+"");
	}

	@Override
	public void onAdLoaded(Ad ad) {
		google_adView.setVisibility(View.GONE);
		adViewContainer.setVisibility(View.VISIBLE);
		// The Facebook view is attached only after it has loaded, and the Google view is hidden
		// first so only one banner is visible.
		adViewContainer.addView(adView);
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		super.onDestroy();
	}
}
