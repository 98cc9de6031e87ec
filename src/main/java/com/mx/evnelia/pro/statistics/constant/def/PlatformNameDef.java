/*
 * Source-retained marker annotation with no members; compiled class files drop it.
 */
package com.mx.evnelia.pro.statistics.constant.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlatformNameDef {
}
