package com.mx.evnelia.pro;

/**
 * No constants: no font resource can be referenced through this class.
 */
public final class R$font {
}
