/*
 * Singleton wrapper over the Hawk key-value store. The login and user-data flags read as false
 * when unset, and the registered user is stored under USER. The access token is read from that
 * stored user. clear() deletes every Hawk entry, not only these keys.
 */
package com.lormetor.meetvit.Utils;

import com.lormetor.meetvit.Model.Register.RegisterResponse;
import com.orhanobut.hawk.Hawk;

public class HawkAppUtils {
    public static final String USER = "USER";

    public static String ISLOGIN = "ISLOGIN";


    public static String ISUSER_DATA = "ISUSER_DATA";



    public static String ACCESSTOKEN = "ACCESSTOKEN";



    private static final HawkAppUtils ourInstance = new HawkAppUtils();

    public static HawkAppUtils getInstance() {
        return ourInstance;
    }

    private HawkAppUtils() {
    }

    public boolean getIsLogin() {
        return Hawk.get(ISLOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        Hawk.put(ISLOGIN, isLogin);
    }

    public boolean getIsUSERDATA() {
        return Hawk.get(ISUSER_DATA, false);
    }

    public void setIsUSERDATA(boolean isUSERDATA) {
        Hawk.put(ISUSER_DATA, isUSERDATA);
    }

    public void clear() {
        Hawk.deleteAll();
    }

    public RegisterResponse getUSER() {
        return Hawk.get(USER);
    }

    public void setUSER(RegisterResponse user) {
        Hawk.put(USER,user);
    }

    public String getACCESSTOKEN() {
        // Checking contains first means that with no stored user the method returns "" instead of
        // calling getToken on an absent object.
        if (Hawk.contains(USER)) {
            return HawkAppUtils.getInstance().getUSER().getToken();
        }
        return "";
    }
}
