/*
 * Collects shared string keys and fixed values: a three-value like enum, tutorial and location
 * flags, chat and user identifiers, two status words, three in-app purchase ids, and counter keys
 * grouped into parallel sets. The fields are static but not final, so any code can reassign them.
 * Each value equals its field name, except the three purchase ids and INAPP_SUBSCRIBED.
 */
package com.lormetor.meetvit.Utils;

public class Constants {

    public enum LIKEDISLIKE {
        Like, Dislike, Superlike
    }

    public static String LOCATION_UPDATED = "LOCATION_UPDATED";
    public static String TUTORIAL_CHAT = "TUTORIAL_CHAT";
    public static String TUTORIAL_MATCH = "TUTORIAL_MATCH";


    public static String USERIDFROM_NAME = "USERIDFROM_NAME";

    public static String CHAT_DIALOG_ID = "CHAT_DIALOG_ID";
    public static String CHAT_DIALOG_NAME = "CHAT_DIALOG_NAME";

    public static String Active ="Active";
    public static String Inactive ="Inactive";

    public static String USERIDFROM ="USERIDFROM";

    public static String USERID = "USERID";
    public static String ISMATCH = "ISMATCH";
    public static String ISVIEWPROFILE = "ISVIEWPROFILE";

    //inapppurchase
    public static String INAPP_1_MONTH = "1_month";
    public static String INAPP_3_MONTH = "3_month";
    public static String INAPP_6_MONTH = "6_months";

    public static String IS_PAUSED = "IS_PAUSED";


    public static String INAPP_SUBSCRIBED = "INAPP_SUBCRIBED";

    /**
     * Each of these three counters has a matching _DATE key below, and the liked and viewed
     * counters also have a _SHARE key.
     */
    public static String DUMMY_COUNT="DUMMY_COUNT";
    public static String WHO_LIKED_COUNT="WHO_LIKED_COUNT";
    public static String WHO_VIEWED_COUNT="WHO_VIEWED_COUNT";

    public static String DUMMY_COUNT_DATE="DUMMY_COUNT_DATE";
    public static String WHO_LIKED_COUNT_DATE="WHO_LIKED_COUNT_DATE";
    public static String WHO_VIEWED_COUNT_DATE="WHO_VIEWED_COUNT_DATE";

    public static String WHO_LIKED_SHARE="WHO_LIKED_SHARE";
    public static String WHO_VIEWED_SHARE="WHO_VIEWED_SHARE";

}
