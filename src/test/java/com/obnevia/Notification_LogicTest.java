/*
 * Checks that Android resolves Play services' token-refresh action to Notification_Logic in this
 * app, and that starting that service with the refresh intent makes it start Reg_IntentService.
 * Robolectric records started services instead of running them.
 */
package com.obnevia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Notification_LogicTest
{
    @Test
    public void tokenRefreshFromPlayServicesStartsRegistrationAgain()
    {
        Context app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.google.android.gms.iid.InstanceID").setPackage(app.getPackageName());
        ResolveInfo listener = app.getPackageManager().resolveService(refresh, 0);
        assertEquals(Notification_Logic.class.getName(), listener.serviceInfo.name);

        // Flags 0 and start id 1 mimic a first start by the system.
        Robolectric.buildService(Notification_Logic.class, refresh).create().startCommand(0, 1);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(new ComponentName(app, Reg_IntentService.class), started.getComponent());
    }
}
