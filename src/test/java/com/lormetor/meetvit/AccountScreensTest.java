/*
 * Robolectric tests that drive the account screens reached from the profile tab against a stub
 * backend. Each test starts from profileTab(), opens the Intent that a click returns through
 * Host.open, and checks the screen and, through call, the server's state. Hawk and BackendServer
 * hold the state that the assertions read. Asynchronous replies are awaited with Host.waitFor
 * before any assertion.
 */
package com.lormetor.meetvit;

import static com.lormetor.meetvit.ProfileSettingsTest.account;
import static com.lormetor.meetvit.ProfileSettingsTest.answer;
import static com.lormetor.meetvit.ProfileSettingsTest.alert;
import static com.lormetor.meetvit.ProfileSettingsTest.call;
import static com.lormetor.meetvit.ProfileSettingsTest.click;
import static com.lormetor.meetvit.ProfileSettingsTest.clickStartsNothing;
import static com.lormetor.meetvit.ProfileSettingsTest.page;
import static com.lormetor.meetvit.ProfileSettingsTest.profileTab;
import static com.lormetor.meetvit.ProfileSettingsTest.target;
import static com.lormetor.meetvit.ProfileSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lormetor.meetvit.Activity.ContentActivity;
import com.lormetor.meetvit.Activity.DeleteAccountActivity;
import com.lormetor.meetvit.Activity.HiddenActivity;
import com.lormetor.meetvit.Activity.InappSubscriptionActivity;
import com.lormetor.meetvit.Activity.InviteActivity;
import com.lormetor.meetvit.Activity.MainActivity;
import com.lormetor.meetvit.Activity.PauseMyAccountActivity;
import com.lormetor.meetvit.Activity.PointsActivity;
import com.lormetor.meetvit.Activity.RecentProfileViewActivity;
import com.lormetor.meetvit.Activity.SettingActivity;
import com.lormetor.meetvit.Activity.WhoLikeMeActivity;
import com.lormetor.meetvit.Utils.Constants;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;
import stubs.server.Host;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Drains the main looper after each test, so callbacks posted during a test run before the
     * next test starts instead of staying queued.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast throws ClassCastException if the ll_settings click starts any screen other than
     * settings.
     */
    static SettingActivity settings(MainActivity main) {
        return (SettingActivity) Host.open(click(main, R.id.ll_settings));
    }

    /** Whether the seeded user David (shows men and women, any age and distance) has Anna in his feed. */
    static boolean annaInDavidsFeed() {
        // Queries the feed as account 2025550104 with user_id=4 and searches the raw JSON text of
        // data. Matching the quoted "Anna" means a name such as Annabel would not count.
        return call(account("2025550104").token, "feeds", "user_id=4").path("data").toString().contains("\"Anna\"");
    }

    @Test
    public void pauseResumeAndDeleteTheAccountEachAfterConfirmation() {
        MainActivity main = profileTab();
        SettingActivity settings = settings(main);
        // The same Intent is opened three times below, so each pass starts from a fresh screen.
        Intent intent = click(settings, R.id.tv_delete_account);
        // Kept so that the delete screen's result can be fed back to settings at the end.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();

        // The first pass pauses and the second resumes. The button reads Active My Account once
        // the first pass has set IS_PAUSED.
        for (boolean pausing : new boolean[]{true, false}) {
            PauseMyAccountActivity pause = (PauseMyAccountActivity) Host.open(intent);
            assertEquals(pausing ? "Pause My Account" : "Active My Account", text(pause, R.id.btn_pause_account));
            pause.findViewById(R.id.btn_pause_account).performClick();
            answer(true);
            Host.waitFor(pause::isFinishing);
            assertEquals(pausing, Hawk.get(Constants.IS_PAUSED, false));
            // A paused account drops out of David's feed, so pass one expects false and pass two,
            // after resuming, expects true.
            assertEquals(!pausing, annaInDavidsFeed());
        }

        PauseMyAccountActivity delete = (PauseMyAccountActivity) Host.open(intent);
        delete.findViewById(R.id.tv_delete_account).performClick();
        // Declining leaves the user logged in, and the same screen accepts a second click.
        answer(false);
        assertTrue(HawkAppUtils.getInstance().getIsLogin());
        delete.findViewById(R.id.tv_delete_account).performClick();
        answer(true);
        Host.waitFor(delete::isFinishing);
        // A confirmed delete ends with RESULT_OK, logs out locally and removes the account with
        // PHONE from the server.
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        assertFalse(HawkAppUtils.getInstance().getIsLogin());
        assertTrue(BackendServer.accounts().stream().noneMatch(a -> a.phone.equals(ProfileSettingsTest.PHONE)));

        // Settings hands the deletion on like a logout.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
        // Receiving RESULT_OK from the delete screen makes settings finish with RESULT_OK as well.
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void pointsUnlockLikesAndViewsFor500EachAndRefuse499() {
        MainActivity main = profileTab();
        BackendServer.Account me = ProfileSettingsTest.me;
        // 499 is one point short of the 500 that each unlock costs.
        BackendServer.setPoints(me.id, 499);
        page(main, 2);
        PointsActivity points = (PointsActivity) Host.open(click(main, R.id.btn_check_in_now));
        Host.waitFor(() -> text(points, R.id.tvPoints).equals("499"));

        points.findViewById(R.id.btnUnlockLike).performClick();
        assertEquals("You don't have sufficient points to unlock this feature.",
                ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        answer(true);
        assertEquals("No", features(me).path("isViewLike").asText());

        // 1000 points pay for both unlocks: likes take the balance from 1000 to 500, then views
        // take it from 500 to 0.
        BackendServer.setPoints(me.id, 1000);
        points.findViewById(R.id.btnUnlockLike).performClick();
        Host.waitFor(() -> text(points, R.id.tvPoints).equals("500"));
        points.findViewById(R.id.btnUnlockLike).performClick(); // unlocked already: nothing is spent
        Host.waitFor(() -> true);
        // Had the repeated like click charged again, the balance would be 0 here and the views
        // unlock would be refused, as it was at 499.
        points.findViewById(R.id.btnUnlockViews).performClick();
        Host.waitFor(() -> features(me).path("isViewProfile").asText().equals("Yes"));
        Host.waitFor(() -> text(points, R.id.tvPoints).equals("0"));
        assertEquals("Yes", features(me).path("isViewLike").asText());
        // Both flags read Yes and the server balance is exactly 0, which confirms 500 per unlock.
        assertEquals(0, features(me).path("userPoints").asInt());

        // The invite button yields a chooser, and its EXTRA_INTENT holds the share Intent whose
        // text has to carry this user's code.
        Intent share = click(points, R.id.btnInvite).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(me.inviteCode));
    }

    @Test
    public void pointsWithNothingCachedShareTheCodeTheServerSends() {
        MainActivity main = profileTab();
        page(main, 2);
        Intent intent = click(main, R.id.btn_check_in_now);
        // Deleting the cache after the click but before the screen is created makes PointsActivity
        // start with nothing cached.
        Hawk.delete(OfflineConstants.FEATURES);
        PointsActivity points = (PointsActivity) Host.open(intent);
        // Waits until the fetched features are cached again, so the shared code comes from the
        // server reply.
        Host.waitFor(() -> Hawk.contains(OfflineConstants.FEATURES));
        Intent share = click(points, R.id.btnInvite).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(ProfileSettingsTest.me.inviteCode));
    }

    /**
     * Reads the data node of getFeatures for an account. The tests read isViewLike, isViewProfile
     * and userPoints from it.
     */
    static JsonNode features(BackendServer.Account me) {
        return call(me.token, "getFeatures", null).path("data");
    }

    @Test
    public void inviteShowsTheCodeSharesItAndLeadsToThePoints() {
        MainActivity main = profileTab();
        InviteActivity invite = (InviteActivity) Host.open(click(settings(main), R.id.tvInvite));
        assertEquals(ProfileSettingsTest.me.inviteCode, text(invite, R.id.tvCode));
        Intent chooser = click(invite, R.id.btnInviteNow);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(ProfileSettingsTest.me.inviteCode));
        assertEquals(PointsActivity.class.getName(), target(click(invite, R.id.btnCheckMyPoints)));
    }

    @Test
    public void whoViewedAndWhoLikedMeListTheUsersWithACountElseTheEmptyText() {
        MainActivity main = profileTab();
        // The subscribed flag lets the check-in button open the lists; without it, the button
        // starts nothing, as the subscription test shows.
        Hawk.put(Constants.INAPP_SUBSCRIBED, true);
        Activity views = Host.open(click(main, R.id.btn_check_in_now));
        page(main, 1);
        Activity likes = Host.open(click(main, R.id.btn_check_in_now));
        // Before anyone views or likes, both lists show the empty text and hide the count line.
        for (Activity list : new Activity[]{views, likes}) {
            Host.waitFor(() -> list.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.findViewById(R.id.tv_numbers).getVisibility());
        }

        int id = ProfileSettingsTest.me.id;
        // Two accounts view this user, one likes and the other dislikes, so the expected counts
        // are 2 views and 1 like, because a dislike is not counted.
        for (String phone : new String[]{"2025550104", "2025550105"})
            call(account(phone).token, "userProfileViewAdd", "userFromViewId=" + id);
        call(account("2025550104").token, "userLike", "userFrom=" + id + "&userStatus=Like");
        call(account("2025550105").token, "userLike", "userFrom=" + id + "&userStatus=Dislike");

        page(main, 0);
        RecentProfileViewActivity viewed = (RecentProfileViewActivity) Host.open(click(main, R.id.btn_check_in_now));
        Host.waitFor(() -> text(viewed, R.id.tv_numbers).equals("2 persons viewed you."));
        page(main, 1);
        WhoLikeMeActivity liked = (WhoLikeMeActivity) Host.open(click(main, R.id.btn_check_in_now));
        Host.waitFor(() -> text(liked, R.id.tv_numbers).equals("1 persons liked you."));
        for (Activity list : new Activity[]{viewed, liked}) {
            RecyclerView rv = list.findViewById(R.id.rv_recent_profile_listing);
            // The adapter rows equal the counts, 2 for views and 1 for likes, and the empty text
            // is hidden.
            assertEquals(list == viewed ? 2 : 1, rv.getAdapter().getItemCount());
            assertEquals(View.GONE, list.findViewById(R.id.empty_text).getVisibility());
        }
    }

    @Test
    public void aSubscriptionPlanAsksBillingWhichAnswersUnpaidSoNothingUnlocks() {
        MainActivity main = profileTab();
        InappSubscriptionActivity pro = (InappSubscriptionActivity) Host.open(click(main, R.id.llPro));
        // Opening the subscription screen binds the in-app billing service. Under Robolectric
        // nothing answers that bind, so no purchase completes.
        assertEquals("com.android.vending.billing.InAppBillingService.BIND",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        for (int plan : new int[]{R.id.ll1Month, R.id.ll3Month, R.id.ll6Month}) {
            clickStartsNothing(pro.findViewById(plan));
            assertFalse(pro.isFinishing());
        }
        // Nothing was bought, so the flag stays false and the check-in button on main starts
        // nothing.
        assertFalse(Hawk.get(Constants.INAPP_SUBSCRIBED, false));
        clickStartsNothing(main.findViewById(R.id.btn_check_in_now));
        ProfileSettingsTest.popup();

        // The privacy and terms links open ContentActivity with a TYPE extra that names the page.
        assertEquals(ContentActivity.PrivacyPolicy, click(pro, R.id.tvPrivacy).getStringExtra("TYPE"));
        assertEquals(ContentActivity.TermsofServices, click(pro, R.id.tvTerms).getStringExtra("TYPE"));
        pro.findViewById(R.id.tvCancel).performClick();
        assertTrue(pro.isFinishing());
    }

    @Test
    public void contentShowsThePrivacyAndTermsPagesAndTheLicencesFromTheServer() {
        SettingActivity settings = settings(profileTab());
        ContentActivity privacy = (ContentActivity) Host.open(click(settings, R.id.tv_privacy_policy));
        // Privacy and terms load fixed URLs straight into the WebView.
        assertEquals("http://content.example/app/privacy", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        ContentActivity terms = (ContentActivity) Host.open(click(settings, R.id.tv_terms_of_services));
        assertEquals("http://content.example/app/Terms", shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        ContentActivity licences = (ContentActivity) Host.open(click(settings, R.id.tv_licence));
        WebView web = licences.findViewById(R.id.webview);
        // The licences HTML is fetched from the server and loaded as data, so the test waits until
        // a load with a base URL has happened.
        Host.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>Licences</h3>"));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void hiddenEnableSendsUserDeactivatedAndTheDeleteAccountScreenOpens() {
        profileTab();
        HiddenActivity hidden = (HiddenActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), HiddenActivity.class));
        // Anna being visible before the click shows that the later false comes from the
        // deactivation.
        assertTrue(annaInDavidsFeed());
        hidden.findViewById(R.id.btn_enable).performClick();
        // The toast marks the server reply, so the feed check runs only after it.
        Host.waitFor(() -> "In Active user".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(annaInDavidsFeed());

        Activity delete = Host.open(new Intent(RuntimeEnvironment.getApplication(), DeleteAccountActivity.class));
        assertTrue(Host.visibleTexts(delete).contains("Delete account"));
    }
}
