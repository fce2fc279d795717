package com.obnevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does Unity's and Android's part around the plug-in, on Robolectric, and prints the
 * plug-in's log lines (tag "Unity"). Run it with {@code mvn -q test -Dtest=UnityHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    @Test
    public void start() throws Exception
    {
        // Unity's player activity calls the plug-in, as the game's C# does.
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ObneVia.call(player);
        runStartedServices();

        // Google Play services tells the app that its token must change.
        Intent refresh = new Intent("com.google.android.gms.iid.InstanceID").setPackage(player.getPackageName());
        ResolveInfo listener = player.getPackageManager().resolveService(refresh, 0);
        Robolectric.buildService(Class.forName(listener.serviceInfo.name).asSubclass(Service.class), refresh)
                .create().startCommand(0, 1);
        runStartedServices();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
        {
            System.out.println(item.msg);
        }
    }

    /** Runs each service started so far, as Android would. */
    private static void runStartedServices() throws Exception
    {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
        {
            Class<? extends IntentService> service =
                    Class.forName(started.getComponent().getClassName()).asSubclass(IntentService.class);
            Robolectric.buildIntentService(service, started).create().handleIntent();
        }
    }
}
