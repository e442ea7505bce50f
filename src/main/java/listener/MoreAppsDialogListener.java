package listener;

/**
 * Handed through the more-apps dialog to its dismiss listener, which casts it to the caller's
 * own type (MainActivity.MoreAppsCallback) to finish the back press.
 */
public interface MoreAppsDialogListener {
}
