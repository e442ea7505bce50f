/*
 * Gives the path of a folder named after the app inside the shared Downloads directory, creating
 * it first when missing.
 */
package storage;

import android.content.Context;
import android.os.Environment;

import com.dorrefen.instaprofile.R;

import java.io.File;

public final class Functions {

    /**
     * Returns the app's download folder, creating it when missing.
     */
    public static String createDir(Context context) {
        // The folder name comes from the app_name string resource, so it follows that resource's
        // value.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
