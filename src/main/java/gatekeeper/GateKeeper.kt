/*
 * Immutable named boolean flag, with equality derived from both fields.
 */
package gatekeeper

data class GateKeeper(
    @JvmField val name: String,
    @JvmField val value: Boolean
) {

    override fun toString(): String {
        return "GateKeeper(name=$name, value=$value)"
    }

}
