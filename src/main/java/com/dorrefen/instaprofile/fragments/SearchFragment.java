/*
 * Takes a username or profile link typed by the user, reduces it to a single query string and
 * opens `LoadingActivity` with it as the "search" extra. `search` is the gate: when the "pull"
 * preference is empty and the "ARewarded" preference is not, an odd `searchCount` shows a dialog
 * and stores the query in `pendingQuery` instead of searching. `startSearch` raises `searchCount`,
 * checks the network, hides the hint for good and launches the activity. `onActivityResult` with
 * request code 10 re-runs `pendingQuery` once "pull" is non-empty. The static `instance`, set in
 * `onCreateView`, supplies the context for `search` and `onActivityResult`, so the view must be
 * created before either runs.
 */
package com.dorrefen.instaprofile.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.activities.LoadingActivity;
import com.utils.MyApplication;

import network.NetworkUtils;

import listeners.SearchCountDownTimer;
import listeners.SearchKeyListener;
import listeners.SearchClickListener;
import listeners.AuthDialogClickListener;
import listeners.DismissClickListener;
import listeners.RewardedAdClickListener;

import decoding.StringDecoder;

import text.TextBuilder;

public class SearchFragment extends Fragment {

    public View infoView,rootView;
    /**
     * Starts at 1 and is raised only by `startSearch`, so showing the dialog alone does not change
     * its parity.
     */
    public int searchCount = 1;
    public EditText searchField;
    public FrameLayout adContainer;
    public LinearLayout hintLayout;
    /**
     * `instance` always points at the fragment whose view was created last. `pendingQuery` holds
     * the query that is waiting behind the dialog.
     */
    public String query; public static SearchFragment instance; public String pendingQuery;

