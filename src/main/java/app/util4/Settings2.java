package app.util4;

import app.host.AppBridge;

/**
 * The festival module's settings: the host screen over which the festival popup, page and floating
 * icon appear (the host's main screen), and whether the floating icon is shown.
 */
public final class Settings2 {
    private static Settings2 instance;

    public Class<?> targetActivityClass = AppBridge.getInstance().getHooks().getMainActivityClass();
    public boolean festivalEnabled = true;

    public static synchronized Settings2 getInstance() {
        if (instance == null) {
            instance = new Settings2();
        }
        return instance;
    }
}
