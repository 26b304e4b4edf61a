/*
 * Callback delivering GameAccountXXDATAUUCurrencyBo entries plus a BigDecimal total amount and an
 * int total count, or an error code and type.
 */
package com.game.forever.lib.listener.wallet;

import com.game.forever.lib.base.GameAccountXXDATAUUCurrencyBo;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface OnForeignQueryAccountLLTTUXUXUserListener {

	void onSuccess(ArrayList<GameAccountXXDATAUUCurrencyBo> datas,BigDecimal totalAmount, int totalCount);
	
	void onError(int code, String type);
	
}
