/*
 * Callback with one method that receives a result value, which may be null.
 */
package app.callback2

interface ResultCallback {
    fun onResult(result: Any?)
}
