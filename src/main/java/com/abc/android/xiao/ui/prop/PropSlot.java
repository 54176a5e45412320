/*
 * One 96 by 64 slot made of a 64 by 64 button that shows the prop icon and a count label at x 40.
 * Touching the button goes through PropSlotListener to PropConsumer, which spends one unit of
 * propType if any remain.
 */
package com.abc.android.xiao.ui.prop;

import com.abc.android.game.BeanFactory;
import com.abc.android.game.display.ZoomDisplay;
import com.abc.android.game.display.GroupDisplay;
import com.abc.android.game.display.TextLabel;
import com.abc.android.game.graphics.Graphics;
import com.abc.android.xiao.R;
import com.abc.android.xiao.rules.Inventory;
import com.abc.android.xiao.view.HomeScene;

/**
 * Slot for the property.
 */
public class PropSlot extends GroupDisplay {
	
	int propType;
	private ZoomDisplay button;
	private TextLabel countLabel;
	private Inventory inventory;

	public PropSlot(int propType) {
		this.propType = propType;
		setWidth(96);
		setHeight(64);
		
		initButton();
		initCountLabel();
		inventory = BeanFactory.getInstance(Inventory.class);
	}

	private void initButton() {
		button = new HomeScene();
		button.setWidth(64);
		button.setHeight(64);
		button.addClickListener(new PropSlotListener(this));
		addChild(button);
	}
	
	private void initCountLabel() {
		countLabel = new TextLabel();
		countLabel.setOffsetX(40);
		countLabel.setWidth(30);
		countLabel.setHeight(29);
		countLabel.setAlignment(1);
		countLabel.addDrawArg(R.drawable.xfree_string_0);
		addChild(countLabel);
	}
	
	@Override
	public void draw(Graphics g) {
		// The label text is rebuilt from the inventory on every draw, so it follows consumes and
		// flying-prop arrivals without a separate listener.
		countLabel.setText("" + inventory.getCount(propType));
		super.draw(g);
	}

	public void setIcon(int drawId) {
		button.addDrawArg(drawId);
	}
}
