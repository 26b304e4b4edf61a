package com.game.forever.lib.listener;

import com.game.forever.lib.base.PayDataXXDATAChannelBO;

import java.util.List;

/**
 * Result of a pay channel list query: the parsed channels, or an error.
 */
public interface OnForeignGetChannelListener {
	void onSuccess(List<PayDataXXDATAChannelBO> channels);

	void onError(int code, String msg);
}
