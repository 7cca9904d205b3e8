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


    public static String fetchUrl(){
        if (useTestServer) {
            return "http://test.ads.example/api/v1/sdk_fetch";
        }
        return "https://ads.example/api/v1/sdk_fetch";
    }

    public static String postUrl(){
        if (useTestServer) {
            return "http://test.ads.example/api/v1/sdk_post";
        }
        return "https://ads.example/api/v1/sdk_post";
    }
}
