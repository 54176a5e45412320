/*
 * Builds the prop bar: a full-width strip 89 high with a background and three PropSlots for prop
 * types 1 to 3 at x 80, 210 and 340, each 25 down; these are the points FlyingPropLayer sends
 * flying icons to.
 */
package com.abc.android.xiao.ui.prop;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.R;

/**
 * Bar for the slots.
 */
public class PropBar extends GroupDisplay {

	public PropBar() {
		setWidth(Dimens.SCREEN_WIDTH);
		setHeight(89);
		
		// background
		addDrawArg(R.drawable.xfree_prop_panel);
		
		// slots
		addChild(createPropSlot(80, R.drawable.xfree_icon_riddle_prop1, 1));
		addChild(createPropSlot(210, R.drawable.xfree_icon_riddle_prop2, 2));
		addChild(createPropSlot(340, R.drawable.xfree_icon_riddle_prop3, 3));
	}
	
	private DisplayNode createPropSlot(int offsetX, int icon, int propType) {
		PropSlot propSlot = new PropSlot(propType);
		propSlot.setOffsetX(offsetX);
		propSlot.setOffsetY(25);
		propSlot.setIcon(icon);
		return propSlot;
	}
}
