package com.abc.android.xiao.ui.prop;

import com.abc.android.game.event.GameEvent;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;
import com.abc.android.xiao.effect.ScreenEffects;

/**
 * used to handle the prop clicking event.
 */
class PropClickListener implements TouchListener {

	final PropPanel panel;
	final int index;

	PropClickListener(PropPanel panel, int index) {
		this.panel = panel;
		this.index = index;
	}

	@Override
	public void onTouch(TouchEvent e) {
		// report the chosen slot index along with the tool mode.
		GameEvent event = new GameEvent(301,
				panel.eventCenter.getToolMode());
		// The chosen index travels under the "value" key, next to the tool mode taken from the
		// game state at click time.
		event.put("value", Integer.valueOf(index));
		panel.eventCenter.post(event);
		// The screen is dimmed after dispatch, so listeners of event 301 run before the panel
		// effect.
		ScreenEffects.hideWithShrink(panel);
	}

}
