/* Stand-in for the Easy3D engine's GL view: a plain view that hands its surface and lifecycle to its wrapper. */
package com.easy3d.core.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.easy3d.core.JellyFishNativeWrapper;

public class E3dGLSurfaceView extends View {
	private JellyFishNativeWrapper mWrapper;

	public E3dGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRendererWrapper(JellyFishNativeWrapper wrapper) {
		mWrapper = wrapper;
	}

	public JellyFishNativeWrapper getRendererWrapper() {
		return mWrapper;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mWrapper.onSurfaceCreated(null, null);
	}

	public void onResume() {
		mWrapper.onResume();
	}

	public void onPause() {
		mWrapper.onPause();
	}

	public void onDestroy() {
		mWrapper.onSurfaceDestroyed();
	}
}
