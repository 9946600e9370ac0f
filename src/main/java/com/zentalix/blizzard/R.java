package com.zentalix.blizzard;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int accent = 0x7f050019;

    public static int accent_light = 0x7f05001a;

    public static int background_hover = 0x7f050021;

    public static int background_primary = 0x7f050024;

    public static int background_secondary = 0x7f050025;

    public static int background_tertiary = 0x7f050026;

    public static int border = 0x7f050027;

    public static int border_dark = 0x7f050028;

    public static int bottom_nav_selector = 0x7f050029;

    public static int control_highlight = 0x7f050043;

    public static int divider = 0x7f05006e;

    public static int error = 0x7f05006f;

    public static int error_light = 0x7f050072;

    public static int info = 0x7f050077;

    public static int info_light = 0x7f050078;

    public static int primary = 0x7f050307;

    public static int primary_dark = 0x7f050308;

    public static int primary_light = 0x7f05030b;

    public static int ripple = 0x7f050312;

    public static int success = 0x7f050319;

    public static int success_light = 0x7f05031a;

    public static int surface = 0x7f05031b;

    public static int surface_variant = 0x7f05031c;

    public static int text_inverse = 0x7f050323;

    public static int text_primary = 0x7f050324;

    public static int text_secondary = 0x7f050325;

    public static int text_tertiary = 0x7f050326;

    public static int warning = 0x7f050329;

    public static int warning_light = 0x7f05032a;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_app_icon = 0x7f07009b;

    public static int ic_filter = 0x7f0700a6;

    public static int ic_search = 0x7f0700af;

    public static int ic_sync = 0x7f0700b1;

    public static int ic_sync_offline = 0x7f0700b2;

    public static int ic_user = 0x7f0700b3;
  }

  public static final class id {
    private id() {}

    public static int action_export_data = 0x7f08003d;

    public static int action_filter = 0x7f08003e;

    public static int action_logout = 0x7f080040;

    public static int action_manage_users = 0x7f080041;

    public static int action_messages = 0x7f080044;

    public static int action_search = 0x7f080048;

    public static int action_service_requests = 0x7f080049;

    public static int action_supplies = 0x7f08004a;

    public static int action_sync = 0x7f08004b;

    public static int action_user = 0x7f08004d;

    public static int bottomNavigation = 0x7f08006b;

    public static int btnLogin = 0x7f080070;

    public static int etPassword = 0x7f0800c3;

    public static int etUsername = 0x7f0800c4;

    public static int fragmentContainer = 0x7f0800d6;

    public static int menu_add_client = 0x7f080125;

    public static int nav_clients = 0x7f080148;

    public static int nav_jobs = 0x7f08014b;

    public static int nav_map = 0x7f08014c;

    public static int nav_routes = 0x7f08014d;

    public static int toolbar = 0x7f0801fe;
  }

  public static final class layout {
    private layout() {}

    public static int activity_login = 0x7f0b001c;

    public static int activity_main = 0x7f0b001d;
  }

  public static final class menu {
    private menu() {}

    public static int bottom_navigation = 0x7f0d0000;

    public static int clients_menu = 0x7f0d0001;

    public static int main_menu = 0x7f0d0002;

    public static int user_menu = 0x7f0d0003;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0f001c;

    public static int app_name_short = 0x7f0f001d;
  }

  public static final class style {
    private style() {}

    public static int CardView_Blizzard = 0x7f100121;

    public static int Theme_Blizzard = 0x7f100242;

    public static int Widget_Blizzard_Button = 0x7f10034e;

    public static int Widget_Blizzard_Button_Outlined = 0x7f10034f;
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 0x7f120000;
  }
}
