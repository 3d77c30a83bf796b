package com.valdavio.droidify;

/**
 * Non-final ints, so they cannot serve as switch case labels.
 */
public abstract class R$anim {
  public static int slide_right_fade_in = 2130772012;

  public static int slide_right_fade_out = 2130772013;
}
