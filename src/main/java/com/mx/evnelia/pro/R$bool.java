/*
 * Holds no constants at all, so it provides no boolean ids.
 */
package com.mx.evnelia.pro;

public final class R$bool {
}
