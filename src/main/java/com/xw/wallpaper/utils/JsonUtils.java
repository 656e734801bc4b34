/*
 * Turns a version-update reply into an UpdateInfo, or null if the reply is not JSON or lacks
 * either field.
 */
package com.xw.wallpaper.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static UpdateInfo getUpdateInfo(String response) {
		try {
			JSONObject object = new JSONObject(response);
			UpdateInfo info = new UpdateInfo();
			info.versionCode = object.getInt("version_code");
			info.updateMsg = object.getString("update_msg");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
