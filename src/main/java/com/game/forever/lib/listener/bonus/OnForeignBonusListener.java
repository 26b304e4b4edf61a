/*
 * Receives bonus callbacks: an item id with a status, or an id alone.
 */
package com.game.forever.lib.listener.bonus;

public interface OnForeignBonusListener {
	void OnIemListener(String payTemid, int status);
	void OnListener(String temID);
}
