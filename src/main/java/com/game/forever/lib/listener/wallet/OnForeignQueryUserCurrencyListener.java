/*
 * Callback delivering one DataCurrencyGameBo on success, or an error code and type.
 */
package com.game.forever.lib.listener.wallet;

import com.game.forever.lib.base.DataCurrencyGameBo;

public interface OnForeignQueryUserCurrencyListener {
	void onSuccess(DataCurrencyGameBo gameBo);

	void onError(int code, String type);
}
