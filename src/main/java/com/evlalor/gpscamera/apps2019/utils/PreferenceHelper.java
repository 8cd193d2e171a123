/*
 * Wraps one named file opened in private mode. Writes go through one editor that initPref creates,
 * and reads go through the preferences object.
 */
package com.evlalor.gpscamera.apps2019.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. initPref must run before the other methods; saved values
 * are written by ApplyPref.
 */
public class PreferenceHelper {

    Context context;
    String name;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Each call makes a new editor, and values put on an earlier editor that was not applied are
     * dropped.
     */
    public void initPref() {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The value is only staged in the editor; LoadStringPref cannot see it until ApplyPref runs.
     */
    public void SaveStringPref(String key, String value) {
        editor.putString(key, value);
    }

    public void SaveBooleanPref(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void ApplyPref() {
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public String LoadStringPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
