package com.mx.evnelia.pro;

/**
 * No constants: no integer resource can be referenced through this class.
 */
public final class R$integer {
}
