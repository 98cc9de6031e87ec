/*
 * Declares no fields, so code can look up no array ids here.
 */
package com.mx.evnelia.pro;

public final class R$array {
}
