/* Stand-in for the Easy3D engine's wallpaper service: one engine a wallpaper, each running the wrapper that the app hands in. */
package com.easy3d.core.wallpaper;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.easy3d.core.JellyFishNativeWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class E3dLiveWallpaperService extends WallpaperService {
	public static final List<WeakReference<E3dGLEngine>> engines = new ArrayList<WeakReference<E3dGLEngine>>();

	protected abstract JellyFishNativeWrapper createWrapper(Handler handler);

	@Override
	public Engine onCreateEngine() {
		return new E3dGLEngine();
	}

	public class E3dGLEngine extends Engine {
		private E3dGLSurfaceView mGLSurfaceView;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			mGLSurfaceView = new E3dGLSurfaceView(E3dLiveWallpaperService.this, null);
			mGLSurfaceView.setRendererWrapper(createWrapper(new Handler()));
			synchronized (engines) {
				engines.add(new WeakReference<E3dGLEngine>(this));
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			getJellyFishWrapper().onSurfaceCreated(null, null);
		}

		@Override
		public void onDestroy() {
			synchronized (engines) {
				engines.removeIf(engine -> engine.get() == null || engine.get() == this);
			}
			mGLSurfaceView.onDestroy();
			super.onDestroy();
		}

		public E3dGLSurfaceView getGLSurfaceView() {
			return mGLSurfaceView;
		}

		public JellyFishNativeWrapper getJellyFishWrapper() {
			return mGLSurfaceView.getRendererWrapper();
		}
	}
}
