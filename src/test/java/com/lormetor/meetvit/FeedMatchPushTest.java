/*
 * Robolectric tests that drive the app's feed, profile screens, match screen and push handling
 * against an in-process stub backend. Before the app loads, each test sets up server state by
 * acting as other accounts through post, which sends form requests with their tokens: likes,
 * profile settings and profile views. Screen steps go through click and Host.waitFor, which poll
 * until the asynchronous answers show up. Feed cards are read row by row through the list's
 * adapter. Pushes that BackendServer records are replayed into MyFirebaseMessagingService by
 * handToService, and deliver taps the resulting notification and returns the intent it launches.
 */
package com.lormetor.meetvit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.lormetor.meetvit.Activity.ItsMatchActivity;
import com.lormetor.meetvit.Activity.MainActivity;
import com.lormetor.meetvit.Activity.ViewProfileActivity;
import com.lormetor.meetvit.Chat.Activity.ChatActivity;
import com.lormetor.meetvit.Chat.Message.Message;
import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_CHAT;
import com.lormetor.meetvit.Fcm.MyFirebaseMessagingService;
import com.lormetor.meetvit.Fragments.ViewUserFragment;
import com.lormetor.meetvit.Model.Feeds.DataItem;
import com.lormetor.meetvit.Utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.BackendServer;
import stubs.server.Host;

@RunWith(RobolectricTestRunner.class)
public class FeedMatchPushTest {

    /**
     * Set before each test; its id is the userFrom in other accounts' likes and profile views, and
     * the filter for pushes addressed to this user.
     */
    private BackendServer.Account me;

    /**
     * Starts the host before signing in, so every test begins with the host running and me set.
     */
    @Before
    public void signIn() {
        Host.start();
        me = Host.signIn("2025550101"); // Anna
    }

