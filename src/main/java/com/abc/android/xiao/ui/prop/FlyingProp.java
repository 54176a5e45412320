package com.abc.android.xiao.ui.prop;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.xiao.domain.Prop;
import com.abc.android.xiao.effect.PropIcon;

/**
 * Animation for a prop flying from a card to its slot.
 */
class FlyingProp extends PropIcon {

	final FlyingPropLayer layer;

	FlyingProp(FlyingPropLayer layer) {
		this.layer = layer;
	}

	@Override
	protected void notifyEnd(DisplayNode parent) {
		// once the animation is over, return this node to the pool so it can
		// be reused, and credit the carried prop to the inventory.
		super.notifyEnd(parent);
		// Returned to the pool first, then the prop is credited, so the inventory grows only when
		// the flight ends.
		layer.idleIcons.add(this);
		Prop prop = getProp();
		// The amount carried by the prop is added in one step, not one per flight.
		layer.inventory.add(prop.getType(), prop.getAmount());
	}

}
