package com.RaldeVel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.RaldeVel.activity.LoginActivity;

import java.util.HashMap;

/**
 * Keeps the login state, id, full name and IMEI in one private preferences file.
 */
public class SessionManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "SessionPref";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    public static final String KEY_ID = "id";

    public static final String KEY_NAME = "fullname";

    public static final String KEY_IMEI = "imei";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is made and reused by every write. commit() saves synchronously.
        editor = pref.edit();
    }

    /**
     * Create login session
     */
    public void createLoginSession( String id, String fullname) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing id in pref
        editor.putString(KEY_ID, id);

        // Storing fullname in pref
        editor.putString(KEY_NAME, fullname);

        // commit changes
        editor.commit();
    }

    /**
     * This writes the same id key as createLoginSession, so the later call's id wins. The name key
     * set there is left unchanged.
     */
    public void createimeiSession(String id, String imei) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing id in pref
        editor.putString(KEY_ID, id);

        // Storing imei in pref
        editor.putString(KEY_IMEI, imei);

        // commit changes
        editor.commit();
    }

    /**
     * Check login method will check user login status
     * If false it will redirect user to login page
     * Else do anything
     */
    public void checkLogin() {
        // Check login status
        if (!this.isLoggedIn()) {
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(_context, LoginActivity.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Staring Login Activity
            _context.startActivity(i);
        }
    }
    /**
     * Get stored session
     * */
    public HashMap<String, String> getUserDetails(){
        // Keys that were never stored map to null.
        HashMap<String, String> user = new HashMap<String, String>();
        // user id
        user.put(KEY_ID, pref.getString(KEY_ID, null));

        // user name
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));

        // user IMEI
        user.put(KEY_IMEI, pref.getString(KEY_IMEI, null));

        // return user
        return user;
    }
    /**
     * Clear session details
     */
    public void logoutUser(){
        // Clearing all user data
        editor.clear();
        // clear() also removes IsLoggedIn, so isLoggedIn() returns false afterward.
        editor.commit();

        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, LoginActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _context.startActivity(i);
    }
    /**
     * Quick check for login
     * **/
    // Get Login State
    public boolean isLoggedIn(){
        // Returns false when nothing has been stored yet.
        return pref.getBoolean(IS_LOGIN, false);
    }
}
