/*
 * Receives the final outcome of a PayOrder: success, cancel, or error with its cause.
 */
package com.abc.android.game.plugin;

import com.abc.android.game.domain.PayOrder;

public interface PayCallback {

	void onSuccess(PayOrder order);

	void onCancel(PayOrder order);

	void onError(PayOrder order, Throwable e);
}
