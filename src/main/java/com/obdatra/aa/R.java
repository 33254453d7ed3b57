package com.obdatra.aa;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;

        public static final int main = 0x7f05005f;

        public static final int progress = 0x7f0500bf;

        public static final int purple_200 = 0x7f0500c0;

        public static final int purple_500 = 0x7f0500c1;

        public static final int purple_700 = 0x7f0500c2;

        public static final int teal_200 = 0x7f0500d0;

        public static final int teal_700 = 0x7f0500d1;

        public static final int white = 0x7f0500d6;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_baseline_access_time_24 = 0x7f070067;

        public static final int ic_launcher_background = 0x7f07006a;

        public static final int ic_launcher_foreground = 0x7f07006b;
    }

    public static final class id {
        private id() {}

        public static final int ll_loading = 0x7f0800d2;

        public static final int ll_webView = 0x7f0800d3;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0b001c;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0d0000;

        public static final int splash = 0x7f0d0001;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0f001c;
    }

    public static final class style {
        private style() {}

        public static final int Theme_recreation = 0x7f1001d2;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f120000;

        public static final int data_extraction_rules = 0x7f120001;
    }
}
