/*
 * Declares an empty holder that defines no styleable attribute arrays or indexes.
 */
package com.mx.evnelia.pro.adplatform;

public final class R$styleable {
}
