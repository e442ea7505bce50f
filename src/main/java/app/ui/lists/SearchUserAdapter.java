/*
 * Shows user search results in a RecyclerView, with avatar, username, full name and a verified
 * badge on each row. A row's view type comes from the user's display type. Every type is inflated
 * with the same row layout, and only type 0 rows get filled in. A click on a row passes the
 * holder's current adapter position to the listener field, which the constructor does not set.
 * Exceptions while binding are caught, so a row can end up only partly filled.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.models.InstaUser;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import adapters.ItemClickListener;

public final class SearchUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemClickListener listener;
    public List<InstaUser> users;

    public final class SearchUserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView fullNameView;
        public TextView usernameView;
        public ImageView verifiedIcon;

        public SearchUserViewHolder(View view) {
            super(view);
            this.avatarView = (CircleImageView) view.findViewById(com.airbnb.lottie.R.id.image);
            this.usernameView = (TextView) view.findViewById(R.id.usernameTv);
            this.fullNameView = (TextView) view.findViewById(R.id.fullnameTv);
            this.verifiedIcon = (ImageView) view.findViewById(R.id.verifiedIcon);
            view.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // The position is read at click time, so it follows rows that moved after
                    // binding; it can be NO_POSITION (-1) while the row is being removed.
                    SearchUserAdapter.this.listener.onItemClick(SearchUserViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    public SearchUserAdapter(List<InstaUser> list) {
        this.users = list;
    }

    public final int getItemCount() {
        List<InstaUser> list = this.users;
        // A null list counts as zero rows instead of failing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final int getItemViewType(int i) {
        // The returned type reaches onCreateViewHolder, but that method builds the same holder for
        // every type.
        return this.users.get(i).getDisplay_type();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        try {
            InstaUser instaUser = this.users.get(i);
            // Rows of any other display type keep whatever the inflated layout holds.
            if (holder.getItemViewType() == 0) {
                SearchUserViewHolder searchUserViewHolder = (SearchUserViewHolder) holder;
                // The placeholder shows during loading, and the same drawable is used if the
                // picture URL fails.
                Picasso.get().load(instaUser.getProfile_pic_url()).error(R.drawable.man_user).placeholder(R.drawable.man_user).into(searchUserViewHolder.avatarView);
                searchUserViewHolder.usernameView.setText(instaUser.getUsername());
                try {
                    if (instaUser.isIs_verified()) {
                        // Invisible still takes space, so the text does not shift between
                        // verified and unverified rows.
                        searchUserViewHolder.verifiedIcon.setVisibility(View.VISIBLE);
                    } else {
                        searchUserViewHolder.verifiedIcon.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                searchUserViewHolder.fullNameView.setText(instaUser.getFull_name());
                return;
            }
        } catch (Exception unused) {
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching keeps the layout's own size parameters,
        // and the RecyclerView attaches the row itself.
        return new SearchUserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_search_user, viewGroup, false));
    }
}
