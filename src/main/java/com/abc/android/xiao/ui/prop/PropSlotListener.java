package com.abc.android.xiao.ui.prop;

import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;

/**
 * Used for the onClick event of prop slot.
 */
class PropSlotListener implements TouchListener {
	
	final PropSlot slot;

	PropSlotListener(PropSlot slot) {
		this.slot = slot;
	}

	@Override
	public void onTouch(TouchEvent e) {
		// Creating the consumer is the whole action; its constructor does the consuming and the
		// object is discarded.
		new PropConsumer(slot.propType);
	}

}
