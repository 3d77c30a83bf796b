package com.valdavio.core.common;

public final class R {
  /**
   * Holds resource ids, not sizes; resolve them through Resources to get the dimension value.
   */
  public static final class dimen {

    public static int shape_large_corner = 0x7f06031b;

    public static int shape_small_corner = 0x7f060320;
  }

  /**
   * These are int ids for drawables, not images. The fields are static but not final, so they are
   * not compile-time constants. They cannot be switch case labels or annotation values, and an
   * assignment anywhere changes every later lookup.
   */
  public static final class drawable {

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

  /**
   * Resolve this id with getQuantityString so the count picks the plural form.
   */
  public static final class plurals {

    public static int new_updates_DESC_FORMAT = 0x7f0f0003;
  }

  /**
   * Each field is an int id for a string, not the text. Look it up through a Context or Resources so
   * the current locale's translation is used. The fields are static but not final, so they are not
   * compile-time constants. They cannot serve as switch case labels or annotation values. Any
   * assignment to one changes what every later lookup returns. Every field holds a distinct value,
   * so passing the wrong field gives the wrong text rather than an error.
   */
  public static final class string {

    public static int action_failed = 0x7f10001b;

    public static int add_repository = 0x7f10001c;

    public static int address = 0x7f10001d;

    public static int all_applications = 0x7f10001e;

    public static int all_applications_up_to_date = 0x7f10001f;

    public static int already_exists = 0x7f100022;

    public static int anti_features = 0x7f100026;

    public static int application = 0x7f100028;

    public static int application_not_found = 0x7f10002a;

    public static int author_email = 0x7f10002b;

    public static int author_website = 0x7f10002c;

    public static int available = 0x7f10002f;

    public static int bug_tracker = 0x7f100036;

    public static int cancel = 0x7f10003e;

    public static int cant_edit_sync_DESC = 0x7f100040;

    public static int changelog = 0x7f100041;

    public static int changes = 0x7f100042;

    public static int compiled_for_debugging = 0x7f10004a;

    public static int confirmation = 0x7f10004b;

    public static int connecting = 0x7f10004c;

    public static int connection_error_DESC = 0x7f10004d;

    public static int contains_non_free_media = 0x7f10004e;

    public static int contains_nsfw = 0x7f10004f;

    /**
     * The _FORMAT entries are expected to be passed to getString together with format arguments.
     */
    public static int could_not_download_FORMAT = 0x7f100050;

    public static int could_not_sync_FORMAT = 0x7f100051;

    public static int could_not_validate_FORMAT = 0x7f100052;

    public static int delete = 0x7f100055;

    public static int delete_repository_DESC = 0x7f100056;

    public static int description = 0x7f100057;

    public static int details = 0x7f100058;

    public static int donate = 0x7f100059;

    public static int downloaded_FORMAT = 0x7f10005a;

    public static int downloading = 0x7f10005b;

    public static int downloading_FORMAT = 0x7f10005c;

    public static int edit_repository = 0x7f10005d;

    public static int file_format_error_DESC = 0x7f10006a;

    public static int fingerprint = 0x7f10006b;

    public static int has_advertising = 0x7f10006e;

    public static int has_non_free_components = 0x7f10006f;

    public static int has_non_free_dependencies = 0x7f100070;

    public static int has_security_vulnerabilities = 0x7f100071;

    public static int has_tethered_network = 0x7f100072;

    public static int http_error_DESC = 0x7f100076;

    public static int ignore_all_updates = 0x7f100079;

    public static int ignore_this_update = 0x7f10007c;

    public static int incompatible_api_DESC_FORMAT = 0x7f100082;

    public static int incompatible_api_max_DESC_FORMAT = 0x7f100083;

    public static int incompatible_api_min_DESC_FORMAT = 0x7f100084;

    public static int incompatible_features_DESC = 0x7f100085;

    public static int incompatible_older_DESC = 0x7f100086;

    public static int incompatible_platforms_DESC_FORMAT = 0x7f100087;

    public static int incompatible_signature_DESC = 0x7f100088;

    public static int incompatible_version = 0x7f100089;

    public static int incompatible_with_FORMAT = 0x7f10008c;

    public static int install = 0x7f10008d;

    public static int installation_failed = 0x7f10008f;

    public static int installation_failed_DESC = 0x7f100090;

    public static int installed = 0x7f100091;

    public static int installing = 0x7f100094;

    public static int integrity_check_error_DESC = 0x7f100095;

    public static int invalid_address = 0x7f100096;

    public static int invalid_fingerprint_format = 0x7f100097;

