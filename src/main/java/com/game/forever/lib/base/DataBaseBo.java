/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.game.forever.lib.base;

public class DataBaseBo {
}
