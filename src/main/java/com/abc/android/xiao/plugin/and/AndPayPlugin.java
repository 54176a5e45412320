/*
 * Starts a billing request for a pay order through the SDK, picking the billing code from the
 * order's price, and maps the SDK's result code back onto the game's pay callback.
 */
package com.abc.android.xiao.plugin.and;

import cn.cmgame.billing.api.GameInterface;

import com.abc.android.game.domain.PayOrder;
import com.abc.android.game.plugin.PayCallback;
import com.abc.android.game.plugin.PayPlugin;
import com.abc.android.xiao.MainActivity;

public class AndPayPlugin implements PayPlugin {

	@Override
	public void init() {
	}

	@Override
	public void pay(final PayOrder order, final PayCallback callback) {
		GameInterface.doBilling(MainActivity.getInstance(),
                true,
                true,
                getBillingIndex(order),
                null,
                new GameInterface.IPayCallback() {

			@Override
			public void onResult(int resultCode, String msg, Object extra) {
				// Code 1 is success, 3 is a player cancel and 2 is a billing failure; any other
				// code is also reported as an error, with the code in the message.
				if (resultCode == 1) {
					callback.onSuccess(order);
				} else if (resultCode == 3) {
					callback.onCancel(order);
				} else if (resultCode == 2) {
					callback.onError(order, new Exception("billing failed : " + extra));
				} else {
					callback.onError(order, new Exception("billing unknow code: " + resultCode + "/" + extra));
				}
			}
        });
	}

	/**
	 * Maps a price to a billing code, so price 5 gives "003"; a price not in the table yields an
	 * empty string.
	 */
	private String getBillingIndex(PayOrder order) {
		if (order.price == 2) {
			return "001";
		} else if (order.price == 4) {
			return "002";
		} else if (order.price == 5) {
			return "003";
		} else if (order.price == 7) {
			return "004";
		} else if (order.price == 6) {
			return "005";
		} else if (order.price == 0) {
			return "006";
		}else {
			return "";
		}
	}
}
