/*
 * Holds process-wide mutable SDK settings as static fields. fetchUrl and postUrl choose the test
 * or production base each time they are called, so changing useTestServer or a server URL affects
 * every later request.
 */
package com.opera.ad.util;

public class SdkConfig {

    public static String appId;
    public static String deviceKey;
    public static String appName;

    public static String sdkVersion = "1.1.7.4";
    public static int sdkPlatform = 2;
    public static int protocolVersion = 1;
    public static boolean useTestServer = false;
    public static boolean advertisingIdEnabled = true;
    public static String appKey;


    /** The ad server's address; tests point it at a server on this machine. */
    public static String serverUrl = "https://ads.example";
    public static String testServerUrl = "http://test.ads.example";

    public static String fetchUrl(){
        return (useTestServer ? testServerUrl : serverUrl) + "/api/v1/sdk_fetch";
    }

    public static String postUrl(){
        return (useTestServer ? testServerUrl : serverUrl) + "/api/v1/sdk_post";
    }
}
