/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package codec

object EncodedStrings {
    @JvmStatic
    fun get(key: Long): String = app.codeless.StringDecoder.decode(key)
}
