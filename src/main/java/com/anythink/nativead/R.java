package com.anythink.nativead;

public final class R {
    public static final class drawable {

        public static final int anythink_plugin_banner_ad_bg = 0x7f070076;
        public static final int anythink_plugin_banner_cta_bg = 0x7f070077;
        public static final int anythink_plugin_banner_icon_close = 0x7f070078;
        public static final int anythink_plugin_splash_ad_bg = 0x7f070079;
        public static final int anythink_plugin_splash_ad_logo = 0x7f07007a;
        public static final int anythink_plugin_splash_btn = 0x7f07007b;
        public static final int anythink_plugin_splash_btn_bg = 0x7f07007c;
        public static final int anythink_plugin_splash_default_bg = 0x7f07007d;
        public static final int anythink_plugin_splash_skip_bg = 0x7f07007e;
        public static final int anythink_plugin_splash_star = 0x7f07007f;
        public static final int anythink_plugin_splash_star_gray = 0x7f070080;
    }

    public static final class id {

        public static final int anythink_plugin_320_banner_adchoice_icon = 0x7f080071;
        public static final int anythink_plugin_320_banner_adfrom_view = 0x7f080072;
        public static final int anythink_plugin_320_banner_cta = 0x7f080073;
        public static final int anythink_plugin_320_banner_desc = 0x7f080074;
        public static final int anythink_plugin_320_banner_icon = 0x7f080075;
        public static final int anythink_plugin_320_banner_title = 0x7f080076;
        public static final int anythink_plugin_640_banner_adchoice_icon = 0x7f080077;
        public static final int anythink_plugin_640_banner_adfrom_view = 0x7f080078;
        public static final int anythink_plugin_640_banner_cta = 0x7f080079;
        public static final int anythink_plugin_640_banner_desc = 0x7f08007a;
        public static final int anythink_plugin_640_banner_from = 0x7f08007b;
        public static final int anythink_plugin_640_banner_title = 0x7f08007c;
        public static final int anythink_plugin_640_image_area = 0x7f08007d;
        public static final int anythink_plugin_auto_banner_adchoice_icon = 0x7f08007e;
        public static final int anythink_plugin_auto_banner_adfrom_view = 0x7f08007f;
        public static final int anythink_plugin_auto_banner_cta = 0x7f080080;
        public static final int anythink_plugin_auto_banner_desc = 0x7f080081;
        public static final int anythink_plugin_auto_banner_icon = 0x7f080082;
        public static final int anythink_plugin_auto_banner_title = 0x7f080083;
        public static final int anythink_plugin_rating_view = 0x7f080084;
        public static final int anythink_plugin_splash_ad_content_image_area = 0x7f080085;
        public static final int anythink_plugin_splash_ad_express_area = 0x7f080086;
        public static final int anythink_plugin_splash_ad_from = 0x7f080087;
        public static final int anythink_plugin_splash_ad_install_btn = 0x7f080088;
        public static final int anythink_plugin_splash_ad_logo = 0x7f080089;
        public static final int anythink_plugin_splash_ad_title = 0x7f08008a;
        public static final int anythink_plugin_splash_bg = 0x7f08008b;
        public static final int anythink_plugin_splash_desc = 0x7f08008c;
        public static final int anythink_plugin_splash_native = 0x7f08008d;
        public static final int anythink_plugin_splash_right_area = 0x7f08008e;
        public static final int anythink_plugin_splash_self_ad_logo = 0x7f08008f;
        public static final int anythink_plugin_splash_skip = 0x7f080090;
    }

    public static final class layout {

        public static final int anythink_plugin_banner_320x50 = 0x7f0b002a;
        public static final int anythink_plugin_banner_640x150 = 0x7f0b002b;
        public static final int anythink_plugin_banner_auto = 0x7f0b002c;
        public static final int anythink_plugin_splash_ad_layout = 0x7f0b002d;
        public static final int anythink_plugin_splash_view_layout = 0x7f0b002e;
    }

    public static final class string {

        public static final int anythink_plugin_splash_skip_text = 0x7f0e001f;
    }
}
