package com.valdavio.droidify;

/**
 * Holds one string id, which must match the packaged string resource.
 */
public abstract class R$string {
  public static int application_name = 2131755049;
}
