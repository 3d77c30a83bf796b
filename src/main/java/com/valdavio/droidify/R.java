package com.valdavio.droidify;

public final class R {
  /**
   * Non-final ints, so they cannot serve as switch case labels.
   */
  public static final class anim {
    public static int slide_right_fade_in = 0x7f03002c; // was 0x7f01002c/2d: aapt v1 reserves type 0x01 for attr

    public static int slide_right_fade_out = 0x7f03002d;
  }

  /**
   * Values must match the packaged animator resources; never renumber them by hand.
   */
  public static final class animator {
    public static int slide_in = 2130837538;

    public static int slide_in_keep = 2130837539;

    public static int slide_out = 2130837540;
  }

  /**
   * View ids for findViewById and layout bindings. The fields are not final, so they are not
   * constants: they are never inlined and cannot appear as switch case labels. Each value must match
   * the packaged resources, or lookups return null or the wrong view.
   */
  public static final class id {
    public static int action = 2131230768;

    public static int added = 2131230789;

    public static int address = 2131230790;

    public static int address_container = 2131230791;

    public static int app_icon = 2131230799;

    public static int app_name = 2131230800;

    public static int appbar_layout = 2131230801;

    public static int author_name = 2131230805;

    public static int author_package_name = 2131230806;

    public static int compatibility = 2131230841;

    public static int delete_repo_button = 2131230861;

    public static int dev_block = 2131230868;

    public static int divider_configuration = 2131230879;

    public static int edit_repo_button = 2131230894;

    /**
     * Shares its name with R.layout.expand_view_button but is a separate view id with a different
     * value.
     */
    public static int expand_view_button = 2131230905;

    public static int favourite = 2131230911;

    public static int fingerprint = 2131230916;

    public static int fragment_content = 2131230928;

    public static int fragment_pager = 2131230929;

    public static int icon = 2131230945;

    public static int installation_status = 2131230958;

    public static int link = 2131230978;

    public static int main_content = 2131230982;

    public static int name = 2131231041;

    public static int number_of_apps = 2131231058;

    public static int overlay = 2131231077;

    public static int package_name = 2131231078;

    public static int password = 2131231085;

    public static int progress = 2131231096;

    public static int recently_updated = 2131231104;

    public static int recycler_view = 2131231106;

    public static int repo_description = 2131231108;

    public static int repo_fingerprint = 2131231109;

    public static int repo_name = 2131231110;

    public static int repo_switch = 2131231111;

    public static int scroll_up = 2131231133;

    public static int section_change = 2131231145;

    public static int section_icon = 2131231146;

    public static int section_layout = 2131231147;

    public static int section_name = 2131231148;

    public static int sections_list = 2131231149;

    public static int signature = 2131231157;

    public static int size = 2131231159;

    public static int skip = 2131231161;

    public static int source = 2131231168;

    public static int status = 2131231186;

    public static int summary = 2131231191;

    public static int tabs = 2131231193;

    public static int text = 2131231207;

    public static int title = 2131231225;

    public static int toolbar = 2131231229;

    public static int toolbar_extra = 2131231230;

    public static int toolbar_search = 2131231231;

    public static int update_state_switch = 2131231253;

    public static int username = 2131231255;

    public static int version = 2131231256;
  }

  /**
   * Layout ids for inflation; values must stay in step with the packaged resources, and none can
   * serve as a switch label.
   */
  public static final class layout {
    public static int app_detail_header = 2131427356;

    public static int download_status = 2131427373;

    public static int edit_repository = 2131427374;

    public static int expand_view_button = 2131427376;

    public static int fragment = 2131427377;

    public static int install_button = 2131427380;

    public static int link_item = 2131427381;

    public static int permissions_item = 2131427439;

    public static int product_item = 2131427440;

    public static int recycler_view_with_fab = 2131427441;

    public static int release_item = 2131427442;

    public static int repository_page = 2131427444;

    public static int section_item = 2131427445;

    public static int switch_item = 2131427451;

    public static int tabs_toolbar = 2131427453;

    public static int title_text_item = 0x7f0b0090;
  }

  /**
   * String ids; each must match the packaged string resource.
   */
  public static final class string {
    public static int application_name = 2131755049;

    public static int favourites = 0x7f1001c0;

    public static int recently_added = 0x7f1001d0;

    public static int repositories = 0x7f1001c1;

    public static int settings = 0x7f1001c2;
  }
}
