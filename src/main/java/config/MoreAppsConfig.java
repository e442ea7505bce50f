package config;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.gartavik.moreapps.R;

import java.util.ArrayList;
import java.util.List;

public final class MoreAppsConfig {
    public int layoutRes = R.layout.more_apps_dialog;
    public int itemLayout = R.layout.more_apps_item;
    // 0 means not set; the caller fills in the app's theme colour
    public int themeColor;
    public List<String> excludedPackages = new ArrayList<>();

    /**
     * The theme's colorPrimary as "#RRGGBB". Throws Resources.NotFoundException when the theme
     * does not set it.
     */
    public static String appThemeColor(Context context) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);

        final int color;
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT)
            color = value.data;
        else
            color = ContextCompat.getColor(context, value.resourceId);

        return String.format("#%06X", color & 0xFFFFFF);
    }
}
