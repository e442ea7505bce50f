package app.ui.lists;

import android.view.View;

/**
 * Returning false leaves the long press unconsumed.
 */
public final class LongClickIgnoreListener implements View.OnLongClickListener {
    public final boolean onLongClick(View view) {
        return false;
    }
}
