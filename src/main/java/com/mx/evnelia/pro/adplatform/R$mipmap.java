/*
 * Declares an empty holder that defines no mipmap resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$mipmap {
}
