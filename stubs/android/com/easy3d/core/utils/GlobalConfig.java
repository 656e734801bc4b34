/* Stand-in for the Easy3D engine's global settings: holds the voice switch. */
package com.easy3d.core.utils;

public class GlobalConfig {
	private static final GlobalConfig instance = new GlobalConfig();
	private boolean voiceEnable = true;

	public static GlobalConfig newInstance() {
		return instance;
	}

	public void setVoiveEnable(boolean enable) {
		voiceEnable = enable;
	}

	public boolean isVoiveEnable() {
		return voiceEnable;
	}
}
