/*
 * Holds static, non-final settings that any code can reassign: two server base URLs, the
 * PUBNUB_ORIGIN host with its PUBNUB_SECURE flag, and a profile URL.
 */
package com.lormetor.meetvit.Utils;

public class AppUtils {
    public static String BASE_URL = "https://203.0.113.24:3000/v1/";
    public static String BASE_URL_2 = "https://203.0.113.24/ws/";
    public static String PUBNUB_ORIGIN = "ps.pndsn.com";
    public static boolean PUBNUB_SECURE = true;
    public static String DUMMY_PROFILE = "https://randomuser.me/";


}
