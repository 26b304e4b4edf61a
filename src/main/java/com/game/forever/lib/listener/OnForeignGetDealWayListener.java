package com.game.forever.lib.listener;

import com.game.forever.lib.base.DrawConfigDataBo;

/**
 * Result of a withdrawal way query: the parsed config, or an error.
 */
public interface OnForeignGetDealWayListener {
	void onSuccess(DrawConfigDataBo drawConfigDataBo);

	void onError(int code, String msg);
}
