/*
 * Callback delivering a list of AmountEnEnd items on success, or an error code and type.
 */
package com.game.forever.lib.listener.recharge;

import com.game.forever.lib.base.AmountEnEnd;

import java.util.ArrayList;

public interface OnForeignPayAmountListener {

	void onSuccess(ArrayList<AmountEnEnd> items);

	void onError(int code, String type);

}
