package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.AppItemClickHandler;

import com.gartavik.moreapps.R;
import com.gartavik.moreapps.model.MoreAppsDetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {
    public final ArrayList<MoreAppsDetails> items = new ArrayList<>();
    public AppItemClickHandler clickListener;
    private final int itemLayout;
    private final int themeColor;

    public MoreAppsAdapter(int itemLayout, int themeColor) {
        this.itemLayout = itemLayout;
        this.themeColor = themeColor;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        final AppViewHolder holder = new AppViewHolder(view);
        view.setOnClickListener(v -> {
            final int position = holder.getBindingAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION)
                clickListener.onAppClick(items.get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        final MoreAppsDetails app = items.get(position);
        holder.name.setText(app.name);
        holder.description.setText(app.description);
        holder.rating.setText(holder.itemView.getContext().getString(R.string.more_apps_rating, app.rating));
        holder.rating.setTextColor(themeColor);

        if (TextUtils.isEmpty(app.imageLink)) {
            Picasso.get().cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        } else {
            Picasso.get().load(app.imageLink).into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView description;
        final TextView rating;

        AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.img_more_app_icon);
            name = view.findViewById(R.id.txt_more_app_name);
            description = view.findViewById(R.id.txt_more_app_description);
            rating = view.findViewById(R.id.txt_more_app_rating);
        }
    }
}
