/*
 * Declares an empty holder that defines no animator resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$animator {
}
