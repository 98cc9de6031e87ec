/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package strings

object EncodedStrings {
    @JvmStatic
    fun decode(key: Long): String = app.codeless.StringDecoder.decode(key)

    @JvmStatic
    fun get(key: Long): String = app.codeless.StringDecoder.decode(key)
}
