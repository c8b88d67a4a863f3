package com.project.translator.voice.camera.all.langauage;

import androidx.multidex.MultiDexApplication;

import com.project.translator.voice.camera.all.common.AppUtils;
import com.project.translator.voice.camera.all.common.AppInitializer;

/**
 * Application class that initializes libraries and common functionality on startup.
 */
public class RouteApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity is created. AppInitializer.init comes before AppUtils.init().
		AppInitializer.init(this);
		AppUtils.init();
	}
}
