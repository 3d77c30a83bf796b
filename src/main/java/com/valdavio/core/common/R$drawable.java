package com.valdavio.core.common;

/**
 * These are int ids for drawables, not images. The fields are static but not final, so they are
 * not compile-time constants. They cannot be switch case labels or annotation values, and an
 * assignment anywhere changes every later lookup.
 */
public abstract class R$drawable {

  public static int arrow_up = 0x7f070077;

  public static int background_border = 0x7f07007a;

  public static int ic_arrow_down = 0x7f07008c;

  public static int ic_bug_report = 0x7f07008d;

  public static int ic_cancel = 0x7f070094;

  public static int ic_cannot_load = 0x7f070095;

  public static int ic_check = 0x7f070096;

  public static int ic_code = 0x7f070099;

  public static int ic_copyright = 0x7f07009a;

  public static int ic_delete = 0x7f07009b;

  public static int ic_donate = 0x7f07009c;

  public static int ic_donate_bitcoin = 0x7f07009d;

  public static int ic_donate_flattr = 0x7f07009e;

  public static int ic_donate_liberapay = 0x7f07009f;

  public static int ic_donate_litecoin = 0x7f0700a0;

  public static int ic_donate_opencollective = 0x7f0700a1;

  public static int ic_download = 0x7f0700a2;

  public static int ic_email = 0x7f0700a3;

  public static int ic_history = 0x7f0700a7;

  public static int ic_image = 0x7f0700a8;

  public static int ic_launch = 0x7f0700ac;

  public static int ic_new_releases = 0x7f0700b7;

  public static int ic_perm_device_information = 0x7f0700b8;

  public static int ic_person = 0x7f0700b9;

  public static int ic_public = 0x7f0700bb;

  public static int ic_save = 0x7f0700bc;

  public static int ic_search = 0x7f0700bd;

  public static int ic_share = 0x7f0700bf;

  public static int ic_sort = 0x7f0700c0;

  public static int ic_sync = 0x7f0700c2;

  public static int ic_tune = 0x7f0700c6;
}
