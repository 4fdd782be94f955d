// Stands in for libGDX's Preferences (com.badlogic.gdx.Preferences) under its obfuscated name, kept in Android SharedPreferences.
package l2;

import android.content.SharedPreferences;

public class p_2 {
    private final SharedPreferences prefs;

    public p_2(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int getInteger(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public int getInteger(String key) {
        return getInteger(key, 0);
    }

    /** Writes at once, so later reads see the value; flush() makes it durable. */
    public void putInteger(String key, int value) {
        // Returns nothing, where libGDX's putInteger returns the Preferences so calls can chain.
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void flush() {
        prefs.edit().commit();
    }

    public int h(String key) { return getInteger(key); }
    public int c(String key, int defValue) { return getInteger(key, defValue); }
    public void e(String key, int value) { putInteger(key, value); }
    public String g(String key) { return getString(key); }
}
