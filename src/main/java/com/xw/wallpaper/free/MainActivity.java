/*
 * Points the main preview page at LiveWallpaperService by setting its class name.
 */
package com.xw.wallpaper.free;

public class MainActivity extends MainPreviewActivity {
	@Override
	protected void setWallpaperName() {
		mClassName = LiveWallpaperService.class.getName();
	}
}
