/*
 * Names three selection modes, SINGLE, MULTIPLE and NONE, with no behavior attached.
 */
package com.pelrizo.dailyplan.mode;

public enum SelectionMode {
    SINGLE,
    MULTIPLE,
    NONE,
}
