package com.valvizo.hellescape;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int app_name = 2131951650;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int app_icon = 2131755008;
        public static int app_icon_round = 2131755009;
    }
}
