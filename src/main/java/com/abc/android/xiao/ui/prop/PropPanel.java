/*
 * Hidden full-screen pop-up that, whenever event 402 reaches it, lays out five rotate buttons to
 * match the board's color count and shows itself with a pulse. Each button has a
 * PropClickListener, which posts event 301 with the current tool mode and the button's index, then
 * hides the panel again.
 */
package com.abc.android.xiao.ui.prop;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.effect.ScreenEffects;
import com.abc.android.xiao.rules.BlockBoard;
import com.abc.android.xiao.view.HomeScene;

/**
 * Pop-up panel to display and handle the prop usage.
 *
 */
public class PropPanel extends GroupDisplay implements EventListener {
	
	private BlockBoard board;
	
	/**
	 * Package-visible so that PropClickListener can read the tool mode and post through it.
	 */
	GameState eventCenter;

	private GroupDisplay panel;

	public PropPanel() {
		setWidth(Dimens.SCREEN_WIDTH);
		setHeight(Dimens.SCREEN_HEIGHT);
		setConsumeEvents(true);
		setVisible(false);
		board = BeanFactory.getInstance(BlockBoard.class);
		eventCenter = BeanFactory.getInstance(GameState.class);
		
		eventCenter.addListener(this, 402);
		
		initPanel();
	}
	
	private DisplayNode createSlotButton(int index) {
		DisplayNode button = new HomeScene();
		button.setWidth(48);
		button.setHeight(48);
		button.addDrawArg(iconFor(index));
		button.addClickListener(new PropClickListener(this, index));
		return button;
	}

	private Object iconFor(int index) {
		if (index == 0) {
			return R.drawable.xfree_i_rotate_1;
		} else if (index == 1) {
			return R.drawable.xfree_i_rotate_2;
		} else if (index == 2) {
			return R.drawable.xfree_i_rotate_4;
		} else if (index == 3) {
			return R.drawable.xfree_i_rotate_5;
		} else if (index == 4) {
			return R.drawable.xfree_i_rotate_6;
		} else {
			return null;
		}
	}

	private void initPanel() {
		panel = new GroupDisplay();
		panel.setWidth(350);
		panel.setHeight(80);
		// Centers the 350 by 80 panel on the screen.
		panel.setOffsetX((Dimens.SCREEN_WIDTH-panel.getWidth())/2);
		panel.setOffsetY((Dimens.SCREEN_HEIGHT-panel.getHeight())/2);
		panel.addDrawArg(R.drawable.xfree_prop_enable_slot_install);
		
		addSlots();
		
		addChild(panel);
	}
	
	// re-layout the slots on the board.
	private void layoutSlots() {
		// With four colors: space = (350 - 192) / 4 = 39 and offset = (350 - 192 - 117) / 2 = 20,
		// so the slots sit at x 20, 107, 194 and 281 and the fifth is hidden.
		int total = board.colorCount();
		int space = (panel.getWidth()-total*48)/total;
		int offset = (panel.getWidth()-total*48-(total-1)*space)/2;
		// Assumes the panel holds exactly the five buttons addSlots created, in index order;
		// hidden slots are still given positions.
		for (int i = 0; i < 5; i++) {
			DisplayNode slot = panel.getChildren().get(i);
			if (i >= total) {
				slot.setVisible(false);
			} else {
				slot.setVisible(true);
			}
			slot.setOffsetX(slot.getWidth()*i+i*space+offset);
			slot.setOffsetY((panel.getHeight()-slot.getHeight())/2);
		}
	}
	
	private void addSlots() {
		for (int i = 0; i < 5; i++) {
			DisplayNode slot = createSlotButton(i);
			panel.addChild(slot);
		}
		// and relocate them to the center of the panel.
		layoutSlots();
	}

	/**
	 * The event id is not checked, so any event delivered to this listener relays out and reopens
	 * the panel.
	 */
	@Override
	public void onEvent(GameEvent event) {
		// change the visibility and re-decorate the slots.
		layoutSlots();
		ScreenEffects.showWithPulse(this);
	}
}
