/*
 * Shows a list of users as cards, each with the username as title and an image loaded from the
 * user's HD picture URL. Tapping a card passes its current adapter position to the listener field.
 * Long presses go to a listener that does not consume them. A null user list is treated as empty.
 */
package app.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.models.User;
import com.squareup.picasso.Picasso;

import java.util.List;

import adapters.ItemClickListener;

public final class UserAdapter extends RecyclerView.Adapter {
    public ItemClickListener listener;
    public List<User> users;

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public UserViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.card_multipurpose_title);
            this.imageView = (ImageView) view.findViewById(com.airbnb.lottie.R.id.image);
            view.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // The position is looked up at click time, so it follows cards that moved
                    // after binding.
                    UserAdapter.this.listener.onItemClick(UserViewHolder.this.getAdapterPosition());
                }
            });
            view.setOnLongClickListener(new LongClickIgnoreListener());
        }
    }

    public UserAdapter(List<User> list) {
        this.users = list;
    }

    public final int getItemCount() {
        List<User> list = this.users;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        User user = this.users.get(i);
        // A null username leaves the title untouched instead of setting null text.
        if (user.getUsername() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(user.getUsername());
            userViewHolder.titleView.setText(sb.toString());
        }
        // Without a picture URL no load starts, so the image view keeps its current drawable.
        if (user.getHd_dp() != null) {
            Picasso.get().load(user.getHd_dp()).error(R.drawable.man_user).placeholder(R.drawable.man_user).into(userViewHolder.imageView);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_multipurpose, (ViewGroup) null));
    }
}
