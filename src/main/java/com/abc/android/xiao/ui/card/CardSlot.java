package com.abc.android.xiao.ui.card;

import com.abc.android.game.display.DisplayNode;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.display.TextLabel;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.game.touch.TouchEvent;
import com.abc.android.game.touch.TouchListener;
import com.abc.android.xiao.R;
import com.abc.android.xiao.domain.Card;
import com.abc.android.xiao.effect.DualFadeSwap;
import com.abc.android.xiao.view.FontLoader;

/**
 * One card of the draw: face down until it is picked or revealed, then turned face up (card, prop
 * icon and amount). Its stage position is kept in the card's cost (x) and count (y), where the
 * flying prop starts.
 */
class CardSlot extends GroupDisplay implements TouchListener {

	final EffectRunner runner;
	final Card card;
	private DisplayNode back;
	private GroupDisplay front;
	private DisplayNode icon;
	private TextLabel amount;
	private boolean turned;

	CardSlot(EffectRunner runner, Card card, int x, int y) {
		this.runner = runner;
		this.card = card;
		setOffsetX(x);
		setOffsetY(y);
		setWidth(96);
		setHeight(128);
		// The centre of the 96 x 128 slot: a slot at (24, 380) stores cost 72 and count 444.
		card.setCost(x + 48);
		card.setCount(y + 64);

		back = new DisplayNode();
		back.setWidth(96);
		back.setHeight(128);
		back.addDrawArg(R.drawable.card_unknow);
		addChild(back);

		front = new GroupDisplay();
		front.setWidth(96);
		front.setHeight(128);
		front.addDrawArg(R.drawable.card);
		// Hidden until the card is turned; the back shows meanwhile.
		front.setVisible(false);
		icon = new DisplayNode();
		// (96 - 64) / 2 = 16, so the icon sits centred across the card.
		icon.setOffsetX(16);
		icon.setOffsetY(40);
		icon.setWidth(64);
		icon.setHeight(64);
		front.addChild(icon);
		amount = new TextLabel();
		amount.setOffsetX(8);
		amount.setOffsetY(6);
		amount.setWidth(80);
		amount.setHeight(30);
		amount.setTextSize(28);
		amount.setTypeface(FontLoader.getTypeface());
		front.addChild(amount);
		addChild(front);
		addClickListener(this);
	}

	/**
	 * Types 1 and 2 have their own icons; every other type shows the third.
	 */
	private int iconFor(int propType) {
		return propType == 1 ? R.drawable.xfree_icon_riddle_prop1
				: propType == 2 ? R.drawable.xfree_icon_riddle_prop2 : R.drawable.xfree_icon_riddle_prop3;
	}

	@Override
	public void onTouch(TouchEvent event) {
		// The runner ignores the tap once a card is picked.
		runner.pick(card);
	}

	@Override
	public void draw(Graphics g) {
		// A picked card turns at once, the others when CardRevealTask marks them.
		if (!turned && (runner.hand.isSelected(card) || card.isRevealed())) {
			turned = true;
			icon.addIntDrawArg(iconFor(card.getProp().getType()));
			amount.setText("x" + card.getProp().getAmount());
			new DualFadeSwap(back, front, 400L);
		}
		super.draw(g);
	}
}
