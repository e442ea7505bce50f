/*
 * Opens an SQLite database file named instaprofile.db at schema version 1, holding a single users
 * table of looked-up profiles.
 */
package helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: one table of the looked-up profiles (User's fields).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE_USERS = "users";

    public DatabaseHelper(Context context) {
        super(context, "instaprofile.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // id is an autoincrement key with no unique column, so saving the same profile twice gives
        // two rows; is_private and is_verified are INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + TABLE_USERS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, user_id TEXT,"
                + " name TEXT, description TEXT, dp TEXT, hd_dp TEXT, hd_dp2 TEXT, is_private INTEGER, is_verified INTEGER,"
                + " createdDate TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with every saved row and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS);
        onCreate(db);
    }
}
