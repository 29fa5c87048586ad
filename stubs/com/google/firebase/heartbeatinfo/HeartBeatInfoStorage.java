package com.google.firebase.heartbeatinfo;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.Set;

// Stands for Firebase common's HeartBeatInfoStorage (not served) as kind 0 of app.login.LoginCallback, a
// copy of its storeHeartBeat step, names it: LAST_STORED_DATE and HEART_BEAT_COUNT_TAG the keys of the
// last stored date and of the count; getStoredUserAgentString(preferences, date) the key of the
// user-agent set holding a date, removeStoredDate drops the date. Only named.
public abstract class HeartBeatInfoStorage {
    /**
     * Both keys stay null here, where Firebase common assigns them.
     */
    public static Preferences.Key<String> LAST_STORED_DATE;
    public static Preferences.Key<Long> HEART_BEAT_COUNT_TAG;

    public abstract Preferences.Key<Set<String>> getStoredUserAgentString(MutablePreferences preferences, String dateString);

    public abstract void removeStoredDate(MutablePreferences preferences, String dateString);
}
