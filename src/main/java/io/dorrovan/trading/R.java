package io.dorrovan.trading;

public final class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static int app_name = 0x7f0e001c;

    public static int app_name_dynamic = 0x7f0e001d;

    public static int default_web_client_id = 0x7f0e002b;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_arrow_up = 0x7f08005b;

    public static int ic_bell = 0x7f08005c;

    public static int ic_chart = 0x7f080063;

    public static int ic_checkmark = 0x7f080064;

    public static int ic_document = 0x7f080065;

    public static int ic_equals = 0x7f080066;

    public static int ic_launcher_background = 0x7f080067;

    public static int ic_launcher_foreground = 0x7f080068;

    public static int ic_notification = 0x7f080069;

    public static int ic_share = 0x7f08006a;

    public static int ic_warning = 0x7f08006b;
  }

  public static final class xml {
    private xml() {
    }

    public static int backup_rules = 0x7f110000;

    public static int data_extraction_rules = 0x7f110001;

    public static int network_security_config = 0x7f110002;
  }

  public static final class color {
    private color() {
    }

    public static int dark_background = 0x7f06002c;

    public static int dark_border = 0x7f06002d;

    public static int dark_on_background = 0x7f06002e;

    public static int dark_on_surface = 0x7f06002f;

    public static int dark_on_surface_variant = 0x7f060030;

    public static int dark_surface = 0x7f060031;

    public static int dark_surface_elevated = 0x7f060032;

    public static int dark_surface_variant = 0x7f060033;

    public static int dorrovan_accent = 0x7f060038;

    public static int dorrovan_primary = 0x7f060039;

    public static int dorrovan_primary_dark = 0x7f06003a;

    public static int dorrovan_primary_light = 0x7f06003b;

    public static int dorrovan_secondary = 0x7f06003c;

    public static int glass_background = 0x7f060041;

    public static int glass_border = 0x7f060042;

    public static int glass_highlight = 0x7f060043;

    public static int glass_overlay = 0x7f060044;

    public static int info_blue = 0x7f060047;

    public static int light_background = 0x7f060048;

    public static int light_on_background = 0x7f060049;

    public static int light_on_surface = 0x7f06004a;

    public static int light_on_surface_variant = 0x7f06004b;

    public static int light_surface = 0x7f06004c;

    public static int light_surface_variant = 0x7f06004d;

    public static int long_green = 0x7f06004e;

    public static int long_green_bright = 0x7f06004f;

    public static int neutral_gray = 0x7f06005c;

    public static int primary = 0x7f06005f;

    public static int short_red = 0x7f06006e;

    public static int short_red_bright = 0x7f06006f;

    public static int warning_yellow = 0x7f06007a;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_round = 0x7f0d0001;
  }

  public static final class style {
    private style() {
    }

    public static int Theme_DorrovanTrading = 0x7f0f0116;

    public static int Theme_DorrovanTrading_Splash = 0x7f0f0117;
  }
}
