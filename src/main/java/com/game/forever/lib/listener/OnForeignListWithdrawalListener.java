package com.game.forever.lib.listener;

import com.game.forever.lib.base.PaginationXXDATAUUResult;
import com.game.forever.lib.base.WithdrawalXXDATAUUDataBo;

/**
 * Result of a withdrawal history query, delivered as one paginated page or an error.
 */
public interface OnForeignListWithdrawalListener {
	void onSuccess(PaginationXXDATAUUResult<WithdrawalXXDATAUUDataBo> result);

	void onError(int code, String msg);
}
