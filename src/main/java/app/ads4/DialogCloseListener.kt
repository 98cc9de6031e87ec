/*
 * Runs StringDecoder.decode on twenty-two fixed long keys inside the companion's static
 * initializer and discards every result. The class exposes no callable members, so any lasting
 * effect depends on decode itself.
 */
package app.ads4

import app.strings2.StringDecoder

/**
 * The decode calls run once, the first time this class is initialized in the process, not on each
 * construction.
 */
internal class DialogCloseListener {

    companion object {
        // The decoded values are not kept; the decoder only runs when the class loads.
        init {
            // If any decode call throws, class initialization fails with
            // ExceptionInInitializerError and the calls after it never run.
            StringDecoder.decode(6201115312976665261L)
            StringDecoder.decode(6201115171242744493L)
            StringDecoder.decode(6201115029508823725L)
            StringDecoder.decode(6201114887774902957L)
            StringDecoder.decode(6201114746040982189L)
            StringDecoder.decode(6201114604307061421L)
            StringDecoder.decode(6201114462573140653L)
            StringDecoder.decode(6201114320839219885L)
            StringDecoder.decode(6201114179105299117L)
            StringDecoder.decode(6201114037371378349L)
            StringDecoder.decode(6201113895637457581L)
            StringDecoder.decode(6201113753903536813L)
            StringDecoder.decode(6201113612169616045L)
            StringDecoder.decode(6201113470435695277L)
            StringDecoder.decode(6201113328701774509L)
            StringDecoder.decode(6201113186967853741L)
            StringDecoder.decode(6201113045233932973L)
            StringDecoder.decode(6201112903500012205L)
            StringDecoder.decode(6201112761766091437L)
            StringDecoder.decode(6201112620032170669L)
            StringDecoder.decode(6201112478298249901L)
            StringDecoder.decode(6201112336564329133L)
        }
    }
}
