/*
 * Declares an empty holder that defines no menu resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$menu {
}
