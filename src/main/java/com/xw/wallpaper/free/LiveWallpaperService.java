/*
 * Hands the Easy3D wallpaper service an LWPWrapper, built with an empty package name, whenever it
 * asks for a renderer wrapper.
 */
package com.xw.wallpaper.free;

import android.os.Handler;

import com.easy3d.core.JellyFishNativeWrapper;
import com.easy3d.core.wallpaper.E3dLiveWallpaperService;
import com.xw.wallpaper.wrapper.LWPWrapper;

public class LiveWallpaperService extends E3dLiveWallpaperService {
	@Override
	protected JellyFishNativeWrapper createWrapper(Handler handler) {
		return new LWPWrapper(this, handler, "");
	}
}
