/*
 * Declares the colors a theme must supply, so code that draws with a theme can ask for each one by
 * its role.
 */
package com.pelrizo.dailyplan.theme;

/**
 * The colors every theme gives, as ARGB ints.
 */
public abstract class ThemeBase {

    public abstract int getBackgroundColor();

    public abstract int getPrimaryColor();

    public abstract int getAccentColor();

    public abstract int getSecondaryColor();

    public abstract int getDividerColor();

    public abstract int getTitleColor();

    public abstract int getSubtitleColor();

    public abstract int getHintColor();
}
