/*
 * Declares an empty holder that defines no interpolator resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$interpolator {
}
