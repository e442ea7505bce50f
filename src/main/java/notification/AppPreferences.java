package notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private MORE_APPS shared preferences in one static instance, with type-dispatched
 * writes and generic reads. getInstance creates it lazily, but calling the constructor directly
 * also replaces the static instance.
 */
public final class AppPreferences {

    public static AppPreferences instance;
    public SharedPreferences preferences;
    public AppPreferences(Context context) {
        instance = this;
        preferences = context.getSharedPreferences("MORE_APPS", Context.MODE_PRIVATE);
    }

    /**
     * synchronized makes concurrent first calls create a single instance. Once it exists, the
     * context argument is ignored.
     */
    synchronized public static AppPreferences getInstance(Context context){
        if(instance == null){
            instance = new AppPreferences(context);
        }
        return  instance;
    }

    /**
     * Boolean, Integer, Float, Long and String are stored natively and an Enum by its toString.
     * With null data nothing is put but apply still runs. Any other type throws.
     */
    public void putValue(String key, Object data) {
        SharedPreferences.Editor editor = preferences.edit();
        if (data instanceof Boolean)
            editor.putBoolean(key, (Boolean) data);
        else if (data instanceof Integer)
            editor.putInt(key, ((Integer) data));
        else if (data instanceof Float)
            editor.putFloat(key, ((Float) data));
        else if (data instanceof Long)
            editor.putLong(key, ((Long) data));
        else if (data instanceof String)
            editor.putString(key, ((String) data));
        else if (data instanceof Enum)
            editor.putString(key, data.toString());
        else if (data != null)
            throw new RuntimeException("Attempting to save non-supported preference");

        editor.apply();
    }

    public <T extends Object> T getValue(String key, T defValue) {
        // The unchecked cast means a stored value of a type other than T fails only where the
        // caller uses it. A missing key returns defValue.
        T returnValue = (T) preferences.getAll().get(key);
        return returnValue == null ? defValue : returnValue;
    }
}
