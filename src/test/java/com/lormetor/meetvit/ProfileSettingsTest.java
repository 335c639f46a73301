/*
 * Robolectric tests of the main screen's Profile tab, the profile editor and the settings screen,
 * each run against the stub backend after logging in through Host. The static helpers near the top
 * serve these tests and another test class. profileTab logs in and opens the tab. The click and
 * started helpers clear the application's start list, run the action and poll for the intent it
 * started. call talks to the backend directly with an account's token. Tests mix UI actions with
 * direct backend calls and Hawk cache edits, then wait until the screen or the server agrees. The
 * static me field holds the account the current test signed in, and photo() and the settings
 * checks use its token.
 */
package com.lormetor.meetvit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lormetor.meetvit.Activity.ContentActivity;
import com.lormetor.meetvit.Activity.InappSubscriptionActivity;
import com.lormetor.meetvit.Activity.InviteActivity;
import com.lormetor.meetvit.Activity.LoginActivity;
import com.lormetor.meetvit.Activity.MainActivity;
import com.lormetor.meetvit.Activity.PauseMyAccountActivity;
import com.lormetor.meetvit.Activity.PointsActivity;
import com.lormetor.meetvit.Activity.ProfilePictureActivity;
import com.lormetor.meetvit.Activity.RecentProfileViewActivity;
import com.lormetor.meetvit.Activity.SettingActivity;
import com.lormetor.meetvit.Activity.WhoLikeMeActivity;
import com.lormetor.meetvit.Fragments.ProfileFragment;
import com.lormetor.meetvit.Utils.AppUtils;
import com.lormetor.meetvit.Utils.Constants;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer;
import stubs.server.Host;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    static final String PHONE = "2025550101"; // Anna, 26, female; photo in slot 1
    /**
     * Set by profileTab and by the cached-answer test before use; it is static because the static
     * helpers read its token.
     */
    static BackendServer.Account me;

    /** Runs what the last click posted (ButterKnife's click debounce is re-enabled that way). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers shared with AccountScreensTest ----

    /** Logged in through LoginActivity, launched from the launcher, on the Profile tab. */
    static MainActivity profileTab() {
        // The stubs start before the sign-in, and the sign-in comes before the launch, so the
        // launcher goes straight to the main screen.
        Host.start();
        me = Host.signIn(PHONE);
        MainActivity main = (MainActivity) Host.launch();
        showProfileTab(main);
        return main;
    }

    /** A click on the Profile tab puts a new ProfileFragment up; waits for its features. */
    static void showProfileTab(MainActivity main) {
        // Deleting the features cache first means the wait ends only after this tab's own load
        // stores features again, not on an older value.
        Hawk.delete(OfflineConstants.FEATURES);
        main.findViewById(R.id.tv_tab_profile).performClick();
        Host.waitFor(() -> Hawk.contains(OfflineConstants.FEATURES) && Hawk.contains(OfflineConstants.PROFILE));
    }

    /** Clicks the view and returns the activity intent that the click started. */
    static Intent click(Activity activity, int id) {
        return click(activity.findViewById(id));
    }

    static Intent click(View view) {
        return started(view::performClick);
    }

    /** Runs the action and returns the activity intent it started. */
    static Intent started(Runnable action) {
        // Clearing first means the polled intent is one the action started, and the caller gets
        // the first start made after the clear.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.run();
        Intent[] started = new Intent[1];
        Host.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Clicks a view and checks that no activity starts. */
    static void clickStartsNothing(View view) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        // The trivially true condition is used throughout as a settle step after an action, before
        // anything is checked.
        Host.waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static String target(Intent intent) {
        // Explicit intents give their activity class name; implicit ones, such as a chooser, give
        // their action instead.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The alert the screen shows now. */
    static AlertDialog alert() {
        Dialog[] dialog = new Dialog[1];
        // Polls until the newest dialog is a showing AlertDialog and returns that dialog.
        Host.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && dialog[0].isShowing());
        return (AlertDialog) dialog[0];
    }

    /** The unlock popup the Profile tab shows now. */
    static Dialog popup() {
        Dialog popup = ShadowDialog.getLatestDialog();
        // The unlock popup is told apart from other dialogs by its popup_unlock view; unlike
        // alert(), this check does not wait.
        assertTrue(popup.isShowing() && popup.findViewById(R.id.popup_unlock) != null);
        return popup;
    }

    static void answer(boolean yes) {
        // True presses the positive button and false the negative one, on whatever alert is
        // showing.
        alert().getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.waitFor(() -> true);
    }

    /** Calls the backend as the user with that token would; returns the reply's JSON. */
    static JsonNode call(String token, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppUtils.BASE_URL + path).openConnection();
            c.setRequestProperty("Authorization", token);
            // A non-null form turns the request into a POST with a URL-encoded body; without one
            // it is a GET.
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // A status of 400 or above is read from the error stream, so a refused request still
            // returns its JSON body instead of throwing.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new ObjectMapper().readTree(in);
            }
        } catch (java.io.IOException e) {
            // Any I/O failure fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static JsonNode settings(String token, String path) {
        // Returns the first element of the reply's data array. path() gives a missing node when
        // data is absent, and get(0) on that node is null.
        return call(token, path, null).path("data").get(0);
    }

    static BackendServer.Account account(String phone) {
        // Unlike the other test class's lookup, a missing number fails here with
        // NoSuchElementException from get().
        return BackendServer.accounts().stream().filter(a -> a.phone.equals(phone)).findFirst().get();
    }

    // ---- ProfileFragment ----

    @Test
    public void profileTabShowsOwnPhotoNameAndAgeAndOpensEditSettingsAndPro() {
        MainActivity main = profileTab();
        ImageView photo = main.findViewById(R.id.profile_image);
        // Name and age come from the server's profile. The photo wait ends only when the drawable
        // is no longer the blank placeholder resource.
        Host.waitFor(() -> ((TextView) main.findViewById(R.id.tv_name)).getText().toString().equals("Anna, 26"));
        Host.waitFor(() -> photo.getDrawable() != null
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.com_facebook_profile_picture_blank_portrait);

        assertEquals(ProfilePictureActivity.class.getName(), target(click(main, R.id.ll_edit)));
        assertEquals(ProfilePictureActivity.class.getName(), target(click(main, R.id.profile_image)));
        assertEquals(SettingActivity.class.getName(), target(click(main, R.id.ll_settings)));
        // Settings is started for a result under LOGOUT_REQUEST, and the logout test later answers
        // that request.
        assertEquals(SettingActivity.LOGOUT_REQUEST, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertEquals(InappSubscriptionActivity.class.getName(), target(click(main, R.id.llPro)));
    }

    /** Back to the feed before the (held) profile answer comes: the answer is cached for the next Profile tab. */
    @Test
    public void profileAnswerAfterTheTabIsLeftIsOnlyCached() {
        Host.start();
        me = Host.signIn(PHONE);
        MainActivity main = (MainActivity) Host.launch();
        // The profile cache is emptied so the later wait can only end on the answer that arrives
        // after the tab was left.
        Hawk.delete(OfflineConstants.PROFILE);
        ProfileFragment[] profile = new ProfileFragment[1];
        // The profile answer is held back by holding the BackendServer.class lock. Meanwhile the
        // tab opens, its fragment is found in the container, and the feed tab is clicked until
        // that fragment has no activity.
        synchronized (BackendServer.class) {
            main.findViewById(R.id.tv_tab_profile).performClick();
            Host.waitFor(() -> (profile[0] = (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container)) != null);
            main.findViewById(R.id.tv_tab_feed).performClick();
            Host.waitFor(() -> profile[0].getActivity() == null);
        }
        // Once the lock is released, the answer arrives with no fragment to show it, yet it still
        // fills the profile cache; the next Profile tab shows the name.
        Host.waitFor(() -> Hawk.contains(OfflineConstants.PROFILE));
        showProfileTab(main);
        Host.waitFor(() -> ((TextView) main.findViewById(R.id.tv_name)).getText().toString().equals("Anna, 26"));
    }

    @Test
    public void checkItOutOpensListsOnlyWhenSubscribedOrUnlockedByPoints() {
        MainActivity main = profileTab();

        // Locked: both list pages open the unlock popup; the third page leads to the points.
        for (int page = 0; page < 2; page++) {
            // Page 0 is the who-viewed list and page 1 the who-liked list; the popup's second text
            // names the one that is locked.
            page(main, page);
            clickStartsNothing(main.findViewById(R.id.btn_check_in_now));
            assertEquals(page == 0 ? "viewed" : "liked", ((TextView) popup().findViewById(R.id.tv_2)).getText().toString());
            popup().dismiss();
        }
        page(main, 2);
        assertEquals("Unlock Pro", ((TextView) main.findViewById(R.id.btn_check_in_now)).getText().toString());
        assertEquals(PointsActivity.class.getName(), target(click(main, R.id.btn_check_in_now)));

        // Who liked me unlocked with points: that page opens its list, the other stays locked.
        BackendServer.setPoints(me.id, 500);
        assertTrue(call(me.token, "unlockLikeFeatures", "isViewLike=Yes").path("success").asBoolean());
        // Reopening the tab reloads the features, so the unlock made on the server takes effect.
        showProfileTab(main);
        page(main, 1);
        assertEquals(WhoLikeMeActivity.class.getName(), target(click(main, R.id.btn_check_in_now)));
        page(main, 0);
        clickStartsNothing(main.findViewById(R.id.btn_check_in_now));
        popup().dismiss();

        // Subscribed: no Pro offer, and both lists open.
        Hawk.put(Constants.INAPP_SUBSCRIBED, true);
        showProfileTab(main);
        assertEquals(View.GONE, main.findViewById(R.id.llPro).getVisibility());
        // The fresh tab starts on page 0, the who-viewed list.
        assertEquals(RecentProfileViewActivity.class.getName(), target(click(main, R.id.btn_check_in_now)));
        page(main, 1);
        assertEquals(WhoLikeMeActivity.class.getName(), target(click(main, R.id.btn_check_in_now)));
    }

    @Test
    public void fiveRewardedAdsAndAShareUnlockWhoViewedMeUntilTheWeekIsOver() {
        MainActivity main = profileTab();
        View check = main.findViewById(R.id.btn_check_in_now);
        clickStartsNothing(check);
        Dialog popup = popup();
        ViewFlipper flipper = popup.findViewById(R.id.popup_unlock);
        TextView counter = popup.findViewById(R.id.tv_counter);
        // The popup's flipper shows the offer as child 0, the ad counter as child 1 and the
        // share-and-open view as child 2.
        assertEquals(0, flipper.getDisplayedChild());
        popup.findViewById(R.id.btn_first_go).performClick();
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals("0/5", counter.getText().toString());
        watchAds(popup, 2);
        // Two ads move the counter from 0/5 to 2/5.
        assertEquals("2/5", counter.getText().toString());

        // The popup opened again goes on from the counter.
        popup.dismiss();
        clickStartsNothing(check);
        popup = popup();
        flipper = popup.findViewById(R.id.popup_unlock);
        // Reopened, the popup skips the offer and resumes the counter, so the count is stored
        // outside the dialog.
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals("2/5", ((TextView) popup.findViewById(R.id.tv_counter)).getText().toString());
        watchAds(popup, 3);
        // Three more ads bring the total to five, which flips to the share-and-open view.
        assertEquals(2, flipper.getDisplayedChild());

        // After five ads the list opens only once the app is shared.
        clickStartsNothing(popup.findViewById(R.id.btn_open));
        // The share icon starts a system chooser; after that, the open button starts the
        // who-viewed list and closes the popup.
        assertEquals(Intent.ACTION_CHOOSER, target(click(popup.findViewById(R.id.iv_facebook))));
        assertEquals(RecentProfileViewActivity.class.getName(), target(click(popup.findViewById(R.id.btn_open))));
        assertFalse(popup.isShowing());
        assertEquals(RecentProfileViewActivity.class.getName(), target(click(main, R.id.btn_check_in_now)));

        // It stays open for a week after the fifth ad, then the counter starts again.
        Hawk.put(Constants.WHO_VIEWED_COUNT_DATE, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));
        showProfileTab(main);
        assertEquals(RecentProfileViewActivity.class.getName(), target(click(main, R.id.btn_check_in_now)));
        Hawk.put(Constants.WHO_VIEWED_COUNT_DATE, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        showProfileTab(main);
        clickStartsNothing(main.findViewById(R.id.btn_check_in_now));
        assertEquals(0, ((ViewFlipper) popup().findViewById(R.id.popup_unlock)).getDisplayedChild());
    }

    static void page(MainActivity main, int page) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(page);
    }

    /** Plays the ad stand-in through the popup's button, n times. */
    static void watchAds(Dialog popup, int n) {
        // Before each click the test waits for the button to be visible, then counts one play per
        // click.
        View go = popup.findViewById(R.id.btn_go);
        for (int i = 0; i < n; i++) {
            Host.waitFor(() -> go.getVisibility() == View.VISIBLE);
            go.performClick();
        }
        Host.waitFor(() -> true);
    }

    // ---- ProfilePictureActivity ----

    @Test
    public void editProfileShowsCachedThenFreshProfileAndSavesTextsAndSwitchesOnPause() {
        MainActivity main = profileTab();
        // The server's about text changes after the tab cached the profile. The editor therefore
        // shows the cached text right after create and the fresh one only after resume.
        call(me.token, "userProfileUpdate", "vAbout=Fresh+about");
        // The activity is built with a controller so it can be inspected between create and the
        // later lifecycle steps.
        ActivityController<ProfilePictureActivity> edit =
                Robolectric.buildActivity(ProfilePictureActivity.class, click(main, R.id.ll_edit)).create();
        ProfilePictureActivity screen = edit.get();
        assertEquals("Coffee, hiking and old films.", text(screen, R.id.ev_about));
        edit.start().resume().visible();
        Host.waitFor(() -> text(screen, R.id.ev_about).equals("Fresh about"));

        ((EditText) screen.findViewById(R.id.ev_about)).setText("Jazz");
        ((EditText) screen.findViewById(R.id.ev_job_title)).setText("Pilot");
        ((Switch) screen.findViewById(R.id.sw_dont_show_age)).setChecked(true);
        ((Switch) screen.findViewById(R.id.sw_make_my_distance_invisible)).setChecked(true);
        // Pausing the editor is what saves it. The server then reports the two texts, the
        // don't-show-age switch stored as vShowMyAge No, the distance switch as Yes, and the
        // untouched gender unchanged.
        edit.pause();
        JsonNode[] user = new JsonNode[1];
        Host.waitFor(() -> (user[0] = call(me.token, "userData", null).path("userData")).path("vAbout").asText().equals("Jazz"));
        assertEquals("Pilot", user[0].path("vJobTitle").asText());
        assertEquals("No", user[0].path("vShowMyAge").asText());
        assertEquals("Yes", user[0].path("vDistanceInvisible").asText());
        assertEquals("Female", user[0].path("vGender").asText());
    }

    /**
     * Robolectric 4.18's legacy ImageDecoder lacks nCreate(FileDescriptor, long, ...), through which
     * ImageView.setImageURI opens a file: image on API 35; here it reads the descriptor as a stream.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) {
            // The descriptor is read as a FileInputStream and handed to the stream overload with
            // an 8192-byte buffer.
            return nCreate(new FileInputStream(fd), new byte[8192], animated, source);
        }
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void editProfilePhotoPickedIntoASlotUploadsUnderThatSlotAndDeleteEmptiesIt() throws Exception {
        MainActivity main = profileTab();
        ProfilePictureActivity edit = (ProfilePictureActivity) Host.open(click(main, R.id.ll_edit));
        // Slot 1 holds the account's photo, so its delete icon shows once the profile loads; slot
        // 3 starts empty.
        Host.waitFor(() -> edit.findViewById(R.id.iv_cancel_1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, edit.findViewById(R.id.iv_cancel_3).getVisibility());

        edit.findViewById(R.id.img_3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picked file goes into the activity's cache directory, and the picker result answers
        // with its file URI.
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        File file = new File(edit.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        JsonNode[] slot = new JsonNode[1];
        // Waits until the server lists a photo with id 3, then downloads it to compare the bytes
        // exactly.
        Host.waitFor(() -> (slot[0] = photo(3)) != null);
        try (InputStream in = new URL(slot[0].path("vPhoto").asText()).openStream()) {
            assertTrue(Arrays.equals(png, in.readAllBytes()));
        }
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_cancel_3).getVisibility());

        // Deleting slot 1 empties only that slot on the server, while the new photo in slot 3
        // stays.
        edit.findViewById(R.id.iv_cancel_1).performClick();
        Host.waitFor(() -> edit.findViewById(R.id.iv_cancel_1).getVisibility() == View.GONE);
        assertNull(photo(1));
        assertTrue(photo(3) != null);
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void editProfilePhotoPickedOfflineSendsNothingAndTakesItsProgressDown() throws Exception {
        MainActivity main = profileTab();
        ProfilePictureActivity edit = (ProfilePictureActivity) Host.open(click(main, R.id.ll_edit));
        Host.waitFor(() -> edit.findViewById(R.id.iv_cancel_1).getVisibility() == View.VISIBLE);
        edit.findViewById(R.id.img_3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        File file = new File(edit.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        }
        // With no active network, the app's connectivity check fails before any upload starts.
        shadowOf((ConnectivityManager) edit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Host.waitFor(() -> true);
        assertEquals(edit.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
        // The progress dialog shown for the pick must be dismissed again after the offline
        // refusal.
        assertFalse(edit.mProgressDialog.isShowing());
        assertNull(photo(3));
    }

    /** The user's photo in that slot, as the server has it. */
    static JsonNode photo(int slot) {
        // Scans userData's images for a vPhotoID equal to slot. It returns null when none matches,
        // including when the reply has no images array.
        for (JsonNode image : call(me.token, "userData", null).path("userData").path("images"))
            if (image.path("vPhotoID").asInt() == slot)
                return image;
        return null;
    }

    // ---- SettingActivity ----

    @Test
    public void settingsShowCachedThenServerValuesAndSaveEachChange() {
        MainActivity main = profileTab();
        // The server values change before the screen opens, so the first visit shows and caches
        // them.
        call(me.token, "userSetting", "vAge_min=20&vAge_max=45&vRange_max=80");
        Intent intent = click(main, R.id.ll_settings);
        SettingActivity first = (SettingActivity) Host.open(intent);
        // The wait also covers the push-settings cache, so both caches exist before this screen is
        // closed.
        Host.waitFor(() -> text(first, R.id.tv_age_range).equals("20 - 45") && Hawk.contains(OfflineConstants.SETTINGS_PUSH));
        assertEquals("80 Km.", text(first, R.id.tv_distance));
        first.finish();

        // Only the minimum age and range change, so the reopened screen shows the cached 20 - 45
        // right after create and 25 - 45 after resume, with the maximum kept at 45.
        call(me.token, "userSetting", "vAge_min=25&vRange_max=60");
        ActivityController<SettingActivity> again = Robolectric.buildActivity(SettingActivity.class, intent).create();
        SettingActivity s = again.get();
        assertEquals("20 - 45", text(s, R.id.tv_age_range));
        again.start().resume().visible();
        Host.waitFor(() -> text(s, R.id.tv_age_range).equals("25 - 45"));
        SeekBar distance = s.findViewById(R.id.sb_distance);
        assertEquals(60, distance.getProgress());

        // A drag of the upper age bound is saved when it ends.
        io.apptik.widget.MultiSlider ages = s.findViewById(R.id.range_slider5);
        // The touch at 60% of the width must move thumb 1, the upper bound, away from 45. Both the
        // label and the server follow its new value.
        touch(ages, ages.getWidth() * 0.6f);
        int max = ages.getThumb(1).getValue();
        assertNotEquals(45, max);
        assertEquals("25 - " + max, text(s, R.id.tv_age_range));
        Host.waitFor(() -> settings(me.token, "userSetting").path("vAge_max").asInt() == max);

        // A touch at 30% of the width moves the distance bar away from 60; the label and the
        // server follow its progress.
        touch(distance, distance.getWidth() * 0.3f);
        assertNotEquals(60, distance.getProgress());
        assertEquals(distance.getProgress() + " Km.", text(s, R.id.tv_distance));
        Host.waitFor(() -> settings(me.token, "userSetting").path("vRange_max").asInt() == distance.getProgress());

        // Turning show-me off is stored on the server as vIsPublic Private.
        s.findViewById(R.id.sw_show_me).performClick();
        Host.waitFor(() -> settings(me.token, "userSetting").path("vIsPublic").asText().equals("Private"));
        for (int id : new int[]{R.id.sw_new_matches, R.id.sw_message, R.id.sw_message_like})
            s.findViewById(id).performClick();
        // The three push switches are turned off. The pattern requires all three keys to be No, in
        // the order the server writes them.
        Host.waitFor(() -> settings(me.token, "userPushSetting").toString()
                .matches(".*\"isNewMatches\":\"No\".*\"isMessages\":\"No\".*\"isMessagesLike\":\"No\".*"));
        // A snapshot of both server replies after every change, to compare against once the screen
        // is reopened.
        String backend = settings(me.token, "userSetting").toString() + settings(me.token, "userPushSetting");

        // Reopened, the cache from before these changes fills in first and takes none of them back.
        s.finish();
        ActivityController<SettingActivity> third = Robolectric.buildActivity(SettingActivity.class, intent).create();
        // The push cache is deleted after create, so the screen fills from the cache made before
        // these changes, and the wait ends only after the fresh load stores it again.
        Hawk.delete(OfflineConstants.SETTINGS_PUSH);
        third.start().resume().visible();
        Host.waitFor(() -> Hawk.contains(OfflineConstants.SETTINGS_PUSH));
        for (int id : new int[]{R.id.sw_show_me, R.id.sw_new_matches, R.id.sw_message, R.id.sw_message_like})
            assertFalse(((Switch) third.get().findViewById(id)).isChecked());
        assertEquals("25 - " + max, text(third.get(), R.id.tv_age_range));
        assertEquals(distance.getProgress(), ((SeekBar) third.get().findViewById(R.id.sb_distance)).getProgress());
        // Server values must equal the snapshot, so showing the stale cache first triggered no
        // saves that undo the changes.
        assertEquals(backend, settings(me.token, "userSetting").toString() + settings(me.token, "userPushSetting"));
    }

    /** A finger down, moved and lifted at x. */
    static void touch(View view, float x) {
        // All three events share one x, 20 ms apart, so the drag ends where it began; y is half
        // the view's height.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        Host.waitFor(() -> true);
    }

    @Test
    public void showMenAndShowWomenAreNeverBothOff() {
        MainActivity main = profileTab();
        SettingActivity s = (SettingActivity) Host.open(click(main, R.id.ll_settings));
        Host.waitFor(() -> Hawk.contains(OfflineConstants.SETTINGS_PUSH));
        Switch men = s.findViewById(R.id.sw_men), women = s.findViewById(R.id.sw_female);
        // Both switches start on, which the server later stores as Male,Female.
        assertTrue(men.isChecked() && women.isChecked());

        women.performClick();
        Host.waitFor(() -> settings(me.token, "userSetting").path("vShow_me").asText().equals("Male"));
        // Turning men off while women is already off switches women back on, so the stored value
        // becomes Female.
        men.performClick();
        assertFalse(men.isChecked());
        assertTrue(women.isChecked());
        Host.waitFor(() -> settings(me.token, "userSetting").path("vShow_me").asText().equals("Female"));
        // The same rule holds the other way round: turning women off while men is off switches men
        // back on.
        women.performClick();
        assertTrue(men.isChecked());
        assertFalse(women.isChecked());
        Host.waitFor(() -> settings(me.token, "userSetting").path("vShow_me").asText().equals("Male"));
        women.performClick();
        Host.waitFor(() -> settings(me.token, "userSetting").path("vShow_me").asText().equals("Male,Female"));
    }

    @Test
    public void superLikesSwitchIsSavedAndGenderChoicesAreSavedAfterAFailedFirstLoad() {
        MainActivity main = profileTab();
        Intent intent = click(main, R.id.ll_settings);
        SettingActivity s = (SettingActivity) Host.open(intent);
        Host.waitFor(() -> Hawk.contains(OfflineConstants.SETTINGS_PUSH));
        Switch superlikes = s.findViewById(R.id.sw_superlikes);
        // The super-likes switch starts on; one click must store isSuperLikes No.
        assertTrue(superlikes.isChecked());
        superlikes.performClick();
        Host.waitFor(() -> settings(me.token, "userPushSetting").path("isSuperLikes").asText().equals("No"));

        // Nothing cached and the settings request fails (nothing answers at that address).
        Hawk.delete(OfflineConstants.SETTINGS);
        Hawk.delete(OfflineConstants.SETTINGS_PUSH);
        String backend = AppUtils.BASE_URL;
        AppUtils.BASE_URL = "http://127.0.0.1:1/v1/";
        SettingActivity failed = (SettingActivity) Host.open(intent);
        Host.waitFor(() -> !failed.mProgressDialog.isShowing());
        AppUtils.BASE_URL = backend;
        // Even after that failed load, a gender switch click is still saved to the server.
        failed.findViewById(R.id.sw_female).performClick();
        Host.waitFor(() -> settings(me.token, "userSetting").path("vShow_me").asText().equals("Female"));
    }

    @Test
    public void settingsLinksOpenTheirScreens() {
        MainActivity main = profileTab();
        SettingActivity s = (SettingActivity) Host.open(click(main, R.id.ll_settings));
        assertEquals(PointsActivity.class.getName(), target(click(s, R.id.tvPoints)));
        assertEquals(InviteActivity.class.getName(), target(click(s, R.id.tvInvite)));
        assertEquals(PauseMyAccountActivity.class.getName(), target(click(s, R.id.tv_delete_account)));
        // Pause-my-account is started for a result under DELETE_ACCOUNT.
        assertEquals(PauseMyAccountActivity.DELETE_ACCOUNT, shadowOf(s).getNextStartedActivityForResult().requestCode);
        assertEquals(ContentActivity.PrivacyPolicy, click(s, R.id.tv_privacy_policy).getStringExtra("TYPE"));
        assertEquals(ContentActivity.TermsofServices, click(s, R.id.tv_terms_of_services).getStringExtra("TYPE"));
        Intent licences = click(s, R.id.tv_licence);
        assertEquals(ContentActivity.class.getName(), target(licences));
        assertEquals(ContentActivity.Licences, licences.getStringExtra("TYPE"));
        // Rating opens the store's market link for the app's own package.
        assertEquals("market://details?id=com.lormetor.meetvit", click(s, R.id.tv_rate_this_app).getDataString());
        // Sharing and feedback each start a chooser, whose wrapped intent holds the share text
        // with a store link or the mail type.
        Intent share = click(s, R.id.tv_share_with_friends).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        Intent mail = click(s, R.id.tv_send_feed_back).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
    }

    @Test
    public void logoutClearsTheSessionOnceTheServerAcceptsAndEndsAtLogin() {
        MainActivity main = profileTab();
        click(main, R.id.ll_settings);
        // The request recorded here is reused later to hand SettingActivity's result back to the
        // main screen.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SettingActivity s = (SettingActivity) Host.open(request.intent);

        s.findViewById(R.id.tv_logout).performClick();
        // Declining the alert leaves the session in place.
        answer(false);
        assertTrue(HawkAppUtils.getInstance().getIsLogin());
        s.findViewById(R.id.tv_logout).performClick();
        answer(true);
        Host.waitFor(s::isFinishing);
        assertFalse(HawkAppUtils.getInstance().getIsLogin());
        // After logout the old token no longer works on the server, so the session ended there
        // too.
        assertFalse(call(me.token, "userData", null).path("success").asBoolean());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        // Delivering RESULT_OK to the main screen starts LoginActivity and finishes the main
        // screen.
        Intent login = started(() -> shadowOf(main).receiveResult(request.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent()));
        assertEquals(LoginActivity.class.getName(), target(login));
        assertTrue(main.isFinishing());
    }
}
