/*
 * Shares one file from the list through the system chooser. The file is turned into a content URI
 * by FileProvider. A SEND intent with read permission on that URI is then built: as an image share
 * for names ending in .jpg, or a video share for names ending in .mp4. The suffix check is
 * case-sensitive, and any other name does nothing. If no app can receive the intent, a toast is
 * shown.
 */
package app.ui.lists;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final File file;

    public ShareClickListener(FileAdapter fileAdapter, File file) {
        this.adapter = fileAdapter;
        this.file = file;
    }

    public final void onClick(View view) {
        Intent intent;
        // The authority is the application package name plus .provider, so a.b becomes
        // a.b.provider; getUriForFile throws if the file lies outside the provider's configured
        // paths.
        Uri uri = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getApplicationContext().getPackageName() + ".provider", this.file);
        if (this.file.toString().endsWith(".jpg")) {
            intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Without this flag, the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                this.adapter.context.startActivity(Intent.createChooser(intent, "Share Image using"));
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        } else if (this.file.toString().endsWith(".mp4")) {
            intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                this.adapter.context.startActivity(Intent.createChooser(intent, "Share Video using"));
            } catch (ActivityNotFoundException unused2) {
                Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
