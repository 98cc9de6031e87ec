/*
 * Declares an empty holder that defines no raw resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$raw {
}
