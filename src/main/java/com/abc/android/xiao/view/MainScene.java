package com.abc.android.xiao.view;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayStage;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.view.layer.BackgroundLayer;
import com.abc.android.xiao.view.layer.OverlayLayer;
import com.abc.android.xiao.view.panel.ScorePanel;
import com.abc.android.xiao.view.panel.ToolPanel;
import com.abc.android.xiao.screen.GameScene;
import com.abc.android.xiao.screen.MainMenu;

/**
 * Root stage at a logical size of 480 by 800; the single instance is created lazily and refreshes
 * on every tick.
 */
public class MainScene extends DisplayStage implements EventListener {
	
	private static MainScene instance;
	public MainScene() {
		this.setWidth(Dimens.SCREEN_WIDTH);
		this.setHeight(Dimens.SCREEN_HEIGHT);
		// Several layers are inserted at the same index, so each insertion can push earlier ones
		// back; reordering these lines changes the stacking.
		this.addLayerAt(new BackgroundLayer(), 0);
		this.addLayerAt(new GameScene(), 0);
		this.addLayerAt(new OverlayLayer(), 2);
		this.addLayerAt(new FpsOverlay(), 0);
		this.addLayerAt(new ScorePanel(), 1);
		this.addLayerAt(new MainMenu(), 1);
		this.addLayerAt(new ToolPanel(), 1);
		// Id -1 is the loop's tick, so the stage refreshes on every tick.
		BeanFactory.getInstance(GameState.class).addListener(this, -1);
		this.loadAssets();
	}
	
	/**
	 * Lazy creation is not synchronized, so this must be called from one thread.
	 */
	public static MainScene getInstance() {
		if(instance == null) {
			instance = new MainScene();
		}
		return instance;
	}
	
	private void loadAssets() {
		this.postTask(new ImageLoader(this));
	}
	@Override
	public void onEvent(GameEvent event) {
		this.refresh();
	}

}
