package com.mx.evnelia.pro;

/**
 * No constants: no plurals resource can be referenced through this class.
 */
public final class R$plurals {
}
