/*
 * Provides an abstract renderer wrapper that adds request cancellation, download notifications and
 * audio control on top of JellyFishNativeWrapper. The constructor stores the wallpaper flag and
 * fetches the DynamicLoader and NotificationManager. setupNotification and the other methods rely
 * on both. loadExtraScene cancels every recorded XWRequest before the superclass loads the scene.
 * setupAudio reads the stored audio preference and applies it to the global config. It then passes
 * the same setting either to every live wallpaper engine's renderer or only to this one.
 */
package com.xw.wallpaper.wrapper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.easy3d.core.JellyFishNativeWrapper;
import com.easy3d.core.utils.GlobalConfig;
import com.easy3d.core.wallpaper.E3dLiveWallpaperService;
import com.xw.wallpaper.request.XWRequest;
import com.xw.wallpaper.utils.DynamicLoader;
import com.xw.wallpaper.utils.XWPrefers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * wrapper base
 */
public abstract class BaseWrapper extends JellyFishNativeWrapper {
	public static final String CELL_UP_DISPLAY_URL = "method=display";

    /**
     * Static and mutable, so every instance of every subclass shares this one counter.
     */
    public static int count = 0;
    protected String mCurrentLWPPackname = "";
    /**
     * Set by the constructor. setupAudio uses it to choose between updating all wallpaper engines
     * and updating only this renderer.
     */
    boolean isWallpaper = false;
    /**
     * Can stay null if the system returns no service, which is why setupNotification checks it
     * before posting.
     */
    private NotificationManager manager = null;
    /**
     * Turns resource names such as "icon" or "downloading" into the int IDs that Notification and
     * RemoteViews need.
     */
    private DynamicLoader dl;
    /**
     * Requests kept here are cancelled and dropped together by cancelRequest.
     */
    protected ArrayList<XWRequest> mXWRequestLists = new ArrayList<XWRequest>();
    /**
     * Keyed by the caller's key, so putting an existing key replaces the earlier notification
     * object.
     */
    protected Map<String, Notification> map = new HashMap<String, Notification>();

    public BaseWrapper(Context context, Handler handler, boolean isWallpaper) {
        super(context, handler);
        this.isWallpaper = isWallpaper;
        // mContext comes from the superclass, so both lookups must run after the super call.
        dl = DynamicLoader.getInstance(mContext);
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSurfaceDestroyed() {
        super.onSurfaceDestroyed();
    }

    @Override
    public void loadExtraScene() {
        // Cancelling first stops earlier requests before the superclass loads the new scene.
        cancelRequest();
        super.loadExtraScene();
    }

    /**
     *  cancel the requests which were sent before
     */
    protected void cancelRequest() {
        if (mXWRequestLists != null && mXWRequestLists.size() > 0) {
            for (XWRequest request : mXWRequestLists) {
                request.cancel();
            }
            // Clearing after cancelling means a later call will not cancel the same requests
            // again.
            mXWRequestLists.clear();
        }
    }

    /**
     * Builds a custom-layout progress notification starting at 0% and stamped with the current
     * time. It stores the notification under key and posts it under id.
     */
    private void setupNotification(String key, String appName,int id) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        Notification notification = new Notification(dl.getDrawable("icon"),
                mContext.getResources().getText(dl.getString("downloading")) + appName,
                System.currentTimeMillis());
        notification.contentView = new RemoteViews(mContext.getPackageName(), dl.getLayout("notification_item_progress"));
        notification.contentView.setProgressBar(dl.getId("notification_progressBar"), 100, 0, false);
        notification.contentView.setTextViewText(dl.getId("notification_textView"), mContext.getResources().getText(dl.getString("downloading")) + appName);
        notification.contentView.setTextViewText(dl.getId("progress_textView"), "0%");
        String b_hour = "" + hour;
        String b_minute = "" + minute;
        // Pads to two digits, so 9:05 shows as "09:05" while 14:30 stays as it is.
        if (hour < 10) {
            b_hour = "0" + hour;
        }
        if (minute < 10) {
            b_minute = "0" + minute;
        }
        notification.contentView.setTextViewText(dl.getId("textView_time"), b_hour + ":" + b_minute);

        // The map entry is stored even when manager is null and nothing gets posted.
        map.put(key, notification);

        Intent intent = new Intent(mContext, mContext.getClass());
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so
        // earlier notifications lose their old one.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        notification.contentIntent = pendingIntent;

        /**
         * 通过通知管理器来发起通知。如果id不同，则每click，在statu那里增加一个提示
         */
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    /**
     * decide the audio's state by the settingItem.
     */
    protected void setupAudio() {
        // Without a setting item, voice is forced on and the stored preference is ignored.
        if (mSettingItem != null) {
            boolean check = XWPrefers.getWallpaperAudio(mContext);
            GlobalConfig.newInstance().setVoiveEnable(check);
            if (isWallpaper) {
                // Locks the shared engine collection so the loop sees a stable set. Engines that
                // have been collected or have no surface view are skipped.
                synchronized (E3dLiveWallpaperService.engines) {
                    for (WeakReference<E3dLiveWallpaperService.E3dGLEngine> engineRef : E3dLiveWallpaperService.engines) {
                        E3dLiveWallpaperService.E3dGLEngine otherE3dEngine = engineRef.get();
                        if(otherE3dEngine ==null || otherE3dEngine.getGLSurfaceView()==null){
                            continue;
                        }
                        JellyFishNativeWrapper otherRenderer = otherE3dEngine.getJellyFishWrapper();
                        if (otherRenderer != null) {
                            otherRenderer.enableAudios(check);
                        }
                    }
                }
            } else {
                // When not running as a wallpaper, only this renderer's audio changes.
                enableAudios(check);
            }
        } else {
            GlobalConfig.newInstance().setVoiveEnable(true);
        }
    }


}
