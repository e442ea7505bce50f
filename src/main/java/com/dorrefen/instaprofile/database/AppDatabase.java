package com.dorrefen.instaprofile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dorrefen.instaprofile.models.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import helpers.DatabaseHelper;

/**
 * The one database of the app, built on DatabaseHelper; userDao() reads and writes the history.
 */
public final class AppDatabase {
    private static AppDatabase instance;
    public final DatabaseHelper helper;
    private final UserDao userDao;

    private AppDatabase(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
        userDao = new UserDao(helper);
    }

    public static synchronized AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    public UserDao userDao() {
        return userDao;
    }

    public static final class UserDao {
        private final DatabaseHelper helper;

        UserDao(DatabaseHelper helper) {
            this.helper = helper;
        }

        /**
         * All saved profiles, newest first.
         */
        public List<User> getAll() {
            List<User> users = new ArrayList<>();
            try (Cursor c = helper.getReadableDatabase().query(DatabaseHelper.TABLE_USERS, null, null, null, null, null, "id DESC")) {
                while (c.moveToNext()) {
                    User u = new User();
                    u.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                    u.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
                    u.setUser_id(c.getString(c.getColumnIndexOrThrow("user_id")));
                    u.setName(c.getString(c.getColumnIndexOrThrow("name")));
                    u.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
                    u.setDp(c.getString(c.getColumnIndexOrThrow("dp")));
                    u.setHd_dp(c.getString(c.getColumnIndexOrThrow("hd_dp")));
                    u.setHd_dp2(c.getString(c.getColumnIndexOrThrow("hd_dp2")));
                    u.setIs_private(c.getInt(c.getColumnIndexOrThrow("is_private")) != 0);
                    u.setIs_verified(c.getInt(c.getColumnIndexOrThrow("is_verified")) != 0);
                    u.setCreatedDate(c.getString(c.getColumnIndexOrThrow("createdDate")));
                    users.add(u);
                }
            }
            return users;
        }

        /**
         * Saves the profile as a new row.
         */
        public void insert(User user) {
            ContentValues values = new ContentValues();
            values.put("username", user.getUsername());
            values.put("user_id", user.getUser_id());
            values.put("name", user.getName());
            values.put("description", user.getDescription());
            values.put("dp", user.getDp());
            values.put("hd_dp", user.getHd_dp());
            values.put("hd_dp2", user.getHd_dp2());
            values.put("is_private", user.isIs_private() ? 1 : 0);
            values.put("is_verified", user.isIs_verified() ? 1 : 0);
            values.put("createdDate", user.getCreatedDate() != null ? user.getCreatedDate()
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            helper.getWritableDatabase().insert(DatabaseHelper.TABLE_USERS, null, values);
        }

        public void deleteAll() {
            helper.getWritableDatabase().delete(DatabaseHelper.TABLE_USERS, null, null);
        }
    }
}
