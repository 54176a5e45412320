/*
 * Hosts the game. onCreate sets the static instance and AppContext, starts the main-thread
 * executor, attaches the GameState from BeanFactory to the Scheduler and installs the main scene's
 * surface as the content view. It then runs plugin init, Startup and sound setup. Pause and resume
 * stop and start the game timer and notify the tracking listener; back presses open an exit
 * dialog, and activity results go to the first configured ActivityResultPlugin.
 */
package com.abc.android.xiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.abc.android.game.AppContext;
import com.abc.android.game.BeanFactory;
import com.abc.android.game.MainThreadExecutor;
import com.abc.android.game.plugin.ActivityResultPlugin;
import com.abc.android.game.plugin.PluginManager;
import com.abc.android.game.scheduler.Scheduler;
import com.abc.android.xiao.sound.SoundManager;
import com.abc.android.xiao.analytics.LifecycleListener;
import com.abc.android.xiao.analytics.TalkingDataTracker;
import com.abc.android.xiao.view.MainScene;
import com.abc.android.xiao.view.dialog.ExitDialog;
import com.abc.android.xiao.rules.Startup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.impl.AndroidLogger;

public class MainActivity extends Activity {
	/**
	 * Set in onCreate; onDestroy leaves it in place.
	 */
	private static MainActivity instance;
	private LifecycleListener lifecycleListener;
	private GameState gameState;
	private Logger logger = LoggerFactory.getLogger(this.getClass());

	public static MainActivity getInstance() {
		return instance;
	}

	private void initServices() {
		gameState = BeanFactory.getInstance(GameState.class);
		Scheduler scheduler = BeanFactory.getInstance(Scheduler.class);
		scheduler.attach(gameState);

		// The TalkingDataTracker bean serves as the listener for the pause and resume calls.
		lifecycleListener = BeanFactory.getInstance(TalkingDataTracker.class);
	}

	private void setupContentView() {
		View view = MainScene.getInstance().getSurface();
		ViewParent parent = view.getParent();
		// The scene surface can already have a parent, and Android refuses to add a view that
		// already has one, so it is detached first.
		if (parent != null) {
			((ViewGroup) parent).removeView(view);
		}
		setContentView(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResultPlugin plugin = PluginManager
				.getPlugin(ActivityResultPlugin.class);
		if (plugin != null) {
			plugin.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Skips super, so the default finish does not happen here; a new ExitDialog is created
		// instead.
		new ExitDialog();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		AndroidLogger.DEFAULT_TAG = "xiao";
		logger.info("onCreate");
		instance = this;
		// The context is set before services and plugins start, so code such as DeviceUtil that
		// reads AppContext.getContext() gets this activity.
		AppContext.setContext(this);
		MainThreadExecutor.init();
		initServices();
		setupContentView();
		PluginManager.init();
		Startup.init();
		SoundManager.init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only logs; no plugin or game-state teardown happens here.
		logger.info("onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
		// gameState and lifecycleListener are assigned in onCreate, which must run before pause or
		// resume.
		gameState.pause();
		lifecycleListener.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate at first launch, so the game timer starts here and a
		// resume event is posted even then.
		gameState.resume();
		lifecycleListener.onResume(this);
	}

}
