/*
 * Runs Reg_IntentService once, synchronously through Robolectric, and reads back every "Unity" log
 * message in order. With a connected network it expects a token line and then a subscription to
 * /topics/global. With no active network it expects the token error and no subscribe line.
 */
package com.obnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class Reg_IntentServiceTest
{
    private static List<String> register()
    {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(Reg_IntentService.class, new Intent(app, Reg_IntentService.class))
                .create().handleIntent();
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void registrationGetsATokenAndSubscribesItToTheGlobalTopic()
    {
        List<String> log = register();

        assertTrue(log.get(1).matches("InstanceID\\.GetToken:\\S+"));
        assertNotEquals("InstanceID.GetToken:null", log.get(1));
        assertEquals("GcmPubSub Add subscribe/topics/global", log.get(2));
    }

    @Test
    public void noNetworkLogsTheTokenErrorAndSubscribesNothing()
    {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes InstanceID.getToken throw
        // IOException("SERVICE_NOT_AVAILABLE").
        shadowOf(connectivity).setActiveNetworkInfo(null);

        List<String> log = register();

        assertTrue(log.get(1).startsWith("InstanceID.getTokenError:"));
        // Every line is scanned, not just index 2, so a subscribe logged anywhere fails the test.
        assertFalse(log.stream().anyMatch(line -> line.contains("subscribe")));
    }
}
