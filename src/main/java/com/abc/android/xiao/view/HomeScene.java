/*
 * A zoomable display whose clicks also post event 904 to the shared GameState, so listeners for
 * that id can react.
 */
package com.abc.android.xiao.view;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.ZoomDisplay;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.xiao.GameState;

public class HomeScene extends ZoomDisplay {

	private GameState eventBus;
	
	public HomeScene() {
		this.eventBus = BeanFactory.getInstance(GameState.class);
	}
	
	@Override
	protected void fireClick(TouchEvent startEvent) {
		// The normal click handling runs first, then the event is posted.
		super.fireClick(startEvent);
		this.eventBus.post(new GameEvent(904));
	}

}
