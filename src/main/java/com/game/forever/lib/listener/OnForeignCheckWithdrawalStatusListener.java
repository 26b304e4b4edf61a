package com.game.forever.lib.listener;

import com.game.forever.lib.base.GameCheckXXDATAUUWithdrawalStatusResult;

/**
 * Result of a withdrawal status check.
 */
public interface OnForeignCheckWithdrawalStatusListener {
	void onSuccess(GameCheckXXDATAUUWithdrawalStatusResult result);

	void onError(int code, String msg);
}
