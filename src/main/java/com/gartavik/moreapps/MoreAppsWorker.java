package com.gartavik.moreapps;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.gartavik.moreapps.model.MoreAppsDetails;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import notification.MoreAppsListType;

import storage.MoreAppsStorage;

/** Fetches the more-apps list from the "URL" input and saves it; a failed fetch saves nothing. */
public final class MoreAppsWorker extends Worker {

    public MoreAppsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        final String url = getInputData().getString("URL");
        if (url == null)
            return Result.failure();

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return Result.failure();

            final ArrayList<MoreAppsDetails> apps;
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                apps = new Gson().fromJson(reader, new MoreAppsListType().getType());
            }
            if (apps == null || apps.contains(null))
                return Result.failure();

            MoreAppsStorage.saveApps(getApplicationContext(), apps);
            return Result.success();
        } catch (IOException | JsonParseException e) {
            return Result.failure();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
