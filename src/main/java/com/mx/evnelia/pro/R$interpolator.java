package com.mx.evnelia.pro;

/**
 * No constants: no interpolator resource can be referenced through this class.
 */
public final class R$interpolator {
}
