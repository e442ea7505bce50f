// Stand-in for the support library's android.support.media.ExifInterface, which Picasso 2.71828's
// FileRequestHandler uses to read a file's EXIF orientation. Hands on to the platform's
// android.media.ExifInterface; only the members Picasso uses are provided.
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    public static final String TAG_ORIENTATION = android.media.ExifInterface.TAG_ORIENTATION;
    public static final int ORIENTATION_NORMAL = android.media.ExifInterface.ORIENTATION_NORMAL;

    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
