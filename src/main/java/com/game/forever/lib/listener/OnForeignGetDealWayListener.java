package com.game.forever.lib.listener;

import com.game.forever.lib.base.DrawConfigXXDATAUUDataBo;

/**
 * Result of a withdrawal way query: the parsed config, or an error.
 */
public interface OnForeignGetDealWayListener {
	void onSuccess(DrawConfigXXDATAUUDataBo drawConfigDataBo);

	void onError(int code, String msg);
}
