package com.syririx.jolilibs.assets;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int androidsplashlogo=0x7f020000;
    }
    public static final class id {
        public static final int wordpress_logo=0x7f060000;
    }
    public static final class layout {
        public static final int androidlogo=0x7f030000;
    }
    public static final class string {
        public static final int dzg_exit_game_cancel=0x7f040001;
        public static final int dzg_exit_game_content=0x7f040002;
        public static final int dzg_exit_game_ok=0x7f040003;
        public static final int dzg_exit_network=0x7f040004;
        public static final int dzg_login_auth_error=0x7f040005;
        public static final int dzg_login_authing=0x7f040006;
        public static final int dzg_network_error=0x7f040007;
        public static final int dzg_setting_network=0x7f040008;
    }
}
