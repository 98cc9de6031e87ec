/*
 * Declares an empty holder that defines no XML resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$xml {
}
