package com.mx.evnelia.pro;

/**
 * No constants: no menu resource can be referenced through this class.
 */
public final class R$menu {
}
