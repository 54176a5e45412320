package com.abc.android.xiao.ui.gift;

import com.abc.android.xiao.domain.Gift;

/**
 * The end of a gift offer: exactly one of these is called once the player has chosen.
 */
public interface GiftCallback {

	void onSuccess(Gift gift);

	/**
	 * error is what the payment failed with, or an IllegalStateException when there is no pay
	 * plugin.
	 */
	void onFailure(Gift gift, Throwable error);

	void onCancel(Gift gift);
}
