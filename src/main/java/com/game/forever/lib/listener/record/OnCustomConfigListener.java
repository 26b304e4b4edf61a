/*
 * Callback that gets an integer type on success, or an error code and message.
 */
package com.game.forever.lib.listener.record;

public interface OnCustomConfigListener {
	void onError(int code, String msg);
	void onSuccess(int type);
}
