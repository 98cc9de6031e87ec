/*
 * Declares an empty holder that defines no array resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$array {
}
