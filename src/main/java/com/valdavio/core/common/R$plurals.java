package com.valdavio.core.common;

/**
 * Resolve this id with getQuantityString so the count picks the plural form.
 */
public abstract class R$plurals {

  public static int new_updates_DESC_FORMAT = 0x7f0f0003;
}