    public static int invalid_metadata_error_DESC = 0x7f100098;

    public static int invalid_permissions_error_DESC = 0x7f100099;

    public static int invalid_signature_error_DESC = 0x7f10009a;

    public static int invalid_username_format = 0x7f10009b;

    public static int io_error_DESC = 0x7f10009c;

    public static int launch = 0x7f1000a0;

    public static int license = 0x7f1000a3;

    public static int license_FORMAT = 0x7f1000a4;

    public static int link_copied_to_clipboard = 0x7f1000a6;

    public static int links = 0x7f1000a7;

    public static int merging_FORMAT = 0x7f1000d2;

    public static int name = 0x7f100111;

    public static int network_error_DESC = 0x7f100112;

    public static int new_updates_available = 0x7f100115;

    public static int no_applications_available = 0x7f100116;

    public static int no_applications_installed = 0x7f100117;

    public static int no_description_available_DESC = 0x7f100118;

    public static int no_matching_applications_found = 0x7f10011a;

    public static int number_of_applications = 0x7f10011e;

    public static int ok = 0x7f10011f;

    public static int only_compatible_with_FORMAT = 0x7f100120;

    public static int open_DESC_FORMAT = 0x7f100123;

    public static int other = 0x7f100124;

    public static int parsing_index_error_DESC = 0x7f100125;

    public static int password_missing = 0x7f100127;

    public static int permissions = 0x7f10012d;

    public static int plus_more_FORMAT = 0x7f10012e;

    public static int processing_FORMAT = 0x7f100131;

    public static int project_website = 0x7f100132;

    public static int promotes_non_free_network_services = 0x7f100133;

    public static int promotes_non_free_software = 0x7f100134;

    public static int provided_by_FORMAT = 0x7f100135;

    public static int recently_updated = 0x7f10013b;

    public static int repository = 0x7f10013d;

    public static int repository_not_found = 0x7f10013e;

    public static int repository_unreachable = 0x7f100140;

    public static int repository_unsigned_DESC = 0x7f100141;

    public static int requires_FORMAT = 0x7f100144;

    public static int save = 0x7f100149;

    public static int saving_details = 0x7f10014a;

    public static int search = 0x7f10014c;

    public static int select_mirror = 0x7f100151;

    public static int share = 0x7f100154;

    public static int show_less = 0x7f100158;

    public static int show_more = 0x7f100159;

    public static int show_older_versions = 0x7f10015a;

    public static int signature_FORMAT = 0x7f10015d;

    public static int signed_using_unsafe_algorithm = 0x7f10015e;

    public static int socket_error_DESC = 0x7f100161;

    public static int sorting_order = 0x7f100164;

    public static int source_code = 0x7f100165;

    public static int source_code_no_longer_available = 0x7f100166;

    public static int suggested = 0x7f100169;

    public static int sync_repositories = 0x7f10016a;

    public static int syncing = 0x7f10016c;

    public static int syncing_FORMAT = 0x7f10016d;

    public static int tap_to_install_DESC = 0x7f10016f;

    public static int tracks_or_reports_your_activity = 0x7f100173;

    public static int uninstall = 0x7f100174;

    public static int uninstalled_application = 0x7f100175;

    public static int uninstalled_application_DESC = 0x7f100176;

    public static int unknown = 0x7f100177;

    public static int unknown_FORMAT = 0x7f100178;

    public static int unknown_error_DESC = 0x7f100179;

    public static int update = 0x7f10017e;

    public static int update_all = 0x7f10017f;

    public static int updates = 0x7f100180;

    public static int upstream_source_code_is_not_free = 0x7f100181;

    public static int username_missing = 0x7f100183;

    public static int validation_index_error_DESC = 0x7f100184;

    public static int version_FORMAT = 0x7f100186;

    public static int versions = 0x7f100187;

    public static int waiting_to_start_download = 0x7f100188;

    public static int waiting_to_start_installation = 0x7f100189;

    public static int website = 0x7f10018a;

    public static int whats_new = 0x7f10018b;
  }

  /**
   * Theme ids. setTheme must run before views are inflated, or those views keep the previous theme.
   */
  public static final class style {

    public static int Theme_Main_Amoled = 0x7f110237;

    public static int Theme_Main_Dark = 0x7f110238;

    public static int Theme_Main_DynamicAmoled = 0x7f110239;

    public static int Theme_Main_DynamicDark = 0x7f11023a;

    public static int Theme_Main_DynamicLight = 0x7f11023b;

    public static int Theme_Main_Light = 0x7f11023c;
  }
}
