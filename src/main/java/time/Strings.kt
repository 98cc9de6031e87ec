/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package time

object Strings {
    @JvmStatic
    fun formatDuration(key: Long): String = app.codeless.StringDecoder.decode(key)
}
