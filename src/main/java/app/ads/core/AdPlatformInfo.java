/*
 * Describes an ad platform by its name, a minimum version and an action string.
 */
package app.ads.core;

public interface AdPlatformInfo {

    String name();

    int getMinVersion();

    String getAction();
}
