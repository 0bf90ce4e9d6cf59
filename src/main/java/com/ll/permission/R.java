package com.ll.permission;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int dialog_bg_color = 2131099775;
        public static int dialog_cancel_color = 2131099776;
        public static int dialog_title_color = 2131099777;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int dialog_bg = 2131230948;
        public static int dialog_bg_dark = 2131230949;
        public static int icon_calendar = 2131231107;
        public static int icon_camera = 2131231108;
        public static int icon_microphone = 2131231115;
        public static int icon_orientation = 2131231117;
        public static int icon_photoalbum = 2131231118;
        public static int icon_sensor = 2131231120;
        public static int icon_shutdown_01 = 2131231121;
        public static int icon_store = 2131231122;
        public static int icon_telephone = 2131231123;
        public static int shape_cancel_btn_bg = 2131231427;
        public static int shape_confirm_btn_bg = 2131231432;
        public static int shape_confirm_btn_bgs = 2131231433;
        public static int shape_icon_bg = 2131231439;
    }

    public static final class id {
        private id() {
        }

        public static int dialogRoot = 2131296516;
        public static int ivClose = 2131296757;
        public static int ivIcon = 2131296767;
        public static int rlContent = 2131297173;
        public static int tvCancel = 2131297424;
        public static int tvConfirm = 2131297426;
        public static int tvContent = 2131297427;
        public static int tvTitle = 2131297462;
        public static int tvTop = 2131297463;
    }

    public static final class layout {
        private layout() {
        }

        public static int dialog_permission_after = 2131493010;
        public static int dialog_permission_preview = 2131493011;
        public static int dialog_permission_request_tip = 2131493012;
    }

    public static final class style {
        private style() {
        }

        public static int StyleBaseDialog = 2131952072;
    }
}
