package com.project.translator.voice.camera.all.langauage;

import a.p.b_2;

import b.c.b.a.e.q.f;
import com.project.translator.voice.camera.all.common.AppInitializer;

/**
 * Application class that initializes libraries and common functionality on startup.
 */
public class RouteApplication extends b_2 {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity is created. AppInitializer.init comes before f.a().
		AppInitializer.init(this);
		f.a();
	}
}
