package hu.dorraren.multido;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 2131034145;

    public static int ic_launcher_background = 2131034219;

    public static int purple_200 = 2131034882;

    public static int purple_500 = 2131034883;

    public static int purple_700 = 2131034884;

    public static int teal_200 = 2131034897;

    public static int teal_700 = 2131034898;

    public static int white = 2131034903;

    private color() {
    }
  }

  public static final class drawable {
    public static int baseline_arrow_export_24 = 2131165306;

    public static int baseline_arrow_import_24 = 2131165307;

    public static int baseline_backup_24 = 2131165308;

    public static int baseline_copy_24 = 2131165309;

    public static int baseline_dark_mode_24 = 2131165310;

    public static int baseline_help_outline_24 = 2131165311;

    public static int baseline_import_export_24 = 2131165312;

    public static int baseline_info_24 = 2131165313;

    public static int baseline_move_rtl_24 = 2131165314;

    public static int baseline_print_24 = 2131165315;

    public static int baseline_qr_code_24 = 2131165316;

    public static int baseline_share_24 = 2131165317;

    public static int baseline_store_24 = 2131165318;

    public static int baseline_sun_24 = 2131165319;

    public static int baseline_upgrade_24 = 2131165320;

    public static int baseline_videocam_off_24 = 2131165321;

    public static int ic_launcher_background = 2131165367;

    public static int ic_launcher_foreground = 2131165368;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    public static int ic_launcher_foreground = 2131558401;

    public static int ic_launcher_round = 2131558402;

    private mipmap() {
    }
  }

  public static final class string {
    public static int add = 2131755035;

    public static int add2 = 2131755036;

    public static int add_as_first = 2131755037;

    public static int add_item = 2131755038;

    public static int add_item_to = 2131755039;

    public static int add_list = 2131755040;

    public static int app_name = 2131755042;

    public static int are_you_delete_all_items_will_be_deleted_too = 2131755044;

    public static int backup = 2131755045;

    public static int backup_restore = 2131755046;

    public static int by_clicking_upgrade_you_will_be_redirected = 2131755053;

    public static int cancel = 2131755061;

    public static int copy_to = 2131755087;

    public static int copy_to_first = 2131755088;

    public static int dark_mode_off = 2131755089;

    public static int dark_mode_on = 2131755090;

    public static int data_exported = 2131755091;

    public static int delete = 2131755094;

    public static int delete_icon = 2131755095;

    public static int delete_name = 2131755096;

    public static int description_optional = 2131755097;

    public static int do_you_finish = 2131755098;

    public static int done = 2131755099;

    public static int edit = 2131755101;

    public static int error_exporting_data = 2131755103;

    public static int error_importing_data = 2131755105;

    public static int error_purchasing_upgrade = 2131755106;

    public static int export_json = 2131755108;

    public static int exporting_data = 2131755109;

    public static int failed_to_generate_pdf_file = 2131755113;

    public static int icon_add = 2131755115;

    public static int icon_calendar = 2131755116;

    public static int icon_copy = 2131755118;

    public static int icon_done = 2131755119;

    public static int icon_edit = 2131755120;

    public static int icon_list = 2131755121;

    public static int icon_move = 2131755122;

    public static int import_export_your_todo_s = 2131755123;

    public static int import_json = 2131755124;

    public static int importing_data = 2131755125;

    public static int importing_finished = 2131755126;

    public static int insert_shared_to = 2131755129;

    public static int insert_to_first = 2131755130;

    public static int dorraren_2024_version = 2131755132;

    public static int maybe_later = 2131755227;

    public static int menu = 2131755228;

    public static int more = 2131755229;

    public static int move_down = 2131755230;

    public static int move_to = 2131755231;

    public static int move_to_first = 2131755232;

    public static int move_up = 2131755233;

    public static int multido_upgraded_to_full_version = 2131755296;

    public static int name = 2131755297;

    public static int name_should_be_not_empty = 2131755298;

    public static int ok = 2131755303;

    public static int open_the_list_menu_to_select_add_todo_list = 2131755305;

    public static int permission_denied = 2131755311;

    public static int permission_for_accessing_camera_denied_please_grant_permission_to_capture_qr_code = 2131755312;

    public static int playstore_error = 2131755313;

    public static int please_select_upgrade_in_the = 2131755314;

    public static int please_upgrade_multido = 2131755315;

    public static int press_again_to_exit = 2131755317;

    public static int print = 2131755318;

    public static int purchasing_upgrade_canceled = 2131755319;

    public static int read_qr_code = 2131755322;

    public static int rename = 2131755323;

    public static int rename_d = 2131755324;

    public static int select = 2131755329;

    public static int share = 2131755331;

    public static int share_as_pdf = 2131755332;

    public static int share_as_text = 2131755333;

    public static int switch_theme = 2131755339;

    public static int the_trial_period_has_ended = 2131755342;

    public static int there_s_more = 2131755343;

    public static int this_is_a_trial_version_of_multido = 2131755344;

    public static int upgrade_multido = 2131755347;

    public static int upgrade_now = 2131755348;

    public static int upgrade_to_full_version = 2131755349;

    public static int use_with_care_conflicting_items_will_be_duplicated = 2131755350;

    public static int welcome_to_multido = 2131755353;

    public static int yes = 2131755354;

    public static int you_can_add_up_to_30_tasks_to_your_lists = 2131755355;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_Multido = 2131821204;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951618;

    public static int provider_paths = 2131951619;

    private xml() {
    }
  }
}
