/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package strdecoder

object StringDecoder {
    @JvmStatic
    fun decode(key: Long): String = app.codeless.StringDecoder.decode(key)
}
