/*
 * Serializable event with no fields, so receivers can act only on its type.
 */
package com.mx.evnelia.pro.events;

import java.io.Serializable;

public class UserCallbackEvent implements Serializable {
}
