/*
 * Callback interface reporting an integer result type and a separate completion signal.
 */
package callback;

public interface ResultCallback {
    void onResult(int resultType);
    void onComplete();

}
