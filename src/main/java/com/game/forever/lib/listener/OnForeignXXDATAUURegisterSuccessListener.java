package com.game.forever.lib.listener;

/**
 * Listener passed to showRegisterSuccess; the code calls no method on it.
 */
public interface OnForeignXXDATAUURegisterSuccessListener {
}
