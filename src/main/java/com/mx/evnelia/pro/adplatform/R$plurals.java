/*
 * Declares an empty holder that defines no plurals resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$plurals {
}
