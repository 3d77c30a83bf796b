package com.valdavio.core.common;

/**
 * Theme ids. setTheme must run before views are inflated, or those views keep the previous theme.
 */
public abstract class R$style {

  public static int Theme_Main_Amoled = 0x7f110237;

  public static int Theme_Main_Dark = 0x7f110238;

  public static int Theme_Main_DynamicAmoled = 0x7f110239;

  public static int Theme_Main_DynamicDark = 0x7f11023a;

  public static int Theme_Main_DynamicLight = 0x7f11023b;

  public static int Theme_Main_Light = 0x7f11023c;
}
