/*
 * Groups total, count and offset as int fields that start at zero.
 */
package com.game.forever.lib.base;

public class GameUserCurrencyBo {
    private int total;
    private int count;
    private int offset;
}
