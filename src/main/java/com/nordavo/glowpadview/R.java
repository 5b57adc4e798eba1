package com.nordavo.glowpadview;

public final class R {

    public static final class attr {
        public static final int alwaysTrackFinger = 2130772182;
        public static final int directionDescriptions = 2130772172;
        public static final int feedbackCount = 2130772181;
        public static final int glowRadius = 2130772178;
        public static final int handleDrawable = 2130772173;
        public static final int innerRadius = 2130772176;
        public static final int jewelColor = 2130772009;
        public static final int jewelOffset = 2130772008;
        public static final int jewelRadius = 2130772007;
        public static final int outerRadius = 2130772177;
        public static final int outerRingDrawable = 2130772174;
        public static final int pointDrawable = 2130772175;
        public static final int snapMargin = 2130772180;
        public static final int targetDescriptions = 2130772171;
        public static final int targetDrawables = 2130772170;
        public static final int vibrationDuration = 2130772179;
    }

    public static final class dimen {
        public static final int glowpadview_glow_radius = 2131361899;
        public static final int glowpadview_inner_radius = 2131361900;
        public static final int glowpadview_margin_bottom = 2131361901;
        public static final int glowpadview_margin_right = 2131361902;
        public static final int glowpadview_outerring_diameter = 2131361903;
        public static final int glowpadview_snap_margin = 2131361904;
        public static final int glowpadview_target_placement_radius = 2131361905;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837651;
        public static final int ic_lockscreen_glowdot = 2130837654;
        public static final int ic_lockscreen_handle_normal = 2130837657;
        public static final int ic_lockscreen_handle_pressed = 2130837658;
    }

    public static final class string {
        public static final int app_name = 2131230778;
    }

    public static final class styleable {
        public static final int AnalogClock_jewelColor = 2;
        public static final int AnalogClock_jewelOffset = 1;
        public static final int AnalogClock_jewelRadius = 0;
        public static final int GlowPadView_alwaysTrackFinger = 13;
        public static final int GlowPadView_android_gravity = 0;
        public static final int GlowPadView_directionDescriptions = 3;
        public static final int GlowPadView_feedbackCount = 12;
        public static final int GlowPadView_glowRadius = 9;
        public static final int GlowPadView_handleDrawable = 4;
        public static final int GlowPadView_innerRadius = 7;
        public static final int GlowPadView_outerRadius = 8;
        public static final int GlowPadView_outerRingDrawable = 5;
        public static final int GlowPadView_pointDrawable = 6;
        public static final int GlowPadView_snapMargin = 11;
        public static final int GlowPadView_targetDescriptions = 2;
        public static final int GlowPadView_targetDrawables = 1;
        public static final int GlowPadView_vibrationDuration = 10;
        public static final int[] AnalogClock = {2130772007, 2130772008, 2130772009};
        public static final int[] GlowPadView = {16842927, 2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182};
    }
}
