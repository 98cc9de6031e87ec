/*
 * Holder whose getValue returns the Int it was built with; onEvent does nothing.
 */
package model.holder

import holder.Holder

class ValueHolder constructor(
    @JvmField
    val value: Int
) : Holder {

    override fun onEvent() {
    }

    override fun getValue(): Int {
        return value
    }
}
