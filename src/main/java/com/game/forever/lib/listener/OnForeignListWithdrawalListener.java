package com.game.forever.lib.listener;

import com.game.forever.lib.base.PaginationResult;
import com.game.forever.lib.base.WithdrawalDataBo;

/**
 * Result of a withdrawal history query, delivered as one paginated page or an error.
 */
public interface OnForeignListWithdrawalListener {
	void onSuccess(PaginationResult<WithdrawalDataBo> result);

	void onError(int code, String msg);
}
