package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dorrefen.instaprofile.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * Fetches the remote config, a JSON object at R.string.config_url, and stores each field in the
 * default preferences under its name: text as String, whole numbers as int, true/false as boolean.
 * A missing or malformed config leaves the preferences as they were.
 */
public final class ConfigFetchTask extends AsyncTask<String, Void, Void> {
    private final Context context;

    public ConfigFetchTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(context.getString(R.string.config_url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject config = new JSONObject(body.toString("UTF-8"));
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            for (Iterator<String> names = config.keys(); names.hasNext(); ) {
                String name = names.next();
                Object value = config.get(name);
                if (value instanceof String) {
                    editor.putString(name, (String) value);
                } else if (value instanceof Integer || value instanceof Long) {
                    editor.putInt(name, ((Number) value).intValue());
                } else if (value instanceof Boolean) {
                    editor.putBoolean(name, (Boolean) value);
                }
            }
            editor.commit();
        } catch (Exception e) {
            Log.w("ConfigFetchTask", "Remote config not loaded", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
