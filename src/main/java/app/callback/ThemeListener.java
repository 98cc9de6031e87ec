/*
 * Two no-argument hooks that let implementers restyle for dark or light.
 */
package app.callback;

public interface ThemeListener {
    void applyDarkTheme();

    void applyLightTheme();
}
