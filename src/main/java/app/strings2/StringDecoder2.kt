/*
 * Stand-in for a hidden-string decoder of the app: it decodes nothing and returns an opaque token made
 * from its input (see app.codeless.StringDecoder).
 */
package app.strings2

object StringDecoder2 {
    @JvmStatic
    fun decode(id: Long): String = app.codeless.StringDecoder.decode(id)
}
