/*
 * Swaps a layout or resource id for a variant chosen by screen size or by theme, and returns the
 * id unchanged when no variant applies. The two methods keep separate tables: layouts depend on
 * screen size alone, while the resource map mixes a theme choice with screen-size dimensions.
 */
package unnamed;

/**
 * Class mapping resource and layout ids to their variants for the current configuration
 */
public final class ResourceIdMapper {

    /**
     * The generic bottom navbar always becomes one of two variants, xlarge or compact; the other
     * listed layouts change only on xlarge screens. For example, on an xlarge screen bottom_navbar
     * maps to bottom_navbar_xlarge, not to bottom_navbar_compact_xlarge, because the outer switch
     * settles it first and the result is not mapped again.
     */
    public static int mapLayoutForTheme(int layoutId) {
        ViewUtils.isLegacyDevice();
        switch (layoutId) {
            case R.layout.bottom_navbar:
                layoutId = ScreenUtil.isXLarge() ? R.layout.bottom_navbar_xlarge : R.layout.bottom_navbar_compact;
                break;
            default:
                // Ids missing from the inner switch are returned as given, as are all ids on
                // screens that are not xlarge.
                if (ScreenUtil.isXLarge()) {
                    switch (layoutId) {
                        case R.layout.bottom_navbar_compact:
                            layoutId = R.layout.bottom_navbar_compact_xlarge;
                            break;
                        case R.layout.settings_base_header:
                            layoutId = R.layout.settings_base_header_xlarge;
                            break;
                        case R.layout.bookmark_folder_picker:
                            layoutId = R.layout.bookmark_folder_picker_xlarge;
                            break;
                        case R.layout.bookmark_folder_picker_compact:
                            layoutId = R.layout.bookmark_folder_picker_compact_xlarge;
                            break;
                        case R.layout.media_downloads_fragment:
                            layoutId = R.layout.media_downloads_fragment_xlarge;
                            break;
                    }
                }
                break;
        }
        return layoutId;
    }

    /**
     * The tab counter bubble depends only on the dark theme, whatever the screen size. The three
     * dimensions switch to their xlarge values only on xlarge screens, and any other id is
     * returned as given.
     */
    public static int mapResourceForTheme(int resId) {
        ViewUtils.isLegacyDevice();
        switch (resId) {
            case R.drawable.bubble_tab_counter:
                resId = (ThemeColors.isDarkTheme() ?
                        R.drawable.bubble_tab_counter_dark :
                        R.drawable.bubble_tab_counter);
                break;
            default:
                if (ScreenUtil.isXLarge()) {
                    switch (resId) {
                        case R.dimen.styleguide_button_height_white_icon:
                            resId = R.dimen.styleguide_button_height_white_icon_xlarge;
                            break;
                        case R.dimen.styleguide_icon_size:
                            resId = R.dimen.styleguide_icon_size_xlarge;
                            break;
                        case R.dimen.styleguide_textview_text_size_base:
                            resId = R.dimen.styleguide_textview_text_size_base_xlarge;
                            break;
                    }
                }
                break;
        }
        return resId;
    }
}
