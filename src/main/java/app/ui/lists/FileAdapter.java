/*
 * Shows a list of files in a RecyclerView, one row per entry in the files list. Each row has the
 * file name, a thumbnail loaded by Picasso, and share and delete buttons. Each bind attaches new
 * click listeners: a thumbnail tap reports the row position to the listener field, while share and
 * delete get the row's File. DeleteClickListener removes entries from the files list directly and
 * then notifies this adapter.
 */
package app.ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrefen.instaprofile.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import adapters.ItemClickListener;

public final class FileAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor does not set this; PositionClickListener reads it when a thumbnail is
     * tapped.
     */
    public ItemClickListener listener;
    public ArrayList<File> files;

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView imageView;
        public TextView nameView;
        public ImageView shareButton;

        public FileViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(com.airbnb.lottie.R.id.content);
            this.imageView = (ImageView) view.findViewById(com.airbnb.lottie.R.id.image);
            this.shareButton = (ImageView) view.findViewById(R.id.shareID);
            this.deleteButton = (ImageView) view.findViewById(R.id.deleteID);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_file, (ViewGroup) null));
    }

    public FileAdapter(Context context, ArrayList<File> files) {
        this.files = files;
        this.context = context;
    }

    public final int getItemCount() {
        return this.files.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        File file = this.files.get(i);
        fileViewHolder.nameView.setText(file.getName());
        // The placeholder shows while the image loads, and the same drawable replaces a file that
        // Picasso cannot decode.
        Picasso.get().load(file.getAbsoluteFile()).error(R.drawable.man_user).placeholder(R.drawable.man_user).into(fileViewHolder.imageView);
        // Listeners are replaced on every bind, so a recycled row never keeps a previous file's
        // actions.
        fileViewHolder.imageView.setOnClickListener(new PositionClickListener(this, i));
        fileViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, file));
        fileViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, file));
    }
}
