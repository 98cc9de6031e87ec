/*
 * Resource class for colors that declares no identifiers in this package.
 */
package com.mx.evnelia.pro.core;

public final class R$color {
}
