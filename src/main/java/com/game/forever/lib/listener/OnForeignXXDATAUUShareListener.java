package com.game.forever.lib.listener;

/**
 * Result of a share; a cancel and a failure both report onError.
 */
public interface OnForeignXXDATAUUShareListener {
	void onSuccess();

	void onError();
}
