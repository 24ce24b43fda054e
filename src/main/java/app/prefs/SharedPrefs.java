/*
 * Gives access by key to Android SharedPreferences, either in the package's default file or in
 * named files. SharedPrefs is an application-wide singleton whose methods all forward to the
 * PrefsStore singleton, passing the saved application context. PrefsStore resolves a file name to
 * an EditorHolder: a null or empty name selects the default preferences, and any other name
 * selects a holder cached in a concurrent map on first use. Reads go to the holder's
 * SharedPreferences. Writes go through the holder's single reused Editor and are applied
 * immediately. evict drops a cached named holder, so the next use of that name builds a new one.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefs {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SharedPrefs instance;
    private Context context;

    private SharedPrefs(@NonNull Context context) {
        // Storing the application context keeps the singleton from retaining an activity or other
        // short-lived context passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked creation: only the first call's context is used, and context arguments on
     * later calls are ignored.
     */
    public static SharedPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs(context);
                }
            }
        }

        return instance;
    }

    /**
     * The overloads without a name pass null, which holder() maps to the default preferences file.
     */
    public void putString(String key, String defaultValue) {
        putString(null, key, defaultValue);
    }

    /**
     * Every call fetches the PrefsStore singleton with the saved application context; the write is
     * applied asynchronously, so this returns before the value reaches disk.
     */
    public void putString(String name, String key, String defaultValue) {
        PrefsStore.getInstance(context).putString(name, key, defaultValue);
    }

    public void putStringSet(String name, String key, Set<String> defaultValue) {
        PrefsStore.getInstance(context).putStringSet(name, key, defaultValue);
    }

    public void putStringSet(String key, Set<String> defaultValue) {
        putStringSet(null, key, defaultValue);
    }

    /**
     * The listener is attached to the SharedPreferences object of the selected file and only hears
     * changes to that file.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        registerListener(null, listener);
    }

    public void registerListener(String name, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        PrefsStore.getInstance(context).registerListener(name, listener);
    }

    public void remove(String key) {
        remove(null, key);
    }

    public void remove(String name, String key) {
        PrefsStore.getInstance(context).remove(name, key);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterListener(null, listener);
    }

    public void unregisterListener(String name, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        PrefsStore.getInstance(context).unregisterListener(name, listener);
    }

    public void clear() {
        clear(null);
    }

    public void clear(String name) {
        PrefsStore.getInstance(context).clear(name);
    }

    /**
     * Only drops the cached holder for a named file; stored values stay, and an empty name does
     * nothing.
     */
    public void evict(String name) {
        PrefsStore.getInstance(context).evict(name);
    }

    public boolean contains(String key) {
        return contains(null, key);
    }

    /**
     * True only if the key exists in the selected file, whatever the type of its value.
     */
    public boolean contains(String name, String key) {
        return PrefsStore.getInstance(context).contains(name, key);
    }

    /**
     * Returns defaultValue when the key is absent; a value stored under the key with another type
     * makes the Android getter throw ClassCastException.
     */
    public boolean getBoolean(String name, String key, boolean defaultValue) {
        return PrefsStore.getInstance(context).getBoolean(name, key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(null, key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return getFloat(null, key, defaultValue);
    }

    public float getFloat(String name, String key, float defaultValue) {
        return PrefsStore.getInstance(context).getFloat(name, key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getInt(null, key, defaultValue);
    }

    public int getInt(String name, String key, int defaultValue) {
        return PrefsStore.getInstance(context).getInt(name, key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getLong(null, key, defaultValue);
    }

    public long getLong(String name, String key, long defaultValue) {
        return PrefsStore.getInstance(context).getLong(name, key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getString(null, key, defaultValue);
    }

    public String getString(String name, String key, String defaultValue) {
        return PrefsStore.getInstance(context).getString(name, key, defaultValue);
    }

    public Set<String> getStringSet(String name, String key, Set<String> defaultValue) {
        return PrefsStore.getInstance(context).getStringSet(name, key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getStringSet(null, key, defaultValue);
    }

    public void putBoolean(String name, String key, boolean value) {
        PrefsStore.getInstance(context).putBoolean(name, key, value);
    }

    public void putBoolean(String key, boolean value) {
        putBoolean(null, key, value);
    }

    public void putFloat(String key, float value) {
        putFloat(null, key, value);
    }

    public void putFloat(String name, String key, float value) {
        PrefsStore.getInstance(context).putFloat(name, key, value);
    }

    public void putInt(String key, int value) {
        putInt(null, key, value);
    }

    public void putInt(String name, String key, int value) {
        PrefsStore.getInstance(context).putInt(name, key, value);
    }

    public void putLong(String key, long value) {
        putLong(null, key, value);
    }

    public void putLong(String name, String key, long value) {
        PrefsStore.getInstance(context).putLong(name, key, value);
    }

    /**
     * Owns the mapping from file name to EditorHolder and does the actual reads and writes;
     * SharedPrefs only forwards to it.
     */
    public static class PrefsStore {

        /**
         * Set once by getInstance; it holds the context of the first call for as long as the
         * process lives.
         */
        private static PrefsStore instance;
        /**
         * Holder for the package's default preferences, built in the constructor and never
         * evicted.
         */
        private EditorHolder defaultHolder;
        /**
         * Named-file holders keyed by file name; a concurrent map so lookups from several threads
         * do not corrupt it.
         */
        private Map<String, EditorHolder> stores = new ConcurrentHashMap<>();
        private Context context;

        private PrefsStore(@NonNull Context context) {
            // Stored as given; SharedPrefs passes its application context here.
            this.context = context;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            defaultHolder = new EditorHolder(preferences, preferences.edit());
        }

        // An empty name selects the default preferences; named files are cached after first use.
        private EditorHolder holder(String name) {
            // TextUtils.isEmpty is true for both null and "", so either selects the default
            // holder.
            if (TextUtils.isEmpty(name)) {
                return defaultHolder;
            }

            // For example, holder("session") first misses and then opens the private file
            // "session"; later calls return the same cached holder until evict("session").
            EditorHolder holder = stores.get(name);

            if (holder == null) {
                SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                // One editor is created per holder and reused for every later write to that file.
                holder = new EditorHolder(preferences, preferences.edit());
                stores.put(name, holder);
            }

            return holder;
        }

        public static PrefsStore getInstance(Context context) {
            if (instance == null) {
                // Locks on SharedPrefs.class, the same monitor the outer getInstance uses, so both
                // singletons are created under one lock.
                synchronized (SharedPrefs.class) {
                    if (instance == null) {
                        instance = new PrefsStore(context);
                    }
                }
            }

            return instance;
        }

        public void putLong(String name, String key, long value) {
            // The write goes through the cached editor; apply commits it to memory at once and
            // persists it in the background without reporting errors.
            holder(name).editor.putLong(key, value).apply();
        }

        public void putString(String key, String defaultValue) {
            putString(null, key, defaultValue);
        }

        public void putString(String name, String key, String defaultValue) {
            // The value passed as defaultValue is the one stored under key.
            holder(name).editor.putString(key, defaultValue).apply();
        }

        public void putStringSet(String name, String key, Set<String> defaultValue) {
            holder(name).editor.putStringSet(key, defaultValue).apply();
        }

        public void putStringSet(String key, Set<String> defaultValue) {
            putStringSet(null, key, defaultValue);
        }

        public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
            registerListener(null, listener);
        }

        public void registerListener(String name, SharedPreferences.OnSharedPreferenceChangeListener listener) {
            // Listeners registered here stay attached to that SharedPreferences object even if the
            // holder is later evicted.
            holder(name).preferences.registerOnSharedPreferenceChangeListener(listener);
        }

        public void remove(String key) {
            remove(null, key);
        }

        public void remove(String name, String key) {
            // Removing a key that is not present still applies and leaves the file unchanged.
            holder(name).editor.remove(key).apply();
        }

        public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
            unregisterListener(null, listener);
        }

        public void unregisterListener(String name, SharedPreferences.OnSharedPreferenceChangeListener listener) {
            holder(name).preferences.unregisterOnSharedPreferenceChangeListener(listener);
        }

        public void clear() {
            clear(null);
        }

        public void clear(String name) {
            // Removes every key in the selected file; a null or empty name wipes the default
            // preferences.
            holder(name).editor.clear().apply();
        }

        public void evict(String name) {
            // Empty names are ignored, so the default holder cannot be evicted; the next
            // holder(name) call for an evicted name builds a fresh holder and editor.
            if (!TextUtils.isEmpty(name)) {
                stores.remove(name);
            }
        }

        public boolean contains(String key) {
            return contains(null, key);
        }

        public boolean contains(String name, String key) {
            // Reads the in-memory preferences, which already reflect writes made with apply.
            return holder(name).preferences.contains(key);
        }

        public boolean getBoolean(String name, String key, boolean defaultValue) {
            return holder(name).preferences.getBoolean(key, defaultValue);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return getBoolean(null, key, defaultValue);
        }

        public float getFloat(String key, float defaultValue) {
            return getFloat(null, key, defaultValue);
        }

        public float getFloat(String name, String key, float defaultValue) {
            return holder(name).preferences.getFloat(key, defaultValue);
        }

        public int getInt(String key, int defaultValue) {
            return getInt(null, key, defaultValue);
        }

        public int getInt(String name, String key, int defaultValue) {
            return holder(name).preferences.getInt(key, defaultValue);
        }

        public long getLong(String key, long defaultValue) {
            return getLong(null, key, defaultValue);
        }

        public long getLong(String name, String key, long defaultValue) {
            return holder(name).preferences.getLong(key, defaultValue);
        }

        public String getString(String key, String defaultValue) {
            return getString(null, key, defaultValue);
        }

        public String getString(String name, String key, String defaultValue) {
            return holder(name).preferences.getString(key, defaultValue);
        }

        public Set<String> getStringSet(String name, String key, Set<String> defaultValue) {
            // Returns defaultValue when the key is absent.
            return holder(name).preferences.getStringSet(key, defaultValue);
        }

        public Set<String> getStringSet(String key, Set<String> defaultValue) {
            return getStringSet(null, key, defaultValue);
        }

        public void putBoolean(String name, String key, boolean value) {
            holder(name).editor.putBoolean(key, value).apply();
        }

        public void putBoolean(String key, boolean value) {
            putBoolean(null, key, value);
        }

        public void putFloat(String key, float value) {
            putFloat(null, key, value);
        }

        public void putFloat(String name, String key, float value) {
            holder(name).editor.putFloat(key, value).apply();
        }

        public void putInt(String key, int value) {
            putInt(null, key, value);
        }

        public void putInt(String name, String key, int value) {
            holder(name).editor.putInt(key, value).apply();
        }

        public void putLong(String key, long value) {
            putLong(null, key, value);
        }

    }

    /**
     * Pairs a preferences file with the one editor used for all writes to it.
     */
    public static class EditorHolder {
        public SharedPreferences.Editor editor;
        public SharedPreferences preferences;

        public EditorHolder(SharedPreferences preferences, SharedPreferences.Editor editor) {
            this.preferences = preferences;
            this.editor = editor;
        }
    }

}
