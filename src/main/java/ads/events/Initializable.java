/*
 * Declares a single no-argument initialization hook for implementing classes.
 */
package ads.events;

public interface Initializable {
    void initialize();
}
