/*
 * Full-screen layer that, on each event 600 carrying a card, animates that card's prop flying from
 * a point built from the card toward the matching slot in the prop bar. Icons are pooled:
 * obtainIcon reuses an idle icon or makes a new FlyingProp. When a flight ends, the FlyingProp
 * returns itself to idleIcons and adds its prop to the inventory, so the count shown in a slot
 * rises only when the icon arrives.
 */
package com.abc.android.xiao.ui.prop;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.event.EventListener;
import com.abc.android.game.event.GameEvent;
import com.abc.android.game.geom.Point2D;
import com.abc.android.xiao.Dimens;
import com.abc.android.xiao.GameState;
import com.abc.android.xiao.R;
import com.abc.android.xiao.domain.Card;
import com.abc.android.xiao.domain.Prop;
import com.abc.android.xiao.effect.PropIcon;
import com.abc.android.xiao.rules.Inventory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Layer used to decide where the prop drops from, and where it flies to.
 */
public class FlyingPropLayer extends DisplayNode implements EventListener {
	
	private GameState eventCenter;
	/**
	 * Pool shared with FlyingProp, which appends icons when their flight ends, while obtainIcon
	 * takes them back from the front.
	 */
	List<PropIcon> idleIcons;
	Inventory inventory;

	public FlyingPropLayer() {
		setOffsetX(0);
		setOffsetY(0);
		setWidth(Dimens.SCREEN_WIDTH);
		setHeight(Dimens.SCREEN_HEIGHT);
		idleIcons = new CopyOnWriteArrayList<PropIcon>();
		eventCenter = BeanFactory.getInstance(GameState.class); 
		eventCenter.addListener(this, 600);
		inventory = BeanFactory.getInstance(Inventory.class); 
	}

	private Point2D cardPosition(Card card) {
		// The start point uses the card's cost as x and its count as y.
		return new Point2D(card.getCost(), card.getCount());
	}
	
	private Point2D slotPosition(Prop prop) {
		int propType = prop.getType();
		// These targets match the x offsets 80, 210 and 340 and the y offset 25 of the slots
		// PropBar builds for types 1 to 3; any other type gives null.
		if (propType == 1) {
			return new Point2D(80.0, 25.0);
		} else if (propType == 2) {
			return new Point2D(210.0, 25.0);
		} else if (propType == 3) {
			return new Point2D(340.0, 25.0);
		} else {
			return null;
		}
	}

	private PropIcon obtainIcon() {
		if (idleIcons.size() > 0) {
			return idleIcons.remove(0);
		} else {
			return new FlyingProp(this);
		}
	}

	/**
	 * start the animation of a flying prop lying on a card.
	 */
	private void dropCard(Card card, long duration) {
		if (card != null) {
			// create a new flying item and relocate it to the position of the
			// dropped card.
			PropIcon propIcon = obtainIcon();
			propIcon.setDuration(duration);
			propIcon.setPosition(cardPosition(card));
			propIcon.setTarget(slotPosition(card.getProp()));
			propIcon.setImage(iconFor(card.getProp()));
			propIcon.setProp(card.getProp());
			propIcon.reset();
			addAnimation(propIcon);
		}
	}
	
	private int iconFor(Prop prop) {
		int propType = prop.getType();
		if (propType == 1) {
			return R.drawable.xfree_icon_riddle_prop1;
		} else if (propType == 2) {
			return R.drawable.xfree_icon_riddle_prop2;
		} else if (propType == 3) {
			return R.drawable.xfree_icon_riddle_prop3;
		} else {
			return -1;
		}
	}

	@Override
	public void onEvent(GameEvent event) {
		if (event.getId() == 600) {
			// Each flight lasts 500 ms.
			dropCard((Card) event.getData(), 500L);
		}
	}
}
