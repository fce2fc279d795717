/*
 * Stand-in for Google Cloud Messaging's client (play-services-gcm is not served here): only the
 * scope under which InstanceID tokens for GCM are asked for.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging
{
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
