/*
 * Joins the app to its host here, Robolectric, for the start program and the tests: starts the
 * stand-in servers, points the app's settings (AppUtils.BASE_URL, the chat origin) at them, and
 * runs the main looper while a run waits for the app.
 */
package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetor.meetvit.Activity.LoginActivity;
import com.lormetor.meetvit.Chat.Activity.ChatActivity;
import com.lormetor.meetvit.Chat.Sqlite.DatabaseHelper;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.AppUtils;
import com.lormetor.meetvit.Utils.HawkAppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

public final class Host {

    private Host() {
    }

    /** Starts both stand-in servers with fresh data and points the app at them. */
    public static void start() {
        // Retrofit and OkHttp pick their Android platform (callbacks on the main looper) by this name.
        System.setProperty("java.vm.name", "Dalvik");
        BackendServer.stop();
        PubNubServer.stop();
        AppUtils.BASE_URL = BackendServer.start();
        AppUtils.PUBNUB_ORIGIN = PubNubServer.start();
        AppUtils.PUBNUB_SECURE = false;
        // A new process opens the chat store afresh and has no chat open; Robolectric gives each
        // run new app files but keeps the app's static fields. The store is swapped for this run's
        // at once, so a late callback of an earlier run never reopens that run's file.
        DatabaseHelper.db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ChatActivity.user_id = 0;
    }

    /** Signs in with a seeded user's phone through LoginActivity, handing it the number as the
     *  phone and OTP steps do, and waits until the app is logged in. */
    public static BackendServer.Account signIn(String phone) {
        BackendServer.Account account = BackendServer.accounts().stream()
                .filter(a -> a.phone.equals(phone)).findFirst()
                .orElseThrow(() -> new AssertionError("no user has the phone " + phone));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_phone_login).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("cc", account.countryCode).putExtra("phonenumber", account.phone));
        waitFor(() -> HawkAppUtils.getInstance().getIsLogin());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return account;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the manifest's LAUNCHER activity through the launcher intent, as Android does. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** Opens the activity that the intent names, as the system would, and brings it up. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts, and opens it. */
    public static Activity next() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /** The texts a user sees on the activity's screen, one a line. */
    public static String visibleTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0)
                out.append(text.toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
