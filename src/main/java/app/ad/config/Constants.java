/*
 * Empty final class that declares no fields or methods.
 */
package app.ad.config;

final public class Constants {
}
