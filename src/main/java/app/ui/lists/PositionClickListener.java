/*
 * Forwards a thumbnail tap to the adapter's listener, with the position captured when the row was
 * bound.
 */
package app.ui.lists;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;

    public PositionClickListener(FileAdapter fileAdapter, int i) {
        this.adapter = fileAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        this.adapter.listener.onItemClick(this.position);
    }
}
