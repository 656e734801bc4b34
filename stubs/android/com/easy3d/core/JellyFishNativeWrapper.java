/* Stand-in for the Easy3D engine's renderer wrapper: keeps the scene and audio state, draws nothing. */
package com.easy3d.core;

import android.content.Context;
import android.os.Handler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JellyFishNativeWrapper {
	protected Context mContext;
	protected Object mSettingItem;
	private boolean audios = true;

	public JellyFishNativeWrapper(Context context, Handler handler) {
		mContext = context;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		loadExtraScene();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onSurfaceDestroyed() {
		mSettingItem = null;
	}

	public void loadExtraScene() {
		mSettingItem = new Object();
	}

	public void enableAudios(boolean enable) {
		audios = enable;
	}

	public boolean isAudiosEnabled() {
		return audios;
	}
}
