/*
 * Names nine string keys, each equal to its field name: features, matches, profile viewers and
 * likers, chats, threads, profile, settings, and push settings.
 */
package com.lormetor.meetvit.Utils;

public class OfflineConstants {
    public static String FEATURES="FEATURES";
    public static String MATCHES="MATCHES";
    public static String WHOVIEWEDMYPROFILE="WHOVIEWEDMYPROFILE";
    public static String WHOLIKEDPROFILE="WHOLIKEDPROFILE";
    public static String CHATS="CHATS";
    public static String THREADS="THREADS";
    public static String PROFILE="PROFILE";
    public static String SETTINGS="SETTINGS";
    public static String SETTINGS_PUSH="SETTINGS_PUSH";
}
