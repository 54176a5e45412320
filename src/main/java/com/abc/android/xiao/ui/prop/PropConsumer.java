/*
 * The constructor itself does the consuming: it takes one unit of the type from the inventory only
 * when that type's count is above zero.
 */
package com.abc.android.xiao.ui.prop;

import com.abc.android.game.BeanFactory;
import com.abc.android.xiao.rules.Inventory;

/**
 * handle the consuming of prop.
 */
public class PropConsumer {
	
	private Inventory inventory;

	public PropConsumer(int propType) {
		inventory = BeanFactory.getInstance(Inventory.class);
		
		if (inventory.getCount(propType) > 0) {
			inventory.consume(propType);
		}
	}
}
