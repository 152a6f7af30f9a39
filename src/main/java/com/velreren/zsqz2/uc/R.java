package com.velreren.zsqz2.uc;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
    }

    public static final class id {
        public static final int game_gl_surfaceview = 2131034113;
        public static final int textField = 2131034112;
    }

    public static final class layout {
        public static final int game_demo = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int channel = 2130968582;
        public static final int dummy_button = 2130968578;
        public static final int dummy_content = 2130968577;
        public static final int hello_world = 2130968579;
        public static final int menu_settings = 2130968580;
        public static final int title_activity_demo_main = 2130968581;
    }
}
