/*
 * Stand-in for GCM's topic subscription client (play-services-gcm is not served here, and GCM is
 * Google's push server): a subscription fails with an IOException when the device has no network.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub
{
    private final Context context;

    private GcmPubSub(Context context)
    {
        this.context = context;
    }

    public static GcmPubSub getInstance(Context context)
    {
        return new GcmPubSub(context.getApplicationContext());
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException
    {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected())
        {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
