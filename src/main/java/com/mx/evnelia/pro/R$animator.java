/*
 * An empty final class with no fields, so it defines no ids.
 */
package com.mx.evnelia.pro;

public final class R$animator {
}
