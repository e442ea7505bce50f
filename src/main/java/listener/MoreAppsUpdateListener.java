package listener;

import com.gartavik.moreapps.model.MoreAppsDetails;

import java.util.ArrayList;

public interface MoreAppsUpdateListener {
    /** Called once a fetch has saved a non-empty list. */
    void onAppsUpdated(ArrayList<MoreAppsDetails> apps);
}
