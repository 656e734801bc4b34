/*
 * Holds string constants grouped by their comments as third-party IDs, storage paths, screen
 * names, event labels, actions and event categories. Most are compile-time constants, so code that
 * reads them gets the value copied in when it is compiled, and changing one means recompiling
 * those readers. The folder paths are the exception: they are built from the external storage
 * directory when the class is first initialized.
 */
package com.xw.wallpaper.utils;

import android.os.Environment;

import java.io.File;

public class StoreConfig
{	
	//third ID;
    public static final String TRACKING_ID = "YOUR_TRACKING_ID";
	public static final String MAIN_PLACEMENT_ID = "YOUR_MAIN_PLACEMENT_ID";
	public static final String NORMAL_PLACEMENT_ID = "YOUR_NORMAL_PLACEMENT_ID";
	public static final String RECOMMANDAPPS_PLACEMENT_ID = "YOUR_RECOMMANDAPPS_PLACEMENT_ID";
	public static final String WALLPAPERDETAIL_NATIVE_PLACEMENT_ID = "YOUR_WALLPAPERDETAIL_NATIVE_PLACEMENT_ID";
	
	//File path
	public static final String FOLDER_FILE_NAME = "com.samplemaker";
	
	/**
	 * This is not a compile-time constant because it calls Environment at runtime, so it is
	 * computed once when the class initializes. For example, an external storage root of /sdcard
	 * gives /sdcard/LiveWallpaper.
	 */
	public static final String FOLDER_APP_NAME = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"LiveWallpaper";
	/**
	 * Built from FOLDER_APP_NAME, so it moves with it. With the /sdcard example this is
	 * /sdcard/LiveWallpaper/StaticWallpaper.
	 */
	public static final String FOLDER_STATIC_WALLPAPER_NAME = FOLDER_APP_NAME+File.separator+"StaticWallpaper";
	/**
	 * Same derivation as the line above, giving /sdcard/LiveWallpaper/Zips in the /sdcard example.
	 */
	public static final String FOLDER_LIVE_WALLPAPER_NAME = FOLDER_APP_NAME+File.separator+"Zips";
	
	//screen name
	public static final String SCREEN_NAME_MAINPAGE = "MainPage";
	public static final String SCREEN_NAME_STILLWALLPAPERPAGE = "StillWallpaperPage";
	public static final String SCREEN_NAME_SIMILARWALLPAPERPAGE = "SimilarWallpaperPage";
	public static final String SCREEN_NAME_SETWALLPAPERPAGE = "SetWallpaperPage";
	public static final String SCREEN_NAME_MAGIC_FINGER = "MagicFingerPage";
	public static final String SCREEN_NAME_SETTINGPAGE = "SettingsPage";
	public static final String SCREEN_NAME_MOREAPPSPAGE = "MoreAppsPage";
	/**
	 * Concatenating two constants is still a compile-time constant, and its value is
	 * "SimilarWallpaperPage/" with a trailing slash.
	 */
	public static final String SCREEN_NAME_WALLPAPERDETAIL = SCREEN_NAME_SIMILARWALLPAPERPAGE + "/";
	
	//label
	public static final String LABEL_STILLWALLPAPER = "CreateStillWallpaper";
	public static final String LABEL_SETWALLPAPER = "SetWallpaper";
	public static final String LABEL_SIMILARWALLPAPERS = "SimilarWallpapers";
	public static final String LABEL_MOREVERT = "MoreVert";
	public static final String LABEL_MAGICAL_FINGER = "MagicalFinger";
	/**
	 * Has the same value as ACTION_SHARE, so the two constants cannot be told apart by their
	 * string value.
	 */
	public static final String LABEL_SHARE = "Share";
	public static final String LABEL_SAVE = "Save";
	public static final String LABEL_AUDIO = "Audio";
	public static final String LABEL_RESET = "Reset";
	public static final String LABEL_LIKEUS = "Likeus";
	public static final String LABEL_SETTINGS = "Settings";
	public static final String LABEL_MOREAPPS = "MoreApps";
	public static final String LABEL_DISPLAYLOGO = "DisplayLogo";
	public static final String LABEL_NOTIFICAYION = "Notification";
	public static final String LABEL_FEEDBACK = "Feedback";
	public static final String LABEL_ABOUTUS = "About us";
	public static final String LABEL_RATEUS = "Rateus";
	public static final String LABEL_UPDATE = "Update";
	public static final String LABEL_BACK = "Back";
	
	//action
	public static final String ACTION_CLICK = "Click";
	public static final String ACTION_SHOW = "Show";
	public static final String ACTION_DOWNLOAD = "Download";
	public static final String ACTION_SHARE = "Share";
	public static final String ACTION_ON = "On";
	public static final String ACTION_OFF = "Off";
	public static final String ACTION_OPEN = "Open";

	
	//Categories
	public static final String CATEGORY_MAINPAGE = "MainPageEvents";
	public static final String CATEGORY_STILLWALLPAPER = "StillWallpaperEvents";
	public static final String CATEGORY_SETWALLPAPER = "SetWallpaperEvents";
	public static final String CATEGORY_SILIMARWALLPAPER = "SilimarWallpaperEvents";
	public static final String CATEGORY_MAGIC_FINGER = "MagicFingerEvents";
	public static final String CATEGORY_MOREVERT = "MoreVertEvents";
	public static final String CATEGORY_SETTINGS = "SettingsEvents";
	public static final String CATEGORY_MOREAPPS = "MoreAppsEvents";
		
	public static final String WALLPAPER_DETAIL_APP = "wallpaper_detail_app";
}
