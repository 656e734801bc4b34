/*
 * Adapts the Easy3D renderer wrapper for this app: it tells the base class whether it runs inside
 * a wallpaper service and calls setupAudio after each surface creation.
 */
package com.xw.wallpaper.wrapper;

import android.content.Context;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class LWPWrapper extends BaseWrapper {

    public LWPWrapper(Context context, Handler handler, String packName) {
        // The third argument is true for a WallpaperService context and false for an activity
        // context.
        super(context, handler, context instanceof WallpaperService);
        mCurrentLWPPackname = packName;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // Runs after the base surface setup, every time a surface is created.
        setupAudio();
    }
}
