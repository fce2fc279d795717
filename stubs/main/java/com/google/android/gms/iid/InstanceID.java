/*
 * Stand-in for Google Play services' InstanceID (play-services-iid is not served here). It hands
 * out the token that Google's push server would issue: one made per install, sender and scope and
 * kept in the app's preferences, and it fails with an IOException when the device has no network.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID
{
    private final Context context;

    private InstanceID(Context context)
    {
        this.context = context;
    }

    public static InstanceID getInstance(Context context)
    {
        return new InstanceID(context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException
    {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected())
        {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        SharedPreferences tokens = context.getSharedPreferences("InstanceID", Context.MODE_PRIVATE);
        String key = authorizedEntity + "|" + scope;
        String token = tokens.getString(key, null);
        if (token == null)
        {
            token = UUID.randomUUID().toString();
            tokens.edit().putString(key, token).commit();
        }
        return token;
    }
}
