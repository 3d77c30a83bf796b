package com.valdavio.core.common;

/**
 * Holds resource ids, not sizes; resolve them through Resources to get the dimension value.
 */
public abstract class R$dimen {

  public static int shape_large_corner = 0x7f06031b;

  public static int shape_small_corner = 0x7f060320;
}
