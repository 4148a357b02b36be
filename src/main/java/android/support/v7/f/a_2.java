package android.support.v7.f;

public final class a_2 {

    /**
     * Each name has its own value; callers hold only the number, so changing a value silently
     * points that name at a different ID.
     */
    public static final class a_3 {
        public static final int compat_button_inset_horizontal_material = 0x7f070070;
        public static final int compat_button_inset_vertical_material = 0x7f070071;
        public static final int compat_button_padding_horizontal_material = 0x7f070072;
        public static final int compat_button_padding_vertical_material = 0x7f070073;
        public static final int compat_control_corner_material = 0x7f070074;
        public static final int fastscroll_default_thickness = 0x7f0700aa;
        public static final int fastscroll_margin = 0x7f0700ab;
        public static final int fastscroll_minimum_range = 0x7f0700ac;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700b7;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700b8;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700b9;
        public static final int notification_action_icon_size = 0x7f0700c0;
        public static final int notification_action_text_size = 0x7f0700c1;
        public static final int notification_big_circle_margin = 0x7f0700c2;
        public static final int notification_content_margin_start = 0x7f0700c3;
        public static final int notification_large_icon_height = 0x7f0700c4;
        public static final int notification_large_icon_width = 0x7f0700c5;
        public static final int notification_main_column_padding_top = 0x7f0700c6;
        public static final int notification_media_narrow_margin = 0x7f0700c7;
        public static final int notification_right_icon_size = 0x7f0700c8;
        public static final int notification_right_side_padding_top = 0x7f0700c9;
        public static final int notification_small_icon_background_padding = 0x7f0700ca;
        public static final int notification_small_icon_size_as_large = 0x7f0700cb;
        public static final int notification_subtext_size = 0x7f0700cc;
        public static final int notification_top_pad = 0x7f0700cd;
        public static final int notification_top_pad_large_text = 0x7f0700ce;
    }

    public static final class b {
        /**
         * Each FontFamily_ constant below is a zero-based position in this array, so these six
         * entries must keep this order; values run in ascending order.
         */
        public static final int[] FontFamily = {
                0x7f0400d6,
                0x7f0400d7,
                0x7f0400d8,
                0x7f0400d9,
                0x7f0400da,
                0x7f0400db
        };
        /**
         * Valid indices are 0 to 5, one per array entry; 6 would be out of bounds.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * Index constants 0 to 2 follow this listed order; inserting an entry anywhere but the end
         * shifts every later index.
         */
        public static final int[] FontFamilyFont = {
                0x7f0400d4,
                0x7f0400dc,
                0x7f0400dd
        };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * All eleven entries are in ascending numeric order, and the index constants below count
         * from zero along that order.
         */
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1,
                0x7f0400cd,
                0x7f0400ce,
                0x7f0400cf,
                0x7f0400d0,
                0x7f0400d1,
                0x7f04010b,
                0x7f04018d,
                0x7f0401ac,
                0x7f0401b2
        };
        /**
         * Listed out of numeric order: index 1 selects 0x010100f1, while orientation at 0 selects
         * 0x010100c4.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        /**
         * The highest index, 10, is the array length 11 minus one.
         */
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
