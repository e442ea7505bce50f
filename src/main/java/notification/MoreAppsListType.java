/*
 * Gson TypeToken capturing ArrayList<MoreAppsDetails> so deserialization keeps the element type.
 */
package notification;

import com.google.gson.reflect.TypeToken;
import com.gartavik.moreapps.model.MoreAppsDetails;

import java.util.ArrayList;

public final class MoreAppsListType extends TypeToken<ArrayList<MoreAppsDetails>> {
}
