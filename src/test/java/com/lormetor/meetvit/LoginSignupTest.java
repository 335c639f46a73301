/*
 * Robolectric tests that drive a fresh install's first-run path end to end: the launcher into the
 * intro slides, phone login with a one-time code, the email-to-photo sign-up chain and the
 * invitation-code screen. Before each test, Host.start brings up the stubs. Screens are then
 * walked by opening the intents each activity records as started, typing into fields and clicking
 * views, with the main looper idled after each tap. Child results are delivered by hand: child()
 * stores the intent each child was opened with in requests, and returnResult() later passes the
 * child's code and data to its parent under that intent, so child() must run first for the same
 * pair. Backend state is checked with plain HTTP reads against AppUtils.BASE_URL.
 */
package com.lormetor.meetvit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hbb20.CountryCodePicker;
import com.lormetor.meetvit.Activity.IntroActivity;
import com.lormetor.meetvit.Activity.LoginActivity;
import com.lormetor.meetvit.Activity.MainActivity;
import com.lormetor.meetvit.Activity.OTPActivity;
import com.lormetor.meetvit.Activity.PhoneNumberActivity;
import com.lormetor.meetvit.Activity.PhoneNumberSignup.InvitationCodeActivity;
import com.lormetor.meetvit.Activity.PhoneNumberSignup.SignupBirthdayActivity;
import com.lormetor.meetvit.Activity.PhoneNumberSignup.SignupEmailActivity;
import com.lormetor.meetvit.Activity.PhoneNumberSignup.SignupFirstNameActivity;
import com.lormetor.meetvit.Activity.PhoneNumberSignup.SignupGenderActivity;
import com.lormetor.meetvit.Activity.PhoneNumberSignup.SignupPasswordActivity;
import com.lormetor.meetvit.Activity.PhoneNumberSignup.SignupProfilePicActivity;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_CHAT;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_1;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_2;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_3;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_4;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_5;
import com.lormetor.meetvit.Utils.AppUtils;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.lormetor.meetvit.Utils.PhoneNumberSignup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import phonesignin.PhoneSignIn;
import stubs.server.BackendServer;
import stubs.server.Host;
import stubs.server.PubNubServer;

/** Intro, phone login, the sign-up chain and the invitation code, from a fresh install's launch. */
@RunWith(RobolectricTestRunner.class)
public class LoginSignupTest {

    /** A 1x1 PNG, the picture the system picker hands back. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /**
     * JUnit creates a new folder for each test and deletes it afterwards; the sign-up test writes
     * the picked image file into it.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** The intent each opened child was started with, to hand its result back to its caller. */
    private final Map<Activity, Intent> requests = new HashMap<>();

    /**
     * Runs before every test, so each test starts the stubs through Host.start before it launches
     * anything.
     */
    @Before
    public void startServers() {
        Host.start();
    }

