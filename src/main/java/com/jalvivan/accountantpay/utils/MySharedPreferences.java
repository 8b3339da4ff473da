package com.jalvivan.accountantpay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file of String and boolean values.
 */
public class MySharedPreferences {

    private SharedPreferences sharedPreferences;

    public MySharedPreferences(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean as a boolean and anything else as a String; a null value removes the key.
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * Reads a boolean when the default is a Boolean, else a String; the default is returned when
     * the key is missing.
     */
    public Object getValue(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }
        return sharedPreferences.getString(key, (String) defaultValue);
    }

    /**
     * Removes every value of the file.
     */
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
