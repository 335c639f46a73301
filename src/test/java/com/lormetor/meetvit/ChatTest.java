/*
 * Drives the whole app under Robolectric against local backend and PubNub servers started through
 * Host: one account signs in on this device, while the other accounts act only through HTTP calls
 * to the backend and publishes on PubNub channels. The helpers at the bottom play the other side:
 * match likes in both directions, say publishes a Message-shaped JSON payload on the receiver's
 * channel once it is subscribed, and sent and receipts read back what the app published on a
 * user's channel. Assertions then look at the SQLite tables, the visible views, the posted
 * notifications and the pushes the backend recorded. Because delivery is asynchronous, most checks
 * poll through Host.waitFor, and every tap idles the main looper before the next step.
 */
package com.lormetor.meetvit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lormetor.meetvit.Activity.MainActivity;
import com.lormetor.meetvit.Chat.Activity.ChatActivity;
import com.lormetor.meetvit.Chat.Message.Message;
import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Models.PAST_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_PAST_CHAT;
import com.lormetor.meetvit.Fcm.MyFirebaseMessagingService;
import com.lormetor.meetvit.Fragments.ChatFragment;
import com.lormetor.meetvit.Utils.AppUtils;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import stubs.server.BackendServer;
import stubs.server.BackendServer.Account;
import stubs.server.Host;
import stubs.server.PubNubServer;

