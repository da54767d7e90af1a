package com.galtara.csxss.resources;

public final class R {
    public static final class xml {
        public static final int filepaths                           = 0x7f050000;
    }
    
    public static final class style {
        public static final int AppBaseTheme                        = 0x7f070001;
        public static final int AppTheme                            = 0x7f070002;
        public static final int BaseUnityTheme                      = 0x7f070004;
        public static final int UnityThemeSelector                  = 0x7f070003;
        public static final int UnityThemeSelector_Translucent      = 0x7f070005;
        public static final int qk_game_style_loading               = 0x7f070000;
    }
    
    public static final class string {
        public static final int action_settings                     = 0x7f080001;
        public static final int app_name                            = 0x7f080000;
        public static final int game_view_content_description       = 0x7f080003;
        public static final int hello_world                         = 0x7f080002;
    }
    
    public static final class mipmap {
        public static final int app_icon                            = 0x7f030000;
        public static final int app_icon_round                      = 0x7f030001;
    }

    public static final class menu {
        public static final int main                                = 0x7f0a0000;
    }

    public static final class layout {
        public static final int activity_main                       = 0x7f040000;
        public static final int qk_game_view_loading                = 0x7f040001;
    }

    public static final class id {
        public static final int action_settings                     = 0x7f090007;
        public static final int button1                             = 0x7f090002;
        public static final int button2                             = 0x7f090003;
        public static final int button3                             = 0x7f090004;
        public static final int button4                             = 0x7f090005;
        public static final int qk_img_loading                      = 0x7f090006;
        public static final int textView                            = 0x7f090001;
        public static final int unitySurfaceView                    = 0x7f090000;
    }

    public static final class drawable {
        public static final int app_banner                          = 0x7f020000;
        public static final int ic_launcher                         = 0x7f020001;
        public static final int qk_game_load01                      = 0x7f020002;
        public static final int qk_game_load02                      = 0x7f020003;
        public static final int qk_game_load03                      = 0x7f020004;
        public static final int qk_game_load04                      = 0x7f020005;
        public static final int qk_game_load05                      = 0x7f020006;
        public static final int qk_game_load06                      = 0x7f020007;
        public static final int qk_game_load07                      = 0x7f020008;
        public static final int qk_game_load08                      = 0x7f020009;
        public static final int qk_game_loadbg                      = 0x7f02000a;
        public static final int qk_game_loading                     = 0x7f02000b;
        public static final int splash_bg                           = 0x7f02000c;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin          = 0x7f060000;
        public static final int activity_vertical_margin            = 0x7f060001;
    }
    
    public static final class attr { }

}
