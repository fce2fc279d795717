/*
 * Stand-in for the device's Google Play services: a Robolectric shadow that answers the device's
 * availability code, ConnectionResult.SUCCESS (current Play services) unless a test sets another.
 * The rest of the real library (isUserResolvableError, getErrorDialog) runs as it is.
 */
package stubs;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GoogleApiAvailabilityLight.class)
public class ShadowGoogleApiAvailabilityLight
{
    private static int availability = ConnectionResult.SUCCESS;

    public static void setAvailability(int code)
    {
        availability = code;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context)
    {
        return availability;
    }

    @Resetter
    public static void reset()
    {
        availability = ConnectionResult.SUCCESS;
    }
}
