package databinding;

import androidx.appcompat.widget.Toolbar;

/**
 * Holds the views of app_bar_main that MainActivity reads.
 */
public final class AppBarMainBinding {
    public final Toolbar toolbar;

    public AppBarMainBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
