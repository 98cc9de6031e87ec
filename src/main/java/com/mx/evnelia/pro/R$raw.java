package com.mx.evnelia.pro;

/**
 * No constants: no raw resource can be referenced through this class.
 */
public final class R$raw {
}
