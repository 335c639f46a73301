// Stand-in for a phone sign-in (SMS code) service: issues a code per phone number and accepts only
// the code last issued to that number. No SMS is sent; a run reads the code with issuedCode.
package phonesignin;

import android.util.Log;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneSignIn {

    private static final String TAG = PhoneSignIn.class.getSimpleName();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    /** Issues a new random 6-digit code for the full number with country code, e.g. "+15551234567". */
    public static void sendCode(String phoneNumber) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phoneNumber, code);
        Log.i(TAG, "code for " + phoneNumber + ": " + code);
    }

    /** True only for the code last issued to that number. */
    public static boolean verify(String phoneNumber, String code) {
        String issued = CODES.get(phoneNumber);
        return issued != null && issued.equals(code);
    }

    /** The code last issued to that number, or null if none. */
    public static String issuedCode(String phoneNumber) {
        return CODES.get(phoneNumber);
    }
}
