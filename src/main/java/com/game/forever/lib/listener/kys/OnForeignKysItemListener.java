/*
 * Callback receiving a kys type string and an integer status on success.
 */
package com.game.forever.lib.listener.kys;

public interface OnForeignKysItemListener {
	void onIemSuccess(String kysType,int status);
}
