package app.ui.lists;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Receives media scanner callbacks and ignores both, so scan results are never acted on.
 */
public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final void onScanCompleted(String str, Uri uri) {
    }

    public final void onMediaScannerConnected() {
    }
}