    /**
     * Clears focus, hides the soft keyboard using the field's window token and keeps the keyboard
     * hidden for the window; any exception is printed and ignored.
     */
    public static void hideKeyboard(SearchFragment searchFragment) {
        try {
            searchFragment.searchField.clearFocus();
            InputMethodManager imm = (InputMethodManager) MyApplication.mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchFragment.searchField.getWindowToken(), 0);
            MyApplication.mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void search(SearchFragment searchFragment, String query) {
        // Reads the preferences through `instance` rather than through the `searchFragment`
        // argument.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(SearchFragment.instance.getContext());
        // Gating applies only while "pull" is empty (its default); once "pull" holds a value,
        // every call goes straight to `startSearch`.
        if (settings.getString("pull", "").equals("")) {
            String key = MyApplication.key;
            // Example: with "ARewarded" set, the first search has count 1, so the dialog shows. If
            // the held query later runs through `startSearch`, the count becomes 2 and the next
            // search goes straight through; at 3 the dialog shows again. Cancelling leaves the
            // count at 1, so the next search asks again.
            if (!settings.getString("ARewarded", "").equals("") && searchFragment.searchCount % 2 == 1) {
                searchFragment.pendingQuery = query;
                try {
                    // setup the alert builder
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SearchFragment.instance.getContext());
                    dialogBuilder.setTitle(searchFragment.getString(R.string.strLoginTitle))
                            .setMessage(searchFragment.getString(R.string.strLoginDesc))
                            .setCancelable(true)
                            .setPositiveButton(searchFragment.getString(R.string.strWATCH_VIDEO), new RewardedAdClickListener(searchFragment))
                            .setNegativeButton(searchFragment.getString(R.string.strCancel), new DismissClickListener())
                            .setNeutralButton(searchFragment.getString(R.string.strLogin), new AuthDialogClickListener(searchFragment));
                    // create alert dialog
                    AlertDialog instatdialog = dialogBuilder.create();
                    // show alert dialog
                    instatdialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Skips `startSearch`; from here the dialog's button listeners decide what happens
                // with `pendingQuery`.
                return;
            }
        }
        searchFragment.startSearch(query);
    }

    public final void startSearch(String text) {
        try {
            // The counter goes up before the network check, so an attempt made while offline still
            // flips the parity used by `search`.
            searchCount = searchCount + 1;
            if (!NetworkUtils.isConnected(MyApplication.mainActivity)) {
                Toast.makeText(MyApplication.mainActivity, "Internet network is not connected! Please enable phone internet.", Toast.LENGTH_LONG).show();
                // This return leaves the whole method, so `LoadingActivity` is only started when
                // the network check passes.
                return;
            }

            try {
                // Saving "HideHint" makes `onCreateView` hide the hint on every later view, not
                // only this one.
                PreferenceManager.getDefaultSharedPreferences(MyApplication.mainActivity).edit().putBoolean("HideHint", true).commit();
                hintLayout.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            infoView.setVisibility(View.GONE);
            PreferenceManager.getDefaultSharedPreferences(MyApplication.mainActivity).getInt("jsonH", 1);
            query = text;
            String before = "";
            try {
                before = StringDecoder.decode("aW5zdGFncmFtLmNvbS8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the text contains the decoded marker, only the part after its first occurrence is
            // kept, cut at the first '?'. For example, marker + "name?x=1" becomes "name".
            if (query.contains(before)) {
                query = text.substring(query.indexOf(before) + before.length());
                if (query.contains("?")) {
                    query = query.substring(0, query.indexOf("?"));
                }
            }
            // Spaces and plus signs both become '%', so "john doe" becomes "john%doe".
            query = query.replace(" ", "" + "%");
            query = query.replace("+", "" + "%");
        } catch (Exception e) {
        }
        try {
            // Any exception in the block above is swallowed, and the launch still goes ahead with
            // whatever `query` holds at that point.
            Intent i = new Intent(MyApplication.mainActivity, LoadingActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("search", query);
            startActivity(i);
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String key = PreferenceManager.getDefaultSharedPreferences(SearchFragment.instance.getContext()).getString("pull", "");
        // Request code 10 resumes the held query, but only if "pull" has been set in the meantime;
        // otherwise the query stays pending.
        if (requestCode == 10 && !key.equals("")) {
            startSearch(pendingQuery);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search,container,false);
        searchField = (EditText) rootView.findViewById(R.id.search_et);
        final ImageButton searchBtn = (ImageButton) rootView.findViewById(R.id.search_button);
        hintLayout = (LinearLayout) rootView.findViewById(R.id.search_etA);
        infoView = rootView.findViewById(R.id.infoView);
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MyApplication.mainActivity);
            Boolean hideHint = Boolean.valueOf(settings.getBoolean("HideHint", false));
            // The hint stays hidden once any earlier search has stored "HideHint".
            if (hideHint != null && hideHint.booleanValue()) {
                hintLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {}

        try {
            // Focus the search field so the soft keyboard can show up.
            searchField.requestFocus();

        } catch (Exception e) {
            e.printStackTrace();
        }
        searchField.setOnKeyListener( new SearchKeyListener(this) );

        // click listener of the search button.
        rootView.findViewById(R.id.search_button).setOnClickListener( new SearchClickListener(this));

        // Set only here, so `search` and `onActivityResult` depend on this fragment's view having
        // been created.
        instance = this;
        this.adContainer = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
        // A new `SearchCountDownTimer` is started each time the view is created, bound to this
        // fragment.
        new SearchCountDownTimer(this,12000).start();
        return rootView;
    }

    /**
     * @param item of the selected
     *             option menuItems
     * @return boolean
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intent shareIntent;
        switch (item.getItemId()) {
            case R.id.menu_rate:
                // The store app's market link is tried first. If no activity handles it, the
                // `ActivityNotFoundException` branch opens the web store page with the same
                // package name.
                shareIntent = new Intent("android.intent.action.VIEW", Uri.parse(TextBuilder.of("market://details?id=")
                        .append(MyApplication.mainActivity.getPackageName())
                        .toString()));
                // On Lollipop and later, the store opens as its own document and is left out of
                // the history stack.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                try {
                    startActivity(shareIntent);
                    // On success this break leaves the switch directly, so the fallback branch is
                    // skipped.
                    break;
                } catch (ActivityNotFoundException e) {
                    shareIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse(TextBuilder.of("http://play.google.com/store/apps/details?id=")
                                    .append(MyApplication.mainActivity.getPackageName())
                                    .toString()));
                    startActivity(shareIntent);

                }
                break;
            case R.id.menu_share:
                /*
                *
                * share intent implementation
                *
                * */
                shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, TextBuilder.of("Hey check out this app at: https://play.google.com/store/apps/details?id=")
                        .append(MyApplication.mainActivity.getPackageName())
                        .toString());
                // Sends plain text with `ACTION_SEND`, letting the system offer the apps that
                // accept it.
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;

            case R.id.menu_about:
                try {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MyApplication.mainActivity);

                    // "1.0" stays as the version shown if the package info lookup throws.
                    String version = "1.0";
                    try {
                        version = MyApplication.mainActivity.getPackageManager().getPackageInfo(MyApplication.mainActivity.getPackageName(), 0).versionName;
                    } catch (Exception e2) {
                    }
                    dialogBuilder.setTitle(getString(R.string.app_name) + " version " + version).setMessage("Sample Apps").setCancelable(true).setPositiveButton(getString(R.string.strOK), null);
                    AlertDialog alertsharebookmarked = dialogBuilder.create();
                    alertsharebookmarked.show();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
        }
        // Every item, whether handled above or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Turns on this fragment's options menu so the rate, share and about items appear.
        setHasOptionsMenu(true);
        super.onViewCreated(view, savedInstanceState);
    }

}