    /**
     * Server state is posted before launch so the first feed load already reflects it. Sofia's
     * card shows neither age nor distance, and the like from David makes the later like of David a
     * match.
     */
    @Test
    public void feedShowsOthersAndViewUserRecordsReportsLikesAndMatches() throws Exception {
        BackendServer.Account maria = account("Maria"), sofia = account("Sofia"), david = account("David");
        post(sofia, "userProfileUpdate", "vShowMyAge=No&vDistanceInvisible=Yes");
        post(david, "userLike", "userFrom=" + me.id + "&userStatus=Like");
        MainActivity main = (MainActivity) Host.launch();

        // The feed loads asynchronously, so the count is polled before the order is asserted.
        Host.waitFor(() -> cardNames(main).size() == 5);
        assertEquals(List.of("Maria, 31", "Sofia", "David, 29", "James, 34", "Leo, 24"), cardNames(main));
        View mariaCard = card(main, "Maria, 31"), sofiaCard = card(main, "Sofia");
        assertEquals("5 km away", text(mariaCard, R.id.tv_distance));
        assertEquals("", text(sofiaCard, R.id.tv_distance));
        // The card is looked up again on each poll instead of reusing mariaCard, because the list
        // may have rebound its rows while the photo loads.
        Host.waitFor(() -> showsPhoto(card(main, "Maria, 31").findViewById(R.id.item_tourist_spot_card_image)));

        // Info opens the profile and records the view (Maria gets a profile-view push).
        click(card(main, "Maria, 31").findViewById(R.id.iv_info));
        // txt_name exists only after the profile fragment is shown, so the null check must come
        // before isShown.
        Host.waitFor(() -> main.findViewById(R.id.txt_name) != null && main.findViewById(R.id.txt_name).isShown());
        assertEquals("Maria", text(main.getWindow().getDecorView(), R.id.txt_name));
        assertEquals(", 31", text(main.getWindow().getDecorView(), R.id.txt_age));
        assertEquals("Nurse", text(main.getWindow().getDecorView(), R.id.txt_jobtitle));
        // Opening the profile records a view: Maria gets a push with pushType "2" whose id is
        // me.id.
        Host.waitFor(() -> BackendServer.pushes().stream().anyMatch(p -> p.userId == maria.id
                && "2".equals(p.data.get("pushType")) && String.valueOf(me.id).equals(p.data.get("id"))));

        click(main.findViewById(R.id.txt_report));
        Host.waitFor(() -> "Reported user.".equals(ShadowToast.getTextOfLatestToast()));

        // Dislike: back to the feed, without Maria.
        click(main.findViewById(R.id.btn_dislike));
        // The feed shows 4 cards after the dislike. The null next activity shows that the dislike
        // started no match screen.
        Host.waitFor(() -> main.findViewById(R.id.lv_feeds).isShown() && cardNames(main).size() == 4);
        assertFalse(cardNames(main).contains("Maria, 31"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // A like that David already returned: a match, then the feed without David.
        click(card(main, "David, 29").findViewById(R.id.iv_info));
        Host.waitFor(() -> main.findViewById(R.id.btn_like) != null && main.findViewById(R.id.btn_like).isShown());
        click(main.findViewById(R.id.btn_like));
        // Host.next yields the activity the like started; its FROM_ID extra must be David's id
        // because David had liked first.
        Activity match = Host.next();
        assertTrue(match instanceof ItsMatchActivity);
        assertEquals(String.valueOf(david.id), match.getIntent().getStringExtra(ItsMatchActivity.FROM_ID));
        // The feed now lacks both Maria (disliked) and David (matched).
        Host.waitFor(() -> main.findViewById(R.id.lv_feeds).isShown() && cardNames(main).equals(List.of("Sofia", "James, 34", "Leo, 24")));
        assertTrue(BackendServer.pushes().stream().anyMatch(p -> p.userId == david.id && "1".equals(p.data.get("pushType"))));
    }

    /** Back from a profile opened over Maria's: her photos page again; leaving before the answers to a report and a dislike is safe. */
    @Test
    public void viewUserPagesPhotosAfterTheBackStackAndCanBeLeftBeforeTheAnswer() {
        MainActivity main = (MainActivity) Host.launch();
        Host.waitFor(() -> cardNames(main).size() == 5);
        click(card(main, "Maria, 31").findViewById(R.id.iv_info));
        Host.waitFor(() -> main.findViewById(R.id.view_pager) != null && main.findViewById(R.id.view_pager).isShown());
        // Maria's fragment is kept so the test can later wait for it to lose its activity after
        // back is pressed.
        ViewUserFragment maria = (ViewUserFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ListView feed = main.findViewById(R.id.lv_feeds);
        // Positions 0 and 2 are Maria and David, following the feed order asserted in the first
        // test.
        DataItem mariaItem = (DataItem) feed.getAdapter().getItem(0), david = (DataItem) feed.getAdapter().getItem(2);
        // David's profile is shown over Maria's, so pressing back pops the stack to her fragment.
        main.showFragment(R.id.fl_container, ViewUserFragment.newInstance(david.getId() + "", david));
        Host.waitFor(() -> "David".equals(text(main.getWindow().getDecorView(), R.id.txt_name)));
        main.onBackPressed();
        Host.waitFor(() -> "Maria".equals(text(main.getWindow().getDecorView(), R.id.txt_name)));
        ViewPager photos = main.findViewById(R.id.view_pager);
        assertNotNull(photos.getAdapter());
        // After the back stack pops, the pager must be rebuilt with one page per image of Maria's.
        assertEquals(mariaItem.getImages().size(), photos.getAdapter().getCount());
        Host.waitFor(() -> photos.getChildCount() > 0);

        // report and dislike, then back before the (held) answers come: they come to a closed screen
        synchronized (BackendServer.class) {
            main.findViewById(R.id.txt_report).performClick();
            main.findViewById(R.id.btn_dislike).performClick();
            main.onBackPressed();
            Host.waitFor(() -> maria.getActivity() == null);
        }
        // Once the monitor is released, the answers reach a detached fragment, and its progress
        // dialog must still end up dismissed.
        Host.waitFor(() -> !maria.mProgressDialog.isShowing());
        Host.waitFor(() -> main.findViewById(R.id.lv_feeds).isShown());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * James hides his age and distance and liked first. David and Leo keep their fixture profiles.
     */
    @Test
    public void viewProfileByIdShowsProfileHidesButtonsReportsLikesAndDislikes() throws Exception {
        BackendServer.Account david = account("David"), james = account("James"), leo = account("Leo");
        post(james, "userProfileUpdate", "vShowMyAge=No&vDistanceInvisible=Yes");
        post(james, "userLike", "userFrom=" + me.id + "&userStatus=Like");
        Activity main = Host.launch();

        // Opened with false, the profile hides the like, dislike and superlike buttons, as the
        // loop below asserts. The profiles opened with true show btn_like.
        ViewProfileActivity.startActivity(main, String.valueOf(david.id), false);
        Activity profile = Host.next();
        Host.waitFor(() -> "David".equals(text(profile.getWindow().getDecorView(), R.id.txt_name)));
        View root = profile.getWindow().getDecorView();
        // These are David's fixture values as the profile shows them.
        assertEquals(List.of(", 29", "2 km away", "Engineer", "Runner and amateur cook."), List.of(text(root, R.id.txt_age),
                text(root, R.id.txt_distance), text(root, R.id.txt_jobtitle), text(root, R.id.txt_about)));
        for (int id : new int[]{R.id.btn_like, R.id.btn_dislike, R.id.btn_superlike})
            assertEquals(View.GONE, profile.findViewById(id).getVisibility());
        Host.waitFor(() -> BackendServer.pushes().stream().anyMatch(p -> p.userId == david.id && "2".equals(p.data.get("pushType"))));
        click(profile.findViewById(R.id.txt_report));
        Host.waitFor(() -> "Reported user.".equals(ShadowToast.getTextOfLatestToast()));

        // James hides age and distance and liked first: like -> match screen, this one finishes.
        ViewProfileActivity.startActivity(main, String.valueOf(james.id), true);
        Activity jamesProfile = Host.next();
        Host.waitFor(() -> "James".equals(text(jamesProfile.getWindow().getDecorView(), R.id.txt_name)));
        assertEquals(View.GONE, jamesProfile.findViewById(R.id.txt_age).getVisibility());
        assertEquals(View.GONE, jamesProfile.findViewById(R.id.txt_distance).getVisibility());
        assertEquals(View.VISIBLE, jamesProfile.findViewById(R.id.btn_like).getVisibility());
        click(jamesProfile.findViewById(R.id.btn_like));
        Activity match = Host.next();
        assertEquals(String.valueOf(james.id), match.getIntent().getStringExtra(ItsMatchActivity.FROM_ID));
        // Reaching the match screen also finishes the profile that made the like.
        assertTrue(jamesProfile.isFinishing());

        // Dislike: finishes with no match, and Leo leaves the feed.
        ViewProfileActivity.startActivity(main, String.valueOf(leo.id), true);
        Activity leoProfile = Host.next();
        Host.waitFor(() -> "Leo".equals(text(leoProfile.getWindow().getDecorView(), R.id.txt_name)));
        click(leoProfile.findViewById(R.id.btn_dislike));
        Host.waitFor(leoProfile::isFinishing);
        // The check runs on the application, since any match screen would be started from there
        // and none should be.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((MainActivity) main).getFeeds();
        Host.waitFor(() -> cardNames(main).equals(List.of("Maria, 31", "Sofia, 23", "David, 29")));
    }

    @Test
    public void itsMatchShowsBothPhotosAndMessagesSharesOrReturns() {
        BackendServer.Account david = account("David");
        Activity main = Host.launch();

        ItsMatchActivity.startActivity(main, String.valueOf(david.id), "David");
        Activity match = Host.next();
        // Both images must be loaded photos, not the layout's blank placeholder.
        Host.waitFor(() -> showsPhoto(match.findViewById(R.id.iv_opp)) && showsPhoto(match.findViewById(R.id.iv_me)));

        // Sharing starts a chooser that wraps an ACTION_SEND whose text contains the app's package
        // id.
        click(match.findViewById(R.id.txt_friends));
        Intent chooser = shadowOf(match).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.lormetor.meetvit"));

        // The message button opens ChatActivity with David's id and first name, and it closes the
        // match screen.
        click(match.findViewById(R.id.btn_message));
        Intent chat = shadowOf(match).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(david.id), chat.getStringExtra("user_id"));
        assertEquals("David", chat.getStringExtra("first_name"));
        assertTrue(match.isFinishing());

        // A second instance is needed because the first has finished. btn_more finishes with
        // RESULT_CANCELED.
        ItsMatchActivity.startActivity(main, String.valueOf(david.id), "David");
        Activity again = Host.next();
        click(again.findViewById(R.id.btn_more));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    /** More closes the match screen before the other user's profile arrives; its late answer loads nothing. */
    @Test
    public void itsMatchClosedBeforeTheProfileArrivesTakesItsAnswerQuietly() {
        BackendServer.Account david = account("David");
        Activity main = Host.launch();
        ItsMatchActivity.startActivity(main, String.valueOf(david.id), "David");
        // The activity is built only up to create() from the intent that main started. This leaves
        // its profile request in flight and lets the test destroy it explicitly.
        ActivityController<ItsMatchActivity> match = Robolectric.buildActivity(ItsMatchActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        match.get().findViewById(R.id.btn_more).performClick();
        assertTrue(match.get().isFinishing());
        match.destroy();
        // Wall time is waited out for 1.5 s so the profile answer arrives after destroy. The test
        // passes if handling that late answer throws nothing.
        long answered = System.currentTimeMillis() + 1500;
        Host.waitFor(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void pushesPostNotificationsThatOpenMatchProfileAndChat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackendServer.Account david = account("David");
        // Mutual likes give me a pushType "1". The profile view gives "2", and sentNotification
        // gives "3" with the Gson-encoded Message as data.
        post(me, "userLike", "userFrom=" + david.id + "&userStatus=Like");
        post(david, "userLike", "userFrom=" + me.id + "&userStatus=Like");
        post(david, "userProfileViewAdd", "userFromViewId=" + me.id);
        Message message = new Message();
        message.setSenderId(String.valueOf(david.id));
        message.setUserid(String.valueOf(me.id));
        message.setMessage("Hi Anna");
        message.setMessageType(Message.Type.MESSAGE.toInt());
        message.setTimetoken(17343123456789017L);
        message.setUserName("David");
        message.setProfile_pic("");
        post(david, "sentNotification", "user_id=" + me.id + "&pushtype=3&title=David&message=Hi+Anna&data="
                + URLEncoder.encode(new Gson().toJson(message), "UTF-8"));
        List<BackendServer.Push> pushes = BackendServer.pushes().stream().filter(p -> p.userId == me.id).collect(Collectors.toList());
        // The pushes to me come in the order of the posts that caused them.
        assertEquals(List.of("1", "2", "3"), pushes.stream().map(p -> p.data.get("pushType")).collect(Collectors.toList()));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 1: match -> MainActivity opened from the notification -> ItsMatchActivity with David.
        Intent open = deliver(pushes.get(0), manager, 0, "It's a match!");
        Host.open(open);
        Activity match = Host.next();
        assertTrue(match instanceof ItsMatchActivity);
        assertEquals(String.valueOf(david.id), match.getIntent().getStringExtra(ItsMatchActivity.FROM_ID));

        // 2: profile view, handed to a running MainActivity -> ViewProfileActivity of David.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A MainActivity that is already running is set up from the launcher intent, so later
        // pushes reach it through newIntent.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        running.newIntent(deliver(pushes.get(1), manager, 0, "Profile view"));
        Activity profile = Host.next();
        assertTrue(profile instanceof ViewProfileActivity);
        Host.waitFor(() -> "David".equals(text(profile.getWindow().getDecorView(), R.id.txt_name)));

        // 3: chat message -> stored with its timetoken, notified per sender -> ChatActivity.
        running.newIntent(deliver(pushes.get(2), manager, david.id, "David"));
        Intent chat = shadowOf(running.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(david.id), chat.getStringExtra("user_id"));
        List<CHAT> stored = new TABLE_CHAT(context).getAll();
        assertEquals(1, stored.size());
        // The timetoken becomes the stored row's chat id.
        assertEquals(17343123456789017L, stored.get(0).getChat_id());
        assertEquals("Hi Anna", stored.get(0).getMessage());
        assertEquals(CHAT.FROM.OPPONENT.toInt(), stored.get(0).getFrom_me());
        // Delivered again: neither stored nor notified twice.
        manager.cancelAll();
        handToService(pushes.get(2));
        assertEquals(1, new TABLE_CHAT(context).getAll().size());
        assertEquals(0, shadowOf(manager).size());
    }

    /** Hands the push to the messaging service, taps its notification and returns the intent that opens. */
    private static Intent deliver(BackendServer.Push push, NotificationManager manager, int id, String title) throws Exception {
        // Earlier notifications are cleared so that getNotification(id) can only find the one this
        // push posts.
        manager.cancelAll();
        handToService(push);
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull("no notification " + id + " for " + push.data, notification);
        assertEquals(title, shadowOf(notification).getContentTitle().toString());
        // Every notification checked here targets MainActivity, and what opens next depends on the
        // intent it receives.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Firing the PendingIntent starts MainActivity. The started intent is then read from the
        // application's shadow.
        notification.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Delivers the push's data message to the app's messaging service, as the push service would. */
    private static void handToService(BackendServer.Push push) {
        Context context = RuntimeEnvironment.getApplication();
        RemoteMessage remoteMessage = new RemoteMessage("fcm", push.data);
        // The service is created and given the message intent through onStartCommand with flags 0
        // and start id 1, as one delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class,
                remoteMessage.toIntent(context, MyFirebaseMessagingService.class)).create().startCommand(0, 1);
    }

    /** The view shows a loaded photo: Glide empties it when a load starts, and the layout's blank is no photo. */
    private static boolean showsPhoto(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        // The comparison is by resource id: a drawable made from the blank placeholder resource
        // does not count as a photo.
        return drawable != null && shadowOf(drawable).getCreatedFromResId() != R.drawable.com_facebook_profile_picture_blank_square;
    }

    private static BackendServer.Account account(String first) {
        // get() throws NoSuchElementException when no fixture account has that first name, which
        // fails the test.
        return BackendServer.accounts().stream().filter(a -> a.first.equals(first)).findFirst().get();
    }

    /** Calls the backend as another user, as that user's app would. */
    private static void post(BackendServer.Account as, String path, String form) throws Exception {
        // The request goes to the same BASE_URL the app uses, authenticated with the other
        // account's token.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppUtils.BASE_URL + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", as.token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the request. A non-2xx status makes getInputStream throw,
        // and the body must contain "success":true.
        try (InputStream in = connection.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"success\":true"));
        }
    }

    /** The names on the feed's cards, each card drawn by the feed's adapter. */
    private static List<String> cardNames(Activity main) {
        ListView list = main.findViewById(R.id.lv_feeds);
        List<String> names = new ArrayList<>();
        // getView with a null convertView builds a fresh row for each item. The names therefore
        // follow the adapter's current data even before the list has laid out its rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(text(list.getAdapter().getView(i, null, list), R.id.item_tourist_spot_card_name));
        return names;
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per looper turn). */
    private static void click(View view) {
        view.performClick();
        Host.waitFor(() -> true);
    }

    /** The card on the screen that shows the name, once the list has laid out the feed's current items. */
    private static View card(Activity main, String name) {
        ListView list = main.findViewById(R.id.lv_feeds);
        // The adapter position is taken from cardNames. The laid-out child at that index is then
        // awaited until it shows the same name, since rows lag behind adapter changes.
        int position = cardNames(main).indexOf(name);
        assertTrue(name + " is not in the feed", position >= 0);
        Host.waitFor(() -> list.getChildCount() > position
                && name.equals(text(list.getChildAt(position), R.id.item_tourist_spot_card_name)));
        return list.getChildAt(position);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns null when no view with that id exists, for example before a profile fragment is
        // shown, so callers can poll without a null check.
        return view == null ? null : view.getText().toString();
    }
}
