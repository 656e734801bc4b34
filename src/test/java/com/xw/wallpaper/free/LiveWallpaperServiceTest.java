/*
 * Checks that storing the sound setting as off mutes every wallpaper engine, including one that
 * was already running before the change.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.easy3d.core.utils.GlobalConfig;
import com.easy3d.core.wallpaper.E3dLiveWallpaperService.E3dGLEngine;
import com.xw.wallpaper.utils.XWPrefers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	private final LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);

	private E3dGLEngine runEngine() {
		// Drives an engine through create and surface creation with null holders, so
		// LWPWrapper.onSurfaceCreated runs setupAudio.
		E3dGLEngine engine = (E3dGLEngine) service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		return engine;
	}

	@Test
	public void everyRunningEngineFollowsSoundSettingOff() {
		E3dGLEngine first = runEngine();
		assertTrue(first.getJellyFishWrapper().isAudiosEnabled());
		// commit writes synchronously, so the second engine is certain to read false.
		service.getSharedPreferences(XWPrefers.PREFS_NAME, 0).edit()
				.putBoolean(XWPrefers.WALLPAPER_AUDIO, false).commit();
		E3dGLEngine second = runEngine();
		assertFalse(GlobalConfig.newInstance().isVoiveEnable());
		// The first engine set up its audio before the change, so this passes only if starting the
		// second engine also updates engines already running.
		assertFalse(first.getJellyFishWrapper().isAudiosEnabled());
		assertFalse(second.getJellyFishWrapper().isAudiosEnabled());
	}
}
