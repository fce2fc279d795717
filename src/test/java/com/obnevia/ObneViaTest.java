/*
 * Drives ObneVia.call through each outcome: Play services available, a fixable error, an
 * unsupported device, and a service start that throws. For each, it checks what the activity ends
 * up with: a started Reg_IntentService, Google's error dialog, a finishing activity, or only a log
 * line. The availability code lives in a static shadow field, so the @After reset returns it to
 * SUCCESS before the next test.
 */
package com.obnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.ShadowGoogleApiAvailabilityLight;

@RunWith(RobolectricTestRunner.class)
public class ObneViaTest
{
    /**
     * JUnit builds a new test instance per method, so each test gets a fresh activity that setup()
     * has taken to the resumed state.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void currentPlayServices()
    {
        ShadowGoogleApiAvailabilityLight.reset();
    }

    private static Intent nextStartedService()
    {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void callStartsRegistrationWhenPlayServicesAreAvailable()
    {
        ObneVia.call(activity);

        assertEquals(new ComponentName(activity, Reg_IntentService.class), nextStartedService().getComponent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fixablePlayServicesShowGooglesErrorDialogAndStartNothing()
    {
        // SERVICE_MISSING is a code the Play services library counts as user-resolvable, so call
        // should show the dialog rather than start registration.
        ShadowGoogleApiAvailabilityLight.setAvailability(ConnectionResult.SERVICE_MISSING);

        ObneVia.call(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(nextStartedService());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unsupportedDeviceFinishesTheActivityAndStartsNothing()
    {
        // SERVICE_MISSING_PERMISSION is not user-resolvable, which sends call down the
        // finish-and-log branch.
        ShadowGoogleApiAvailabilityLight.setAvailability(ConnectionResult.SERVICE_MISSING_PERMISSION);

        ObneVia.call(activity);

        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStartedService());
        // Index 1 is the second "Unity" line; the test expects one earlier line under that tag.
        assertEquals("This device is not supported.", ShadowLog.getLogsForTag("Unity").get(1).msg);
    }

    @Test
    public void aServiceThatCannotStartIsOnlyLogged()
    {
        Activity background = Robolectric.buildActivity(BackgroundActivity.class).setup().get();

        // The test passes only if call catches the IllegalStateException instead of letting it
        // escape.
        ObneVia.call(background);

        assertTrue(ShadowLog.getLogsForTag("Unity").get(1).msg.startsWith("ObneVia -> Call() Exception:"));
    }

    /** An activity whose app Android no longer lets start services, as in the background. */
    public static class BackgroundActivity extends Activity
    {
        /**
         * Every start attempt throws, whatever the intent, so call can never start registration
         * from this activity.
         */
        @Override
        public ComponentName startService(Intent service)
        {
            throw new IllegalStateException("Not allowed to start service " + service);
        }
    }
}
