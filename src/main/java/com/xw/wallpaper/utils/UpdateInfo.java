/*
 * Holds the server's latest version code and the message to show for it.
 */
package com.xw.wallpaper.utils;

public class UpdateInfo {
	public int versionCode;
	public String updateMsg;
}
