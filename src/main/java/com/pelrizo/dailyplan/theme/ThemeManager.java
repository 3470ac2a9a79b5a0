/*
 * Lazily creates a single ThemeManager that starts with a HighlightTheme and forwards each color
 * request to the current theme, so setTheme changes the colors every later caller gets.
 */
package com.pelrizo.dailyplan.theme;

public final class ThemeManager {
    private static ThemeManager instance = null;
    private ThemeBase theme;

    private ThemeManager() {
        // Starting with HighlightTheme means the selected-color getters return real colors until
        // setTheme installs a theme without them.
        setTheme(new HighlightTheme());
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public int getBackgroundColor() {
        return theme.getBackgroundColor();
    }

    public int getPrimaryColor() {
        return theme.getPrimaryColor();
    }

    public int getSelectedColor() {
        // Selected colors exist only on HighlightTheme; any other theme, or null, yields 0, which
        // is a fully transparent color int.
        if (theme instanceof HighlightTheme) {
            return ((HighlightTheme) theme).getSelectedColor();
        }
        return 0;
    }

    public int getAccentColor() {
        return theme.getAccentColor();
    }

    public int getSecondaryColor() {
        return theme.getSecondaryColor();
    }

    public int getDividerColor() {
        return theme.getDividerColor();
    }

    public int getSelectedTextColor() {
        if (theme instanceof HighlightTheme) {
            return ((HighlightTheme) theme).getSelectedTextColor();
        }
        return 0;
    }

    public int getTitleColor() {
        return theme.getTitleColor();
    }

    public int getSubtitleColor() {
        return theme.getSubtitleColor();
    }

    public int getHintColor() {
        return theme.getHintColor();
    }


    public void setTheme(ThemeBase theme) {
        this.theme = theme;
    }
}