    /** The launcher hands a new install to the intro: five slides paged by Next, Done only on the last, Done opens login. */
    @Test
    public void introPagesFiveSlidesAndDoneOpensLogin() {
        // On a fresh install the launcher finishes itself at once; the activity it starts is then
        // taken from Host.next.
        assertTrue(Host.launch().isFinishing());
        IntroActivity intro = (IntroActivity) Host.next();
        // The pager and the buttons are found by walking the decor view tree by type and label,
        // not by id.
        ViewPager pager = find(intro.getWindow().getDecorView(), ViewPager.class);
        FragmentPagerAdapter slides = (FragmentPagerAdapter) pager.getAdapter();
        List<Class<?>> expected = Arrays.asList(Intro_fragment_1.class, Intro_fragment_2.class, Intro_fragment_3.class,
                Intro_fragment_4.class, Intro_fragment_5.class);
        assertEquals(5, slides.getCount());
        Button next = button(intro, "Next"), done = button(intro, "Done");
        // Each pass checks that slide i has the expected class, has built its view and is the
        // current page, and that Done shows only when i is 4, the fifth slide. Next is clicked
        // only on passes 0 to 3, so the pager ends on the last slide before Done is clicked.
        for (int i = 0; i < 5; i++) {
            assertEquals(expected.get(i), slides.getItem(i).getClass());
            assertNotNull("slide " + (i + 1) + " has its view", slides.getItem(i).getView());
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i == 4, done.isShown());
            if (i < 4)
                next.performClick();
        }
        done.performClick();
        assertTrue(intro.isFinishing());
        assertTrue(Host.next() instanceof LoginActivity);
    }

    /** A release build (not debuggable) writes no request or response of the login to the device log. */
    @Test
    public void releaseBuildLogsNoLoginBodies() {
        // An AND with the complement clears only FLAG_DEBUGGABLE and keeps the other application
        // flags, so the app sees a release build.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        // The log is emptied first, so only entries written during this sign-in are inspected.
        ShadowLog.clear();
        BackendServer.Account anna = Host.signIn("2025550101");
        // A message fails the test if it holds either the account's token or its digits; the
        // assertion text names the tag and message that broke the rule.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse(item.tag + ": " + item.msg, item.msg.contains(anna.token) || item.msg.contains(anna.phone));
    }

    /** Number checked for the picked country, code refused when empty or wrong; a known number logs in and listens on its chat channel. */
    @Test
    public void phoneLoginChecksNumberAndCodeThenKnownNumberLogsInAndSubscribes() {
        // The second account is only the sender of the chat message at the end.
        BackendServer.Account anna = account("2025550101"), maria = account("2025550102");
        LoginActivity login = toLogin();
        click(login, R.id.btn_phone_login);
        PhoneNumberActivity phone = (PhoneNumberActivity) child(login);

        CountryCodePicker ccp = phone.findViewById(R.id.ccp);
        // With France picked, a valid US number is refused, so the check depends on the selected
        // country and not on the digits alone.
        ccp.setCountryForNameCode("FR");
        type(phone, R.id.ev_email, anna.phone);
        assertEquals("a US number is no French number", "Please enter correct phone number", refusal(phone, R.id.btn_signup));
        ccp.setCountryForNameCode("US");
        // Eight digits with the US picked are too few and give the same refusal toast.
        type(phone, R.id.ev_email, "20255501");
        assertEquals("Please enter correct phone number", refusal(phone, R.id.btn_signup));
        type(phone, R.id.ev_email, anna.phone);
        click(phone, R.id.btn_signup);
        OTPActivity otp = (OTPActivity) child(phone);

        // The code screen shows the number as '+', then country code 1, then the ten digits.
        assertEquals("+12025550101", ((TextView) otp.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("Code must not be empty.", refusal(otp, R.id.btn_verify));
        // A wrong code is built by dropping the first digit and appending a digit that differs
        // from it: an issued 123456 becomes 234569, and 923456 becomes 234560.
        String code = PhoneSignIn.issuedCode("+12025550101");
        type(otp, R.id.et_code, code.substring(1) + (code.charAt(0) == '9' ? '0' : '9'));
        click(otp, R.id.btn_verify);
        // A wrong code raises an alert and keeps the code screen open for another try.
        assertEquals("You have entered wrong code.", alertMessage());
        assertFalse(otp.isFinishing());
        type(otp, R.id.et_code, code);
        click(otp, R.id.btn_verify);
        // A right code ends the code screen with RESULT_OK. The phone screen then gets that result
        // and passes the country code and the bare digits, without '+', back to login.
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        returnResult(phone, otp);
        assertEquals("1", shadowOf(phone).getResultIntent().getStringExtra("cc"));
        assertEquals(anna.phone, shadowOf(phone).getResultIntent().getStringExtra("phonenumber"));
        // Earlier starts are cleared so that Host.next returns what login starts after it receives
        // the result.
        clearStarted();
        returnResult(login, phone);

        assertTrue(Host.next() instanceof MainActivity);
        assertTrue(login.isFinishing());
        // The session, its token and the user id are read back from the Hawk-backed store that the
        // login filled.
        assertTrue(HawkAppUtils.getInstance().getIsLogin());
        assertEquals(anna.token, HawkAppUtils.getInstance().getUSER().getToken());
        assertEquals(anna.id, HawkAppUtils.getInstance().getUSER().getUser().getId());

        // Maria writes to Anna's channel (again until the subscription, which starts at "now", sees it).
        long timetoken = 1700000000123L;
        // The message's timetoken is also the key used to look the row up in the local chat table.
        String json = "{\"senderId\":\"" + maria.id + "\",\"userid\":\"" + anna.id + "\",\"message\":\"Hi Anna\","
                + "\"message_type\":0,\"timetoken\":" + timetoken + ",\"userName\":\"Maria\"}";
        // The one-element array lets the lambda keep the last send time; starting at 0 makes the
        // first poll publish at once.
        long[] sent = {0};
        TABLE_CHAT chats = new TABLE_CHAT(RuntimeEnvironment.getApplication());
        // Each poll republishes only when more than 500 ms have passed since the last send, and
        // the wait ends once the chat table holds a row with that timetoken.
        Host.waitFor(() -> {
            if (System.currentTimeMillis() - sent[0] > 500) {
                sent[0] = System.currentTimeMillis();
                PubNubServer.publish("" + anna.id, "" + maria.id, json);
            }
            return chats.getByMessageID(timetoken) != null;
        });
        assertEquals("Hi Anna", chats.getByMessageID(timetoken).getMessage());
    }

    /** An unknown number runs every sign-up step with its checks, registers what was entered, unwinds with RESULT_OK;
     *  the invitation code is checked, a right one adds points to both users; Skip also leads to the main screen. */
    @Test
    public void unknownNumberSignsUpWithTheValuesEnteredThenInvitationCode() throws Exception {
        BackendServer.Account anna = account("2025550101");
        LoginActivity login = toLogin();
        click(login, R.id.btn_phone_login);
        // The phone and OTP steps hand back the verified number (checked in the login test).
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("cc", "1").putExtra("phonenumber", "2025550199"));
        // That result carries digits the backend does not know, so login opens the email step
        // instead of the main screen, and no session exists yet.
        SignupEmailActivity email = (SignupEmailActivity) child(login);
        assertFalse(HawkAppUtils.getInstance().getIsLogin());

        type(email, R.id.ev_email, "");
        assertEquals("Email must not be empty.", refusal(email, R.id.btn_signup));
        // An address without a top-level domain is refused as invalid, unlike an empty one.
        type(email, R.id.ev_email, "zoe@example");
        assertEquals("Email must be valid.", refusal(email, R.id.btn_signup));
        // Skip moves on to the password step without a valid email. Only the started intent is
        // checked (and cleared), so the email screen stays open and the real address is entered
        // next.
        click(email, R.id.text_skip);
        assertEquals(SignupPasswordActivity.class.getName(), startedForResult(email).getComponent().getClassName());
        type(email, R.id.ev_email, "zoe@example.com");
        click(email, R.id.btn_signup);
        SignupPasswordActivity password = (SignupPasswordActivity) child(email);

        assertEquals("Password must not be empty.", refusal(password, R.id.btn_signup));
        // Five and eleven characters lie just outside the accepted range of 6 to 10. The expected
        // toast text ends in a space.
        for (String wrong : new String[]{"abcde", "abcdefghijk"}) {
            type(password, R.id.ev_email, wrong);
            assertEquals(wrong.length() + " characters", "Password length must be 6 to 10 ", refusal(password, R.id.btn_signup));
        }
        // Six characters, the lower bound, is accepted; that start is only checked and then
        // dropped. Ten characters, the upper bound, is then submitted, and this is the password
        // the backend must hold.
        type(password, R.id.ev_email, "abcdef");
        click(password, R.id.btn_signup);
        assertEquals(SignupFirstNameActivity.class.getName(), startedForResult(password).getComponent().getClassName());
        type(password, R.id.ev_email, "abcdefghij");
        click(password, R.id.btn_signup);
        SignupFirstNameActivity first = (SignupFirstNameActivity) child(password);

        type(first, R.id.ev_email, "");
        assertEquals("First name must not be empty.", refusal(first, R.id.btn_signup));
        type(first, R.id.ev_email, "Zoe");
        click(first, R.id.btn_signup);
        SignupBirthdayActivity birthday = (SignupBirthdayActivity) child(first);

        // The picker runs from 1 January 1920 to today 18 years ago; the age is counted in years.
        Calendar now = Calendar.getInstance();
        click(birthday, R.id.et_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // day() compares only the calendar day of each bound, so the time of day in the picker
        // limits does not matter.
        assertEquals("1920-01-01", day(picker.getDatePicker().getMinDate()));
        Calendar latest = (Calendar) now.clone();
        latest.add(Calendar.YEAR, -18);
        assertEquals(day(latest.getTimeInMillis()), day(picker.getDatePicker().getMaxDate()));
        // Picking 1 January thirty years back puts the birthday on or before today in the current
        // year, so the stored age is exactly 30 on any run date.
        picker.updateDate(now.get(Calendar.YEAR) - 30, Calendar.JANUARY, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialog's button posted before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The field shows the chosen date as day/month/year, each part zero-padded.
        assertEquals("01/01/" + (now.get(Calendar.YEAR) - 30), ((EditText) birthday.findViewById(R.id.et_birthday)).getText().toString());
        click(birthday, R.id.btn_birthdate);
        SignupGenderActivity gender = (SignupGenderActivity) child(birthday);

        assertEquals("Select you gender", refusal(gender, R.id.btn_signup));
        // Choosing female after male leaves male deselected, so only one gender stays picked;
        // female is what the backend must store.
        click(gender, R.id.tv_male);
        click(gender, R.id.tv_female);
        assertFalse(gender.findViewById(R.id.tv_male).isSelected());
        click(gender, R.id.btn_signup);
        SignupProfilePicActivity pic = (SignupProfilePicActivity) child(gender);

        assertEquals("Please set picture.", refusal(pic, R.id.btn_signup));
        // Tapping the photo opens the system content picker for a result. The test answers it with
        // a file URI to the PNG written into the temporary folder.
        click(pic, R.id.iv_image);
        ShadowActivity.IntentForResult pick = shadowOf(pic).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File image = temp.newFile("me.png");
        Files.write(image.toPath(), PNG);
        shadowOf(pic).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        click(pic, R.id.btn_signup);
        // Registration and upload finish asynchronously, so the test waits until the photo step
        // finishes itself.
        Host.waitFor(pic::isFinishing);

        // RESULT_OK walks back through every step to LoginActivity, which opens the invitation code.
        Activity[] chain = {login, email, password, first, birthday, gender, pic};
        clearStarted();
        // From the photo step down to index 1, each pass checks that the step ended with
        // RESULT_OK, delivers that result to the step before it, and checks that the receiving
        // step then finishes. The last delivery reaches login at index 0.
        for (int i = chain.length - 1; i > 0; i--) {
            assertEquals(chain[i].getClass().getSimpleName(), Activity.RESULT_OK, shadowOf(chain[i]).getResultCode());
            returnResult(chain[i - 1], chain[i]);
            assertTrue(chain[i - 1].isFinishing());
        }
        // The invitation screen is read from the application's list of started activities, not
        // from the last screen's results.
        Intent inviteIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InvitationCodeActivity.class.getName(), inviteIntent.getComponent().getClassName());

        // The account is looked up again by the signed-up digits, so each registered field can be
        // compared with what was typed.
        BackendServer.Account zoe = account("2025550199");
        assertEquals("1", zoe.countryCode);
        assertEquals("Zoe", zoe.first);
        assertEquals("zoe@example.com", zoe.email);
        assertEquals("abcdefghij", zoe.password);
        assertTrue(HawkAppUtils.getInstance().getIsLogin());
        assertEquals(zoe.token, HawkAppUtils.getInstance().getUSER().getToken());
        // Profile data is read with the new account's token, the one the app stored.
        JsonObject data = get("userData", zoe.token).getAsJsonObject("userData");
        // The age 30 follows from the birthday picked thirty years back on 1 January.
        assertEquals(30, data.get("vAge").getAsInt());
        assertEquals("Female", data.get("vGender").getAsString());
        // Neither value was typed during sign-up, so these two checks cover what the profile
        // update sends by itself.
        assertEquals("100", data.get("vRadius").getAsString());
        assertEquals("updateProfile's texts", " ", data.get("vAbout").getAsString());
        JsonObject photo = data.getAsJsonArray("images").get(0).getAsJsonObject();
        assertEquals(1, photo.get("vPhotoID").getAsInt());
        // The photo URL is fetched without a token and must return exactly the picked bytes; the
        // picture sits in slot 1.
        assertTrue(Arrays.equals(PNG, bytes(new URL(photo.get("vPhoto").getAsString()), null)));

        InvitationCodeActivity invite = (InvitationCodeActivity) Host.open(inviteIntent);
        click(invite, R.id.btnValidate);
        assertEquals("Please enter invitation code.", alertMessage());
        // Five digits fail the six-digit length check, and the alert comes without waiting.
        type(invite, R.id.ev_invitationcode, "12345");
        click(invite, R.id.btnValidate);
        assertEquals("Invitation code must be of 6 digits", alertMessage());
        // Six zeros pass the local checks, so the wrong-code answer comes from the server and the
        // test waits for its alert.
        type(invite, R.id.ev_invitationcode, "000000");
        click(invite, R.id.btnValidate);
        Host.waitFor(() -> "You have entered wrong invitation code.".equals(alertMessage()));
        // points() already takes in the first-call daily points, so the later readings differ from
        // these only by the invitation reward.
        int zoePoints = points(zoe), annaPoints = points(anna);
        // The existing account's own invitation code is entered; the new user and the code's owner
        // must each gain 100 points.
        type(invite, R.id.ev_invitationcode, anna.inviteCode);
        click(invite, R.id.btnValidate);
        Host.waitFor(() -> "Points added successfully.".equals(alertMessage()));
        assertEquals(zoePoints + 100, points(zoe));
        assertEquals(annaPoints + 100, points(anna));
        clearStarted();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(invite.isFinishing());
        assertTrue(Host.next() instanceof MainActivity);

        // The same screen again: Skip goes to the main screen without a code.
        InvitationCodeActivity again = (InvitationCodeActivity) Host.open(inviteIntent);
        // The same invitation intent is reused, so Skip is tested on a screen that saw no code.
        click(again, R.id.tvSkip);
        assertTrue(again.isFinishing());
        Activity main = Host.next();
        assertTrue(main instanceof MainActivity);
        assertFalse("logged in, the main screen stays", main.isFinishing());
    }

    /** A birthday still to come this year counts one year less: born 30 years ago tomorrow is 29. */
    @Test
    public void birthdayNotYetReachedThisYearStoresTheAgeOneYearLess() {
        // The birthday step is opened on its own with a plain intent, outside the sign-up chain.
        SignupBirthdayActivity birthday = (SignupBirthdayActivity) Host.open(
                new Intent(RuntimeEnvironment.getApplication(), SignupBirthdayActivity.class));
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        // Thirty years back plus one day gives a date whose anniversary falls tomorrow. If today
        // is day D, the chosen date is day D+1 thirty years ago, so only 29 full years have
        // passed.
        born.add(Calendar.DAY_OF_MONTH, 1);
        click(birthday, R.id.et_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The step stores the computed age as text in the PhoneNumberSignup singleton, where it is
        // read back.
        assertEquals("29", PhoneNumberSignup.getInstance().getYears());
    }

    // ---- helpers ----

    private static BackendServer.Account account(String phone) {
        // Finds the stub backend's account by exact digits; if none matches, the test fails with
        // an AssertionError.
        return BackendServer.accounts().stream().filter(a -> a.phone.equals(phone)).findFirst().orElseThrow(AssertionError::new);
    }

    /** Launch on a fresh install, through the intro to LoginActivity. */
    private static LoginActivity toLogin() {
        Host.launch();
        IntroActivity intro = (IntroActivity) Host.next();
        // The pager jumps straight to the fifth slide, the only one that shows Done, instead of
        // paging with Next.
        find(intro.getWindow().getDecorView(), ViewPager.class).setCurrentItem(4);
        button(intro, "Done").performClick();
        LoginActivity login = (LoginActivity) Host.next();
        // Starts made during launch and the intro are dropped, so later child() and refusal()
        // calls see only what login starts.
        clearStarted();
        return login;
    }

    /** Opens the activity that parent starts for a result. */
    private Activity child(Activity parent) {
        Intent intent = startedForResult(parent);
        Activity child = Host.open(intent);
        // The intent is stored so returnResult can answer under the same request. Entries are
        // keyed by activity instance, so each opened child gets its own.
        requests.put(child, intent);
        return child;
    }

    private static Intent startedForResult(Activity parent) {
        ShadowActivity.IntentForResult[] started = {null};
        // The assignment inside the condition keeps each poll's value in the one-element array;
        // the wait ends on the first start made for a result.
        Host.waitFor(() -> (started[0] = shadowOf(parent).getNextStartedActivityForResult()) != null);
        // Clearing afterwards means the next lookup for this or another parent starts from an
        // empty list.
        clearStarted();
        return started[0].intent;
    }

    /** Hands the finished child's result to its caller, as the system does. */
    private void returnResult(Activity parent, Activity child) {
        // The child must already have finished; the request is looked up under the intent child()
        // stored for it.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(requests.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void clearStarted() {
        // Clears the application-wide list of started intents that both Host.next and the shadows'
        // next-started lookups read from.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Clicks the view and returns the toast it shows; the screen stays and starts nothing. */
    private static String refusal(Activity activity, int id) {
        // Toasts and starts are reset first, so the returned text and the no-start check concern
        // only this click. The returned text is null when the click showed no toast.
        ShadowToast.reset();
        clearStarted();
        click(activity, id);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        return ShadowToast.getTextOfLatestToast();
    }

    private static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the newest dialog is a showing AlertDialog, so callers can poll it
        // until the expected message appears.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing())
            return null;
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** A tap; the main looper runs after it (ButterKnife takes one click a frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String day(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Calendar months count from 0, hence the +1; the result looks like 1920-01-01.
        return String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static Button button(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), Button.class, text);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A depth-first search in child order in which the first match wins. With text given, the
        // view must be a TextView whose text matches exactly, which is how Next and Done are told
        // apart.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString())))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The server's points for a user (its first call of the day adds the daily points). */
    private static int points(BackendServer.Account account) throws IOException {
        get("getFeatures", account.token);
        // Only the second reading is returned, so two readings taken the same day differ only by
        // changes other than the daily points.
        return get("getFeatures", account.token).getAsJsonObject("data").get("userPoints").getAsInt();
    }

    private static JsonObject get(String path, String token) throws IOException {
        // The reply is decoded as UTF-8 and must be a JSON object; path is appended directly to
        // BASE_URL.
        return JsonParser.parseString(new String(bytes(new URL(AppUtils.BASE_URL + path), token), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private static byte[] bytes(URL url, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Photo downloads pass null and send no Authorization header; API reads send the raw token
        // as its value.
        if (token != null)
            connection.setRequestProperty("Authorization", token);
        // HttpURLConnection throws IOException from getInputStream on an error status, so a
        // refused read fails the test.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
