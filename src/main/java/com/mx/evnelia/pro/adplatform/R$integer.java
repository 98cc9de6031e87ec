/*
 * Declares an empty holder that defines no integer resource IDs.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$integer {
}
