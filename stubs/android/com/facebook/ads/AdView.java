/* Stand-in for Facebook Audience Network's banner: a blank view that reports itself loaded. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener adListener;

	/**
	 * Unlike Audience Network, this banner ignores placementId and adSize and never calls onError.
	 */
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded(AdView.this);
				}
			}
		});
	}

	public void destroy() {
		adListener = null;
	}
}
