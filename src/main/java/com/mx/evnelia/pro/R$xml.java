/*
 * A final class without members, so it supplies no ids.
 */
package com.mx.evnelia.pro;

public final class R$xml {
}
