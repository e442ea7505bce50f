/*
 * Handles a row's delete button. A click opens a confirmation dialog that the user cannot cancel
 * from outside its buttons. Confirming deletes the file from storage, removes its entry from the
 * adapter's files list, refreshes the list and asks the media scanner to rescan the path. Cancel
 * only closes the dialog. If the list becomes empty, the hosting activity is closed, which needs
 * the adapter's context to be an Activity.
 */
package app.ui.lists;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class DeleteClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final File file;

    public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
        public final File fileToDelete;
        public final File originalFile;

        public DeleteConfirmListener(File fileToDelete, File originalFile) {
            this.fileToDelete = fileToDelete;
            this.originalFile = originalFile;
        }

        public final void onClick(DialogInterface dialogInterface, int i) {
            try {
                // A file that is already gone from storage is not removed from the list; the
                // dialog just closes.
                if (this.fileToDelete.exists()) {
                    boolean delete = this.fileToDelete.delete();
                    // A file that could not be deleted keeps its entry.
                    if (!delete) {
                        Toast.makeText(DeleteClickListener.this.adapter.context, "File could not be deleted!", Toast.LENGTH_SHORT).show();
                        dialogInterface.dismiss();
                        return;
                    }
                    // indexOf matches by File.equals, which compares paths. So the new File built
                    // in the dialog still finds the list entry; i is the dialog's button, not a row.
                    int position = DeleteClickListener.this.adapter.files.indexOf(this.fileToDelete);
                    DeleteClickListener.this.adapter.files.remove(this.fileToDelete);
                    DeleteClickListener.this.adapter.notifyItemRemoved(position);
                    DeleteClickListener.this.adapter.notifyItemRangeChanged(position, DeleteClickListener.this.adapter.files.size());
                    DeleteClickListener.this.adapter.notifyDataSetChanged();
                    Toast.makeText(DeleteClickListener.this.adapter.context, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                    // Once the last file is gone there is nothing left to show, so the activity
                    // finishes; the cast needs the context to be an Activity.
                    if (DeleteClickListener.this.adapter.files.size() == 0) {
                        ((Activity) DeleteClickListener.this.adapter.context).finish();
                    }
                    if (delete) {
                        // Rescanning the deleted path lets the media store update its record;
                        // MediaScanListener ignores the scan result.
                        MediaScannerConnection.scanFile(DeleteClickListener.this.adapter.context, new String[]{this.originalFile.getPath(), DeleteClickListener.this.file.getPath()}, new String[]{"image/jpg", "video/mp4"}, new MediaScanListener());
                    }
                }
                dialogInterface.dismiss();
            } catch (Exception unused) {
            }
        }
    }

    public DeleteClickListener(FileAdapter fileAdapter, File file) {
        this.adapter = fileAdapter;
        this.file = file;
    }

    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("Delete Alert!");
        builder.setMessage("Are you sure you want to delete this file?");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", new CancelClickListener());
        // The confirm listener gets a new File with the same path, plus the bound File itself.
        builder.setPositiveButton("Delete", new DeleteConfirmListener(new File(this.file.getPath()), this.file));
        builder.create().show();
    }
}
