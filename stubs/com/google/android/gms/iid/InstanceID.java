/*
 * Stand-in for Google Play services (which can't be had here): the real InstanceID gets a
 * registration token from Google's servers through the Google Play services app. This one makes
 * a token once per (authorizedEntity, scope) from a random UUID and keeps it in the app's
 * SharedPreferences ("com.google.android.gms.iid.InstanceID"), so it stays the same across runs
 * until the app's data is cleared.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID
{
    private static final String PREFS = "com.google.android.gms.iid.InstanceID";

    private static InstanceID s_instance;

    private final Context m_context;

    private InstanceID(Context context)
    {
        m_context = context;
    }

    public static synchronized InstanceID getInstance(Context context)
    {
        if (s_instance == null) {
            Context app = context.getApplicationContext();
            s_instance = new InstanceID(app != null ? app : context);
        }
        return s_instance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException
    {
        String key = "token|" + authorizedEntity + "|" + scope;
        synchronized (InstanceID.class) {
            SharedPreferences prefs = m_context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}
