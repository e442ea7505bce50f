/*
 * Keeps the more-apps list as one Gson JSON string in AppPreferences under MORE_APPS_LIST;
 * saveApps overwrites the whole list and getSavedApps reads it back.
 */
package storage;

import android.content.Context;

import com.gartavik.moreapps.model.MoreAppsDetails;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import notification.AppPreferences;
import notification.MoreAppsListType;

public final class MoreAppsStorage {
    private static final String KEY_APPS = "MORE_APPS_LIST";

    /** The last saved list, or an empty one when nothing was saved. */
    public static ArrayList<MoreAppsDetails> getSavedApps(Context context) {
        final String json = AppPreferences.getInstance(context).getValue(KEY_APPS, "");
        // Gson returns null for the empty-string default, so when nothing was ever saved the null
        // check below yields a new empty list instead.
        final ArrayList<MoreAppsDetails> apps = new Gson().fromJson(json, new MoreAppsListType().getType());
        return apps != null ? apps : new ArrayList<MoreAppsDetails>();
    }

    public static void saveApps(Context context, List<MoreAppsDetails> apps) {
        AppPreferences.getInstance(context).putValue(KEY_APPS, new Gson().toJson(apps));
    }
}
