/*
 * Callback receiving a success string, or an error code with a type string.
 */
package com.game.forever.lib.listener.kys;

public interface OnForeignPostKYCListener {
	void onError(int code, String type);

	void onSuccess(String soucess);
}
