/*
 * Declares an empty holder that defines no boolean resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$bool {
}