/** Chat list (ChatFragment), conversation (ChatActivity) and receiving (App / ChatApp), each from
 *  the launch of a logged-in Anna; the other users are played here through the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The phone numbers pick accounts from BackendServer.accounts(); only the first one signs in
     * here, the others act from outside.
     */
    private static final String ANNA = "2025550101", DAVID = "2025550104", JAMES = "2025550105";
    /**
     * Static and shared by every test: each say takes the next value, so every published payload
     * gets a distinct, rising timetoken, which is also its chat_id in the store.
     */
    private static final AtomicLong MESSAGE_TIME = new AtomicLong(System.currentTimeMillis());

    /**
     * Cast to App for its send methods and to rerun onCreate as a restart.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // Runs before each test; signing in and launching then go through Host.
        Host.start();
    }

    @Test
    public void chatTabShowsMatchesWithoutChatPastChatsAndOpensChats() throws Exception {
        // Only the first account signs in; the other two are read from the backend's account list.
        Account anna = Host.signIn(ANNA), david = account(DAVID), james = account(JAMES);
        // Likes in both directions make each pair a match on the backend.
        match(anna, david);
        match(anna, james);
        say(james, anna, Message.Type.MESSAGE, "Hi from James");
        // Waits until the message reached the chat-list table, so the chat tab has a row when it
        // first loads.
        Host.waitFor(() -> new TABLE_PAST_CHAT(app).getByID(james.id) != null);

        Activity main = Host.launch();
        click(main.findViewById(R.id.tv_tab_chat));
        // James has a chat, so only David stays in the matches row; the filtered list is cached
        Host.waitFor(() -> shown(main.findViewById(R.id.rc_matches), R.id.tv_name).equals(Collections.singletonList("David")));
        // The cached matches list was stored already filtered: one entry, the match without a
        // chat.
        assertEquals(1, ((List<?>) Hawk.get(OfflineConstants.MATCHES)).size());
        assertEquals(Collections.singletonList("Hi from James"), shown(main.findViewById(R.id.rvpastchat), R.id.tvMessage));
        TextView unread = main.findViewById(R.id.rvpastchat).findViewById(R.id.tvMessage);
        // The unread last message is drawn in green_A700; once read it turns grey_600, as a later
        // test checks.
        assertEquals(ContextCompat.getColor(main, R.color.green_A700), unread.getCurrentTextColor());

        ViewFlipper flipper = main.findViewById(R.id.viewfilper);
        // tv_feeds flips to child 1 and tv_messages flips back to child 0.
        click(main.findViewById(R.id.tv_feeds));
        assertEquals(1, flipper.getDisplayedChild());
        click(main.findViewById(R.id.tv_messages));
        assertEquals(0, flipper.getDisplayedChild());

        // The match's avatar starts ChatActivity for that user; the started intent is only read,
        // not run.
        click(main.findViewById(R.id.rc_matches).findViewById(R.id.profile_image));
        assertChatOpened(main, david);
        // The chat-list row starts the chat with the user who wrote.
        click(main.findViewById(R.id.rvpastchat).findViewById(R.id.llName));
        assertChatOpened(main, james);

        // without the backend, the next chat tab shows the cached matches
        BackendServer.stop();
        // A fresh launch while the backend is down.
        Activity again = Host.launch();
        click(again.findViewById(R.id.tv_tab_chat));
        Host.waitFor(() -> shown(again.findViewById(R.id.rc_matches), R.id.tv_name).equals(Collections.singletonList("David")));
    }

    @Test
    public void conversationSendsBlocksUnblocksAndUnmatches() throws Exception {
        Account anna = Host.signIn(ANNA), david = account(DAVID);
        match(anna, david);
        // The incoming message creates the chat-list row that openChatFromList taps.
        say(david, anna, Message.Type.MESSAGE, "Hi Anna");
        Host.waitFor(() -> new TABLE_PAST_CHAT(app).getByID(david.id) != null);
        Activity chat = openChatFromList();
        // Incoming text is shown in the left bubble.
        assertEquals(Collections.singletonList("Hi Anna"), shown(chat.findViewById(R.id.rvchat), R.id.tvLeftMessage));

        click(chat.findViewById(R.id.ivsend)); // empty: nothing is sent
        send(chat, "Hello David");
        // sent skips receipts, so this counts only the new chat message.
        Host.waitFor(() -> sent(david).size() == 1);
        JsonObject sent = sent(david, 0);
        // The payload carries sender and receiver ids as text, the message type and the signed-in
        // user's first name.
        assertEquals("" + anna.id, sent.get("senderId").getAsString());
        assertEquals("" + david.id, sent.get("userid").getAsString());
        assertEquals("Hello David", sent.get("message").getAsString());
        assertEquals(Message.Type.MESSAGE.toInt(), sent.get("message_type").getAsInt());
        assertEquals("Anna", sent.get("userName").getAsString());
        Host.waitFor(() -> shown(chat.findViewById(R.id.rvchat), R.id.tvRightMessage).contains("Hello David"));
        // Stored under the timetoken from the published payload and marked as the user's own
        // message.
        CHAT mine = new TABLE_CHAT(app).getByMessageID(sent.get("timetoken").getAsLong());
        assertEquals(CHAT.FROM.ME.toInt(), mine.getFrom_me());
        // The chat-list row now shows the user's own last message.
        assertEquals("Hello David", new TABLE_PAST_CHAT(app).getByID(david.id).getMessage());
        // The backend also sent the other user a push with pushType 3 and the text as its body.
        Host.waitFor(() -> BackendServer.pushes().stream().anyMatch(p -> p.userId == david.id
                && "3".equals(p.data.get("pushType")) && "Hello David".equals(p.data.get("body"))));

        // block: the backend, then a BLOCK message; sending is refused
        assertEquals("Block", menu(chat, R.id.action_block));
        // Accepts the dialog the item opens.
        confirm();
        Host.waitFor(() -> sent(david).size() == 2);
        // The second non-receipt message is the BLOCK.
        assertEquals(Message.Type.BLOCK.toInt(), sent(david, 1).get("message_type").getAsInt());
        Host.waitFor(() -> new TABLE_PAST_CHAT(app).getByID(david.id).getIs_block_me() == 1);
        // The backend's Like list for the signed-in user no longer holds the blocked match.
        assertFalse(backend(anna, "userLikeDislikeSuperlike", "userStatus=Like").contains("David"));
        send(chat, "Still there?");
        // Sending while blocked shows an alert instead, and nothing is published: the count stays
        // 2.
        assertTrue(alertText().contains("blocked by you"));
        assertEquals(2, sent(david).size());

        // unblock undoes it
        assertEquals("Unblock", menu(chat, R.id.action_block));
        confirm();
        Host.waitFor(() -> new TABLE_PAST_CHAT(app).getByID(david.id).getIs_block_me() == 0);
        // The third message is UnBlocked.
        assertEquals(Message.Type.UnBlocked.toInt(), sent(david, 2).get("message_type").getAsInt());
        assertTrue(backend(anna, "userLikeDislikeSuperlike", "userStatus=Like").contains("David"));
        send(chat, "Sorry");
        // Sending works again; the fourth message carries the text.
        Host.waitFor(() -> sent(david).size() == 4);
        assertEquals("Sorry", sent(david, 3).get("message").getAsString());

        // unmatch: the backend, an UNMATCH message, the local chat goes and the screen closes
        menu(chat, R.id.action_unmatch);
        confirm();
        Host.waitFor(chat::isFinishing);
        // The fifth message on the channel is the UNMATCH.
        assertEquals(Message.Type.UNMATCH.toInt(), sent(david, 4).get("message_type").getAsInt());
        assertTrue(new TABLE_CHAT(app).getByUser(david.id).isEmpty());
        assertNull(new TABLE_PAST_CHAT(app).getByID(david.id));
        // The backend's match data for the signed-in user no longer names the unmatched user.
        assertFalse(backend(anna, "userDataMatching", null).contains("David"));
    }

    @Test
    public void messagesArriveLiveAndWhileClosedFromHistory() throws Exception {
        Account anna = Host.signIn(ANNA), david = account(DAVID);
        match(anna, david);
        // Built through a controller rather than Host.launch so the test can pause and resume the
        // main screen around the conversation.
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Activity main = launched.get();
        click(main.findViewById(R.id.tv_tab_chat));
        // With a match but no message yet, the chat tab shows its empty layout.
        Host.waitFor(() -> main.findViewById(R.id.layout_chat_empty).isShown());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // live, with the chat list open: stored, notified, the list refreshed, answered DELIVERED
        long hi = say(david, anna, Message.Type.MESSAGE, "Hi Anna");
        Host.waitFor(() -> shown(main.findViewById(R.id.rvpastchat), R.id.tvMessage).contains("Hi Anna"));
        // Stored as a message from the other side.
        assertEquals(CHAT.FROM.OPPONENT.toInt(), new TABLE_CHAT(app).getByMessageID(hi).getFrom_me());
        assertNotified(david, "Hi Anna");
        // The app answered with exactly one DELIVERED receipt carrying the message's timetoken.
        Host.waitFor(() -> receipts(david, Message.Type.DELIVERED).equals(Collections.singletonList("" + hi)));

        // live, with the conversation open: shown there, no notification
        notifications.cancelAll();
        click(main.findViewById(R.id.rvpastchat).findViewById(R.id.llName));
        // The main screen is paused before the conversation is built from the intent it started,
        // the order a real start would follow.
        launched.pause();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        // Opening the conversation marks the earlier message READ.
        Host.waitFor(() -> status(hi) == CHAT.MESSAGE_STATUS.READ.toInt());
        long there = say(david, anna, Message.Type.MESSAGE, "Are you there?");
        Host.waitFor(() -> shown(chat.get().findViewById(R.id.rvchat), R.id.tvLeftMessage).contains("Are you there?"));
        // With the conversation in front, no notification is posted.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // what the conversation showed is read: in the store, to David, and in the list once back
        Host.waitFor(() -> status(there) == CHAT.MESSAGE_STATUS.READ.toInt());
        // READ receipts carry both ids, in the order the messages were shown.
        Host.waitFor(() -> receipts(david, Message.Type.READ).equals(Arrays.asList("" + hi, "" + there)));
        chat.pause();
        launched.resume();
        Host.waitFor(() -> shown(main.findViewById(R.id.rvpastchat), R.id.tvMessage).equals(Collections.singletonList("Are you there?")));
        TextView read = main.findViewById(R.id.rvpastchat).findViewById(R.id.tvMessage);
        // The read last message is drawn in grey_600 rather than the unread green.
        assertEquals(ContextCompat.getColor(main, R.color.grey_600), read.getCurrentTextColor());

        // the app closes; of two messages sent meanwhile, the first also pushed, both are stored
        // from history at the next start
        chat.stop().destroy();
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Reported to ActivityManager as a cached process, so the app sees itself in the
        // background.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        long away = say(david, anna, Message.Type.MESSAGE, "While you were away");
        // The newest payload on the signed-in user's channel is the one just published; it becomes
        // the push's data.
        List<String> received = PubNubServer.messages("" + anna.id);
        Robolectric.buildService(MyFirebaseMessagingService.class, new RemoteMessage("fcm", Map.of("pushType", "3",
                "data", received.get(received.size() - 1))).toIntent(app, MyFirebaseMessagingService.class)).create().startCommand(0, 1);
        // The push alone stored the message, before any restart.
        assertEquals("While you were away", new TABLE_CHAT(app).getByMessageID(away).getMessage());
        // This one is published but never pushed.
        long still = say(david, anna, Message.Type.MESSAGE, "Still away?");
        // Rerunning onCreate acts as the next start; the message can then only come from channel
        // history.
        app.onCreate();
        Host.waitFor(() -> new TABLE_CHAT(app).getByMessageID(still) != null);
        // A message stored from history is notified too.
        assertNotified(david, "Still away?");
    }

    @Test
    public void receiptsBlocksAndUnmatchActOnTheStoreAndSendCallsReachTheOtherUser() throws Exception {
        Account anna = Host.signIn(ANNA), david = account(DAVID);
        match(anna, david);
        long hi = say(david, anna, Message.Type.MESSAGE, "Hi Anna");
        Host.waitFor(() -> new TABLE_CHAT(app).getByMessageID(hi) != null);
        Activity chat = openChatFromList();
        send(chat, "Hello David");
        Host.waitFor(() -> sent(david).size() == 1);
        // The user's own timetoken as text, the form receipts carry in their ids list.
        String mine = sent(david, 0).get("timetoken").getAsString();
        Host.waitFor(() -> new TABLE_CHAT(app).getByMessageID(Long.parseLong(mine)) != null);

        // The other side's DELIVERED receipt names the message in ids, and its stored status
        // follows.
        say(david, anna, Message.Type.DELIVERED, "", mine);
        Host.waitFor(() -> status(Long.parseLong(mine)) == CHAT.MESSAGE_STATUS.DELIVERED.toInt());
        say(david, anna, Message.Type.READ, "", mine);
        Host.waitFor(() -> status(Long.parseLong(mine)) == CHAT.MESSAGE_STATUS.READ.toInt());

        // blocked by David: no block / unmatch items, sending refused; UnBlocked lifts it
        say(david, anna, Message.Type.BLOCK, "");
        // A BLOCK from the other side sets is_block_from.
        Host.waitFor(() -> new TABLE_PAST_CHAT(app).getByID(david.id).getIs_block_from() == 1);
        // While blocked by the other side, only the profile item remains in the menu.
        assertEquals(Collections.singletonList(R.id.action_user_profile), menuIds(chat));
        send(chat, "Why?");
        // The alert names the blocker, and the refused send published nothing, so the count below
        // is still 1.
        assertTrue(alertText().contains("blocked by David"));
        say(david, anna, Message.Type.UnBlocked, "");
        Host.waitFor(() -> new TABLE_PAST_CHAT(app).getByID(david.id).getIs_block_from() == 0);
        assertEquals(1, sent(david).size());

        // ChatApp's sends reach David's channel: DELIVERED on receipt, READ once shown, a BLOCK
        Host.waitFor(() -> receipts(david, Message.Type.READ).equals(Collections.singletonList("" + hi)));
        // One DELIVERED and one READ receipt for the incoming message, nothing more.
        assertEquals(Collections.singletonList("" + hi), receipts(david, Message.Type.DELIVERED));
        assertEquals(CHAT.MESSAGE_STATUS.READ.toInt(), status(hi));
        // true sends a BLOCK; false sends UnBlocked, as another test shows.
        app.sendBlockUnblockMessage(new ArrayList<>(), "" + david.id, true);
        Host.waitFor(() -> sent(david).size() == 2);
        assertEquals(Message.Type.BLOCK.toInt(), sent(david, 1).get("message_type").getAsInt());
        // Every payload on that channel, receipts included, names the signed-in user as sender and
        // the other user as receiver.
        for (String json : PubNubServer.messages("" + david.id)) {
            JsonObject m = JsonParser.parseString(json).getAsJsonObject();
            assertEquals("" + anna.id, m.get("senderId").getAsString());
            assertEquals("" + david.id, m.get("userid").getAsString());
        }

        // UNMATCH: the chat is deleted and the open conversation closes
        say(david, anna, Message.Type.UNMATCH, "");
        // An UNMATCH from the other side closes the open conversation.
        Host.waitFor(chat::isFinishing);
        assertTrue(new TABLE_CHAT(app).getByUser(david.id).isEmpty());
        assertNull(new TABLE_PAST_CHAT(app).getByID(david.id));
    }

    // ---- the chat list's refills, and live messages in the background ----

    @Test
    public void chatListRefillsOnTheMainThreadAndLoadsWhenRestored() throws Exception {
        // No match here: a message alone creates a chat-list row.
        Account anna = Host.signIn(ANNA), david = account(DAVID), james = account(JAMES);
        say(david, anna, Message.Type.MESSAGE, "Hi Anna");
        Host.waitFor(() -> new TABLE_PAST_CHAT(app).getByID(david.id) != null);
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        click(launched.get().findViewById(R.id.tv_tab_chat));
        RecyclerView list = launched.get().findViewById(R.id.rvpastchat);
        Host.waitFor(() -> shown(list, R.id.tvMessage).equals(Collections.singletonList("Hi Anna")));

        // a message stored on the chat client's thread, which then tells the list: the shown list
        // changes only on the main thread
        PAST_CHAT fromJames = new PAST_CHAT();
        fromJames.setUser_id(james.id);
        fromJames.setMessage("Hi from James");
        fromJames.setUsername(james.first);
        // Written straight to the chat-list table; the list reads this table, so no TABLE_CHAT row
        // is needed.
        new TABLE_PAST_CHAT(app).insert(fromJames);
        ChatFragment fragment = (ChatFragment) launched.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // onRecieveMessage runs on a plain thread, and join waits for that thread to end.
        Thread client = new Thread(fragment::onRecieveMessage);
        client.start();
        client.join();
        // Right after join the adapter still holds 1 item: the change waits for the main looper.
        assertEquals(1, list.getAdapter().getItemCount());
        // Once the main looper runs, both rows show.
        Host.waitFor(() -> shown(list, R.id.tvMessage).size() == 2);

        // the screen is recreated (e.g. rotated) with the chat list open: the restored list loads,
        // and the next message refreshes it
        launched.recreate();
        // Read from the recreated activity; the earlier list belongs to the destroyed one.
        RecyclerView restored = launched.get().findViewById(R.id.rvpastchat);
        say(david, anna, Message.Type.MESSAGE, "Still there?");
        // The adapter can be null until the restored fragment loads; the wait needs both rows and
        // the new last text.
        Host.waitFor(() -> restored.getAdapter() != null && restored.getAdapter().getItemCount() == 2
                && new TABLE_PAST_CHAT(app).getByID(david.id).getMessage().equals("Still there?"));
    }

    @Test
    public void messageWhileInTheBackgroundAndLockedIsLeftToItsPush() throws Exception {
        Account anna = Host.signIn(ANNA), david = account(DAVID);
        Host.launch();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Restricted input mode stands for a locked keyguard; together with the cached process the
        // app is in the background and locked.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        long locked = say(david, anna, Message.Type.MESSAGE, "While locked");
        // Polls for two seconds, idling the main looper each round, to give any live handling time
        // to store the message.
        long end = System.currentTimeMillis() + 2_000;
        while (new TABLE_CHAT(app).getByMessageID(locked) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Nothing stored: while in the background and locked, the live message is not handled.
        assertNull(new TABLE_CHAT(app).getByMessageID(locked));

        // back in front, unlocked: the next message is handled live, the one before it was not
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(false);
        // Back in front and unlocked, the new message is stored live.
        long back = say(david, anna, Message.Type.MESSAGE, "Back again");
        Host.waitFor(() -> new TABLE_CHAT(app).getByMessageID(back) != null);
        // The skipped message is still absent; returning to the front does not fetch it.
        assertNull(new TABLE_CHAT(app).getByMessageID(locked));
    }

    // ---- offline history, notifications, ChatApp's sends and late or failed conversation sends ----

    @Test
    public void historyGoesOnPastAPayloadForAnotherUserAndEachNotificationOpensItsSender() throws Exception {
        Account anna = Host.signIn(ANNA), david = account(DAVID), james = account(JAMES);
        long hi = say(david, anna, Message.Type.MESSAGE, "Hi Anna");
        Host.waitFor(() -> new TABLE_CHAT(app).getByMessageID(hi) != null);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared so the notifications checked below come only from the restart.
        notifications.cancelAll();
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));

        // while away: a payload on Anna's channel for James, then David's and James's messages
        PubNubServer.publish("" + anna.id, "" + david.id, "{\"senderId\":\"" + david.id + "\",\"userid\":\"" + james.id
                + "\",\"message\":\"For James\",\"message_type\":0,\"timetoken\":" + MESSAGE_TIME.incrementAndGet() + "}");
        // The payload published just before names the third user as userid on the signed-in user's
        // channel; the messages after it must still be stored.
        long fromDavid = say(david, anna, Message.Type.MESSAGE, "Are you there?");
        long fromJames = say(james, anna, Message.Type.MESSAGE, "Hi from James");
        // The restart reads the three payloads from history.
        app.onCreate();
        // The last of the three is stored, so reading history went on past the foreign payload.
        Host.waitFor(() -> new TABLE_CHAT(app).getByMessageID(fromJames) != null);
        assertEquals("Are you there?", new TABLE_CHAT(app).getByMessageID(fromDavid).getMessage());
        assertNotified(david, "Are you there?");
        assertNotified(james, "Hi from James");
        // Each sender gets a DELIVERED receipt for its own message.
        Host.waitFor(() -> receipts(david, Message.Type.DELIVERED).contains("" + fromDavid) && receipts(james, Message.Type.DELIVERED).contains("" + fromJames));
        assertEachNotificationOpensItsSender(david, james);

        // chat pushes from both: each notification still opens its sender's chat
        for (Account from : Arrays.asList(david, james)) {
            // Published, then forwarded as an FCM push with pushType 3.
            long time = say(from, anna, Message.Type.MESSAGE, "Pushed by " + from.first);
            List<String> received = PubNubServer.messages("" + anna.id);
            Robolectric.buildService(MyFirebaseMessagingService.class, new RemoteMessage("fcm", Map.of("pushType", "3",
                    "data", received.get(received.size() - 1))).toIntent(app, MyFirebaseMessagingService.class)).create().startCommand(0, 1);
            // The push stored its message at once.
            assertEquals("Pushed by " + from.first, new TABLE_CHAT(app).getByMessageID(time).getMessage());
        }
        assertEachNotificationOpensItsSender(david, james);
    }

    /**
     * Each notification is posted under its sender's user id, and its content intent carries that
     * id as the user_id extra.
     */
    private void assertEachNotificationOpensItsSender(Account... senders) {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Account from : senders) {
            Notification notification = shadowOf(notifications).getNotification(from.id);
            assertEquals("" + from.id, shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("user_id"));
        }
    }

    @Test
    public void receiptAndUnblockSendsArriveWithTheirTypeAndReleaseTheirClients() throws Exception {
        Account anna = Host.signIn(ANNA), david = account(DAVID);
        // Until the app listens on its channel, the check of threads below could miss its client.
        Host.waitFor(() -> PubNubServer.listening("" + anna.id));
        // Consumer threads alive before the sends, compared with the count afterwards.
        long clients = pubNubClients();
        Message hi = new Message();
        hi.setSenderId("" + david.id);
        hi.setTimetoken(MESSAGE_TIME.incrementAndGet());
        // DELIVERED for the message, READ by id list, and an unblock with an empty list: three
        // payloads on the other user's channel.
        app.sendDeliveredMessage(hi);
        app.sendReadMessage(new ArrayList<>(Collections.singletonList("" + hi.getTimetoken())), "" + david.id);
        app.sendBlockUnblockMessage(new ArrayList<>(), "" + david.id, false);
        Host.waitFor(() -> PubNubServer.messages("" + david.id).size() == 3);
        // sent drops the two receipts, so index 0 is the UnBlocked message.
        assertEquals(Message.Type.UnBlocked.toInt(), sent(david, 0).get("message_type").getAsInt());
        assertEquals(Collections.singletonList("" + hi.getTimetoken()), receipts(david, Message.Type.READ));
        // Each send's PubNub client has ended its consumer thread, bringing the count back down.
        Host.waitFor(() -> pubNubClients() <= clients);
    }

    @Test
    public void sendsAnsweredAfterAPauseKeepTheirChatAndFailedOnesTheirText() throws Exception {
        Account anna = Host.signIn(ANNA), david = account(DAVID);
        match(anna, david);
        // Opened directly with the extras the chat list passes.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("user_id", "" + david.id).putExtra("first_name", "David").putExtra("last_name", "").putExtra("image", "")).setup();
        EditText input = chat.get().findViewById(R.id.etmessage);

        // the conversation pauses before the publish answers: stored and pushed for David
        input.setText("Hello David");
        chat.get().findViewById(R.id.ivsend).performClick();
        // Paused right after the tap, before the publish answers.
        chat.pause();
        Host.waitFor(() -> BackendServer.pushes().stream().anyMatch(p -> "Hello David".equals(p.data.get("body"))));
        // The push goes to the other user with the text, and the message is stored anyway.
        assertTrue(BackendServer.pushes().stream().anyMatch(p -> p.userId == david.id && "Hello David".equals(p.data.get("body"))));
        assertEquals("Hello David", new TABLE_CHAT(app).getByUserID_LastRecord(david.id).getMessage());
        chat.resume();

        // the publish fails: the text goes back into the input, nothing is stored
        String origin = AppUtils.PUBNUB_ORIGIN;
        // Port 0 takes a free port; closing the socket at the end of the try leaves nothing
        // listening there, so the publish is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppUtils.PUBNUB_ORIGIN = "127.0.0.1:" + closed.getLocalPort();
        }
        // PUBNUB_ORIGIN is static, so finally restores it for later steps and tests.
        try {
            send(chat.get(), "Still there?");
            // The failed send puts its text back into the input.
            Host.waitFor(() -> "Still there?".equals(input.getText().toString()));
        } finally {
            AppUtils.PUBNUB_ORIGIN = origin;
        }
        // Only the first message was stored.
        assertEquals(1, new TABLE_CHAT(app).getByUser(david.id).size());
    }

    /** The PubNub clients alive: each has one subscription consumer thread until destroyed. */
    private static long pubNubClients() {
        // Counts by thread name across the whole JVM, not only clients this test made.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && "Subscription Manager Consumer Thread".equals(t.getName())).count();
    }

    // ---- the app's screens ----

    /** The launch, the Chat tab, then the first past chat: its conversation. */
    private static Activity openChatFromList() {
        Activity main = Host.launch();
        click(main.findViewById(R.id.tv_tab_chat));
        // Waits until the list has laid out at least one row.
        Host.waitFor(() -> main.findViewById(R.id.rvpastchat).findViewById(R.id.llName) != null);
        click(main.findViewById(R.id.rvpastchat).findViewById(R.id.llName));
        // Robolectric records the activity a tap starts without running it; Host.open starts it
        // from that intent.
        return Host.open(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    private static void assertChatOpened(Activity main, Account with) {
        // Consumes the next started intent, so each call checks exactly one tap.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("" + with.id, intent.getStringExtra("user_id"));
        assertEquals(with.first, intent.getStringExtra("first_name"));
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.etmessage)).setText(text);
        // Goes through click, so the looper runs before the next step.
        click(chat.findViewById(R.id.ivsend));
    }

    /** A tap; ButterKnife's click listeners take the next one only after the main looper ran. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the conversation's menu and taps the item; returns its title. */
    private static String menu(Activity chat, int itemId) {
        ListView list = popup(chat);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            if (item.getItemId() == itemId) {
                // performItemClick with no view; the menu's handler gets position and id i.
                list.performItemClick(null, i, i);
                // Idles so a dialog opened by the item is showing before confirm or alertText
                // looks for it.
                shadowOf(Looper.getMainLooper()).idle();
                return item.getTitle().toString();
            }
        }
        throw new AssertionError("the menu lacks the item");
    }

    private static List<Integer> menuIds(Activity chat) {
        ListView list = popup(chat);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            ids.add(((MenuItem) list.getAdapter().getItem(i)).getItemId());
        return ids;
    }

    /** The list of the popup menu that the menu icon opens (the newest window holding one). */
    private static ListView popup(Activity chat) {
        click(chat.findViewById(R.id.ivMenu));
        ListView found = null;
        // Scans every window; a later match overwrites found, so the last window in
        // getViewRootNames order holding a MenuItem list wins.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            List<ListView> lists = new ArrayList<>();
            collect(WindowManagerGlobal.getInstance().getRootView(name), ListView.class, lists);
            for (ListView list : lists)
                if (list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) instanceof MenuItem)
                    found = list;
        }
        if (found == null) throw new AssertionError("no popup menu");
        return found;
    }

    /**
     * Presses the positive button of the newest dialog, then idles so the work behind the button
     * runs.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alertText() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails when the newest dialog was already dismissed.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of the shown TextViews with that id under root, in order. */
    private static List<String> shown(View root, int id) {
        // isShown also drops views under a hidden parent, such as the flipper's other page.
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views)
            if (view.getId() == id && view.isShown())
                texts.add(view.getText().toString());
        return texts;
    }

    /**
     * Depth first, parent before children, so results follow layout order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view))
            out.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), type, out);
    }

    private void assertNotified(Account from, String text) {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification ids are sender user ids; the title is the sender's first name and the text
        // the message.
        Host.waitFor(() -> shadowOf(notifications).getNotification(from.id) != null);
        Notification notification = shadowOf(notifications).getNotification(from.id);
        assertEquals(from.first, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private int status(long chatId) {
        // Expects the row to exist.
        return new TABLE_CHAT(app).getByMessageID(chatId).getMessage_status();
    }

    // ---- the other user, through the stand-in servers ----

    private static Account account(String phone) {
        // get() throws when no account has that phone.
        return BackendServer.accounts().stream().filter(a -> a.phone.equals(phone)).findFirst().get();
    }

    private static void match(Account a, Account b) throws IOException {
        // Likes from both sides; one alone does not make a match.
        backend(a, "userLike", "userFrom=" + b.id + "&userStatus=Like");
        backend(b, "userLike", "userFrom=" + a.id + "&userStatus=Like");
    }

    /** The backend as that user: a form POST, or a GET without a form. */
    private static String backend(Account as, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppUtils.BASE_URL + path).openConnection();
        // The account's token goes in the Authorization header.
        connection.setRequestProperty("Authorization", as.token);
        if (form != null) {
            // Writing a body makes HttpURLConnection send a POST; without a form the request stays
            // a GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, which fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The other user's app publishes a chat payload on the receiver's channel once the
     *  receiver's app listens there; returns the message's time (its id in the app's store). */
    private static long say(Account from, Account to, Message.Type type, String text, String... ids) {
        // Waits for the receiver's subscription so the publish is not lost.
        Host.waitFor(() -> PubNubServer.listening("" + to.id));
        long time = MESSAGE_TIME.incrementAndGet();
        JsonObject message = new JsonObject();
        message.addProperty("senderId", "" + from.id);
        message.addProperty("userid", "" + to.id);
        message.addProperty("message", text);
        message.addProperty("message_type", type.toInt());
        message.addProperty("timetoken", time);
        message.addProperty("userName", from.first);
        message.addProperty("profile_pic", "");
        // ids is always present: empty for chat messages, holding timetokens for receipts.
        JsonArray idList = new JsonArray();
        for (String id : ids)
            idList.add(id);
        message.add("ids", idList);
        // Published on the receiver's channel with the sender as publisher.
        PubNubServer.publish("" + to.id, "" + from.id, message.toString());
        return time;
    }

    /** The app's messages on the user's channel, oldest first, receipts (DELIVERED, READ) aside. */
    private static List<JsonObject> sent(Account to) {
        List<JsonObject> sent = new ArrayList<>();
        for (String json : PubNubServer.messages("" + to.id)) {
            JsonObject m = JsonParser.parseString(json).getAsJsonObject();
            int type = m.get("message_type").getAsInt();
            // Receipts are left out so n counts only chat, block and unmatch messages.
            if (type != Message.Type.DELIVERED.toInt() && type != Message.Type.READ.toInt())
                sent.add(m);
        }
        return sent;
    }

    /** The app's n-th message on the user's channel, receipts aside. */
    private static JsonObject sent(Account to, int n) {
        return sent(to).get(n);
    }

    /** The message ids that the app's receipts of that type on the user's channel carry, in order. */
    private static List<String> receipts(Account to, Message.Type type) {
        List<String> ids = new ArrayList<>();
        for (String json : PubNubServer.messages("" + to.id)) {
            JsonObject m = JsonParser.parseString(json).getAsJsonObject();
            // Collects the ids of every receipt of that type, in channel order, into one flat
            // list.
            if (m.get("message_type").getAsInt() == type.toInt())
                for (int i = 0; i < m.getAsJsonArray("ids").size(); i++)
                    ids.add(m.getAsJsonArray("ids").get(i).getAsString());
        }
        return ids;
    }
}
