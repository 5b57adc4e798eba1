package livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and scores, kept in one preferences file shared by every screen. Unset ints
 * read 0 and unset booleans false; each set is stored at once, so connectDB/closeDB are optional.
 */
public class SharedPreferenceManager {

    private static final String PREFS_NAME = "GanapatiMiniGames";

    private final SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Nothing to open: the preferences are readable and writable at any time. */
    public void connectDB() {
    }

    /** Nothing to close: every set has already been stored. */
    public void closeDB() {
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
