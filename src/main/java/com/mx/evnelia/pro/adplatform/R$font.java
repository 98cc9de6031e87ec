/*
 * Declares an empty holder that defines no font resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$font {
}
