package com.jalnolin.android.experiment;

/**
 * Contains string, layout, and identifier references
 */
public final class R {
    private R(){}

    public static final class string {
        public static final int app_name = 2131820665;

        public static final int save = 2131821470;

        private string(){}
    }

    public static final class layout {
        public static final int experiment_settings_activity = 2131493084;

        public static final int experiment_setting_row = 2131493083;

        private layout(){}
    }

    public static final class id {
        public static final int experiment_spinner_variant = 2131296889;

        public static final int save = 2131297398;

        public static final int experiment_name = 2131296888;

        private id(){}
    }

}
