package network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public final class NetworkUtils {

    /**
     * True when the platform reports an active, connected network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Tells the user by a toast when the phone is offline.
     */
    public static void checkConnection(Activity activity) {
        if (!isConnected(activity)) {
            Toast.makeText(activity, "Internet network is not connected! Please enable phone internet.", Toast.LENGTH_LONG).show();
        }
    }
}
