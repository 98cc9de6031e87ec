/*
 * Deprecated final class with no members of its own, typed as OooOOO0_2.
 */
package com.google.android.exoplayer2;

@Deprecated
public final class OooOOO_2 implements OooOOO0_2 {}
