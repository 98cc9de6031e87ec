package com.mx.evnelia.pro;

/**
 * No constants: no mipmap resource can be referenced through this class.
 */
public final class R$mipmap {
}
