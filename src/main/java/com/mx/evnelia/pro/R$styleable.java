/*
 * Four int arrays, each listing attribute ids in ascending order; unlike the int constants
 * elsewhere, array fields are not copied into callers, so those values are read at run time.
 */
package com.mx.evnelia.pro;

// Attribute id sets of the styleable declarations
public final class R$styleable {
    public static final int[] attrIdsFirst = {2130968958, 2130969389, 2130969588, 2130969589, 2130969590, 2130969783,
            2130969796};
    public static final int[] attrIdsFourth = {2130969343, 2130969344, 2130969512, 2130969513};
    public static final int[] attrIdsSecond = {2130969138};
    public static final int[] attrIdsThird = {2130968673, 2130968750, 2130969129, 2130969639, 2130969918, 2130969922,
            2130969924, 2130969925};
}
