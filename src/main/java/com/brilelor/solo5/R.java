package com.brilelor.solo5;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f05023b;
        public static final int purple_500 = 0x7f05023c;
        public static final int purple_700 = 0x7f05023d;
        public static final int teal_200 = 0x7f05024b;
        public static final int teal_700 = 0x7f05024c;
        public static final int white = 0x7f050252;

        private color() {}
    }

    public static final class drawable {
        public static final int back = 0x7f070058;
        public static final int bass = 0x7f070059;
        public static final int bt = 0x7f07005a;
        public static final int dialogue = 0x7f070068;
        public static final int ic_launcher_foreground = 0x7f07006b;
        public static final int icon = 0x7f070073;
        public static final int optic = 0x7f07009d;
        public static final int power = 0x7f07009e;
        public static final int rate = 0x7f07009f;
        public static final int solo5 = 0x7f0700a0;

        private drawable() {}
    }

    public static final class id {
        public static final int gridview = 0x7f0800c7;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b001c;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_foreground = 0x7f0d0001;
        public static final int ic_launcher_round = 0x7f0d0002;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0f001d;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Solo5 = 0x7f10023d;

        private style() {}
    }
}
