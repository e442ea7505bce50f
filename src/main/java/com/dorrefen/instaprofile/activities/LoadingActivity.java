package com.dorrefen.instaprofile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.database.AppDatabase;
import com.dorrefen.instaprofile.models.InstaUser;
import com.dorrefen.instaprofile.models.User;
import com.dorrefen.instaprofile.utils.LinearLayoutManagerWrapper;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.utils.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.lists.SearchUserAdapter;

/**
 * Looks up the "search" extra at the search service and lists the matching profiles; a tapped
 * profile is kept in the history and opened in MedActivity.
 */
public class LoadingActivity extends AppCompatActivity {
    public final List<InstaUser> users = new ArrayList<>();
    public SearchUserAdapter adapter;
    public ProgressBar progress;
    public TextView status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        progress = findViewById(R.id.progress);
        status = findViewById(R.id.tvStatus);
        RecyclerView list = findViewById(R.id.searchList);
        list.setLayoutManager(new LinearLayoutManagerWrapper(this));
        adapter = new SearchUserAdapter(users);
        adapter.listener = position -> openUser(users.get(position));
        list.setAdapter(adapter);

        final String query = getIntent().getStringExtra("search");
        status.setText("Searching " + query + "...");
        final String cookie = PreferenceManager.getDefaultSharedPreferences(this).getString("pull", "");
        final String address = getString(R.string.search_service_url);
        new Thread(() -> {
            List<InstaUser> found = null;
            try {
                found = fetchUsers(address, query, cookie);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final List<InstaUser> result = found;
            runOnUiThread(() -> showUsers(query, result));
        }).start();
    }

    /**
     * Asks the search service for the profiles matching query; throws when the request fails.
     */
    public static List<InstaUser> fetchUsers(String address, String query, String cookie) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address + URLEncoder.encode(query, "UTF-8")).openConnection();
        connection.setRequestProperty("User-Agent", MyApplication.USER_AGENT);
        if (!cookie.equals("")) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("Search failed: HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            InstaUser[] found = new Gson().fromJson(JsonParser.parseString(body.toString("UTF-8"))
                    .getAsJsonObject().get("users"), InstaUser[].class);
            return new ArrayList<>(Arrays.asList(found));
        } finally {
            connection.disconnect();
        }
    }

    public final void showUsers(String query, List<InstaUser> found) {
        progress.setVisibility(View.GONE);
        if (found == null) {
            status.setText("Could not reach the search service. Please try again.");
        } else if (found.isEmpty()) {
            status.setText("No profile found for " + query);
        } else {
            status.setVisibility(View.GONE);
            users.addAll(found);
            adapter.notifyDataSetChanged();
        }
    }

    public final void openUser(InstaUser user) {
        AppDatabase.getDatabase(this).userDao().insert(User.convert(user));
        Intent intent = new Intent(this, MedActivity.class);
        intent.putExtra("user", new Gson().toJson(user));
        startActivity(intent);
    }
}
