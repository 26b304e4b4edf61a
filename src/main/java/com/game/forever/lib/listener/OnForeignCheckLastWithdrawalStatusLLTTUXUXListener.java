package com.game.forever.lib.listener;

import com.game.forever.lib.base.GameCheckLastXXDATAUUWithdrawalStatusResult;

/**
 * Result of the last withdrawal status query.
 */
public interface OnForeignCheckLastWithdrawalStatusLLTTUXUXListener {
	void onSuccess(GameCheckLastXXDATAUUWithdrawalStatusResult result);

	void onError(int code, String msg);
}
