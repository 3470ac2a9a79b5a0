/*
 * Adds selected background and text colors, as ARGB ints, on top of ThemeDefaults.
 */
package com.pelrizo.dailyplan.theme;

public class HighlightTheme extends ThemeDefaults {

    /** 选中背景色 */
    public int getSelectedColor() {
        return 0x50B48172;
    }

    /** 选中文字色 */
    public int getSelectedTextColor() {
        return 0xEE888888;
    }
}
