package com.xw.repo;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_hidePwdDrawable = 3;
        public static final int XEditText_x_pattern = 4;
        public static final int XEditText_x_separator = 5;
        public static final int XEditText_x_showPwdDrawable = 6;
        public static final int XEditText_x_togglePwdDrawableEnable = 7;
        public static final int[] XEditText = {com.Foreveross.paidui.R.attr.x_clearDrawable, com.Foreveross.paidui.R.attr.x_disableClear, com.Foreveross.paidui.R.attr.x_disableEmoji, com.Foreveross.paidui.R.attr.x_hidePwdDrawable, com.Foreveross.paidui.R.attr.x_pattern, com.Foreveross.paidui.R.attr.x_separator, com.Foreveross.paidui.R.attr.x_showPwdDrawable, com.Foreveross.paidui.R.attr.x_togglePwdDrawableEnable};

        private styleable() {
        }
    }

    public static final class attr {
        public static final int x_clearDrawable = 2130903658;
        public static final int x_disableClear = 2130903659;
        public static final int x_disableEmoji = 2130903660;
        public static final int x_hidePwdDrawable = 2130903661;
        public static final int x_pattern = 2130903662;
        public static final int x_separator = 2130903663;
        public static final int x_showPwdDrawable = 2130903664;
        public static final int x_togglePwdDrawableEnable = 2130903665;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623967;

        private string() {
        }
    }

    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 2131165454;
        public static final int x_et_svg_ic_hide_password_24dp = 2131165455;
        public static final int x_et_svg_ic_show_password_24dp = 2131165456;

        private drawable() {
        }
    }
}
