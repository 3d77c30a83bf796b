package com.valdavio.droidify;

/**
 * Values must match the packaged animator resources; never renumber them by hand.
 */
public abstract class R$animator {
  public static int slide_in = 2130837538;

  public static int slide_in_keep = 2130837539;

  public static int slide_out = 2130837540;
}
