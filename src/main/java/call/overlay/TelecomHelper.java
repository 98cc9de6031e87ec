/*
 * Lazily created singleton with no state; getInstance is synchronized, so only one instance is
 * made.
 */
package call.overlay;

public final class TelecomHelper {
    public static TelecomHelper instance;

    public static synchronized TelecomHelper getInstance() {
        if (instance == null) {
            instance = new TelecomHelper();
        }

        return instance;
    }
}
