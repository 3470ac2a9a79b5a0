/*
 * Returns a fixed ARGB color int for each ThemeBase color getter it overrides, so subclasses such
 * as HighlightTheme inherit this palette and only add what differs. Title and subtitle share one
 * value.
 */
package com.pelrizo.dailyplan.theme;

public class ThemeDefaults extends ThemeBase {

    @Override
    public int getBackgroundColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getPrimaryColor() {
        return 0x904882D8;
    }

    @Override
    public int getAccentColor() {
        return 0xEEC08AA4;
    }

    @Override
    public int getSecondaryColor() {
        return 0xEE666666;
    }

    @Override
    public int getDividerColor() {
        return 0x80FED6D6;
    }

    @Override
    public int getTitleColor() {
        return 0xEEFF733A;
    }

    @Override
    public int getSubtitleColor() {
        return 0xEEFF733A;
    }

    @Override
    public int getHintColor() {
        return 0xEEF78082;
    }
}
