/*
 * Shows the users saved in the app database as a two-column staggered grid and lets the user clear
 * them from the options menu. The fragment owns one `history` list that the adapter is built on,
 * and `refreshHistory` refills that same list from `database.userDao().getAll()` and then switches
 * between the empty text and the clear button. That refresh runs once at the end of `onCreateView`
 * and again on every `onResume`. The delete menu item opens a confirmation dialog whose yes button
 * is a `ClearHistoryClickListener` holding this fragment, which is where the clearing happens.
 */
package com.dorrefen.instaprofile.fragments;

import text.TextBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.activities.MainActivity;
import com.dorrefen.instaprofile.database.AppDatabase;
import com.dorrefen.instaprofile.models.User;
import com.utils.MyApplication;

import java.util.ArrayList;

import app.ui.lists.UserAdapter;

import listeners.HistoryItemClickListener;
import listeners.ClearHistoryClickListener;
import listeners.CancelClickListener;

public class HistoryFragment extends Fragment {

    public View rootView;
    public TextView emptyView;
    public UserAdapter adapter;
    public AppDatabase database;
    public RecyclerView historyList;
    public ImageView clearHistoryButton;
    /**
     * The adapter is handed this exact list, so `refreshHistory` clears and refills it in place;
     * replacing the reference would leave the adapter showing the old rows.
     */
    public ArrayList<User> history = new ArrayList<>();


    /**
     * Reloads the history from the database and shows the empty view
     * when there is nothing to list.
     */
    public final void refreshHistory(){
        // Needs `onCreateView` to have run first, because `database`, `adapter`, `emptyView` and
        // `clearHistoryButton` are all assigned there.
        history.clear();
        history.addAll( database.userDao().getAll() );
        adapter.notifyDataSetChanged();
        for (User p : history){
            System.out.println(TextBuilder.of("user-->").append(p.getUsername()).toString());
        }
        // With no rows the clear button becomes INVISIBLE, so it keeps its space in the layout,
        // while the empty text is shown; with one or more rows the empty text is GONE.
        if ( history.size() == 0 ) {
            emptyView.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.INVISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recent,container,false);
        database = AppDatabase.getDatabase(MyApplication.mainActivity);
        clearHistoryButton = (ImageView)  rootView.findViewById(R.id.clearHistoryButton);
        emptyView =  (TextView) rootView.findViewById(R.id.emptyView);
        // Starts hidden; the `refreshHistory` call below decides whether it is shown.
        emptyView.setVisibility(View.GONE);

        historyList = (RecyclerView) rootView.findViewById(R.id.historyList);
        historyList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        MainActivity activity = MyApplication.mainActivity;
        adapter = new UserAdapter(history);
        historyList.setAdapter(adapter);
        adapter.listener = new HistoryItemClickListener(this);
        // Fills the grid as soon as the view exists instead of waiting for `onResume`.
        refreshHistory();

        if (MyApplication.mainActivity != null){
            MyApplication.mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        }


        return rootView;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete item is handled here. The dialog cannot be dismissed without pressing a
        // button, so the user has to pick yes or no.
        if (item.getItemId() == R.id.menu_delete) {
            // alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.mainActivity);
            builder.setTitle(getString(R.string.strAlert));
            builder.setMessage(getString(R.string.strAlertHistory));
            builder.setCancelable(false).setPositiveButton(
                    getString(R.string.strYes),new ClearHistoryClickListener(this)
            );
            builder.setNegativeButton(getString(R.string.strNO), new CancelClickListener()
            );
            builder.create().show();

        }
        // Control reaches the superclass call for every item, including the delete item after its
        // dialog is shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.history_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, so entries saved while it was away show up.
        refreshHistory();
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Without this call the fragment's `onCreateOptionsMenu` and `onOptionsItemSelected` are
        // not invoked.
        setHasOptionsMenu(true);
        super.onViewCreated(view, savedInstanceState);
    }

}
