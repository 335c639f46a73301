/*
 * Tests the SQLite chat store on its own: TABLE_CHAT holds one row per message keyed by its
 * millisecond timetoken, TABLE_PAST_CHAT holds one row per other user for the chat list, and
 * DatabaseHelper.getMyPrettyDate turns timestamps into list labels. Each test starts from a
 * cleared static database handle, writes rows built by the message and pastChat helpers, and reads
 * them back through the tables' lookups. One test feeds a serialized Message through
 * MyFirebaseMessagingService twice to show that a redelivered push is stored once. Date labels are
 * compared with labels built here from the same Calendar, so the checks hold on any day, month
 * ends included.
 */
package com.lormetor.meetvit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.lormetor.meetvit.Chat.Chat.Chat;
import com.lormetor.meetvit.Chat.Message.Message;
import com.lormetor.meetvit.Chat.Sqlite.DatabaseHelper;
import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Models.PAST_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_PAST_CHAT;
import com.lormetor.meetvit.Fcm.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The local chat store, opened from the shipped assets/databases/meetvit.db, read as the chat screens read it. */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {

    // Millisecond timetokens, as ChatActivity stamps them: beyond int range.
    private static final long T1 = 1700000000100L, T2 = 1700000000200L, T3 = 1700000000300L;

    /**
     * The Robolectric application, set before each test and passed to every table helper.
     */
    private Context app;

    @Before
    public void freshStore() {
        // DatabaseHelper.db is static and so outlives a single test; clearing it keeps a test from
        // working on the handle an earlier test left behind.
        DatabaseHelper.db = null;
        app = RuntimeEnvironment.getApplication();
    }

    /** ChatApp / ChatActivity / MyFirebaseMessagingService: store, skip a duplicate, read the history, delete one user's. */
    @Test
    public void historyKeepsOneRowPerTimetokenOrderedByTimeAndDeletesPerUser() {
        TABLE_CHAT chat = new TABLE_CHAT(app);
        // The rows go in out of time order, T2 before T1, so the history read below shows whether
        // sorting follows the timetoken or the insertion.
        assertTrue(chat.insert(message(T2, 7, "hi", CHAT.FROM.OPPONENT)));
        assertTrue(chat.insert(message(T1, 7, "hello", CHAT.FROM.ME)));
        // User 9's row must stay out of user 7's history and must survive deleting user 7's chat.
        assertTrue(chat.insert(message(T3, 9, "other", CHAT.FROM.OPPONENT)));
        // Same chat_id as the first insert: insert reports false and the count below stays 2, so a
        // redelivered message never appears twice in the history.
        assertFalse("a redelivered message is stored once", chat.insert(message(T2, 7, "hi", CHAT.FROM.OPPONENT)));
        assertNotNull(chat.getByMessageID(T2));
        // T2 + 1 was never stored, so an exact lookup gives null rather than a near row.
        assertNull(chat.getByMessageID(T2 + 1));

        // Two rows for user 7, with T1 first although it was inserted after T2: the history is
        // ordered by timetoken.
        List<Chat> history = chat.getByUser(7);
        assertEquals(2, history.size());
        assertEquals("hello", history.get(0).getChat().getMessage());
        assertEquals(CHAT.FROM.ME.toInt(), history.get(0).getChat().getFrom_me());
        assertEquals(T2, history.get(1).getChat().getChat_id());
        assertEquals(CHAT.FROM.OPPONENT.toInt(), history.get(1).getChat().getFrom_me());
        // message() sets no status, so SENT is the value the store gives a new row; the datetime
        // checked next is likewise filled in by the store.
        assertEquals(CHAT.MESSAGE_STATUS.SENT.toInt(), history.get(1).getChat().getMessage_status());
        assertNotNull(history.get(1).getChat().getDatetime());
        // getByUserID_LastRecord returns "hello" at T1, the row inserted last, not the T2 row with
        // the later timetoken.
        assertEquals("the row just inserted", "hello", chat.getByUserID_LastRecord(7).getMessage());

        // deleteAll takes the user id as text; only that user's rows go.
        chat.deleteAll("7");
        assertTrue(chat.getByUser(7).isEmpty());
        assertEquals(1, chat.getByUser(9).size());
    }

    /** MyFirebaseMessagingService: a chat push (ChatActivity's Message as JSON) is stored under its millisecond timetoken, once. */
    @Test
    public void pushedChatIsStoredUnderItsTimetokenOnce() {
        // Sender id 7 and receiver id 3 differ, so the checks below show that both tables key the
        // stored row by the sender.
        Message message = new Message();
        message.setTimetoken(T2);
        message.setSenderId("7");
        message.setUserid("3");
        message.setMessage("hi");
        message.setMessageType(Message.Type.MESSAGE.toInt());
        message.setUserName("Ann");
        message.setProfile_pic("");
        Map<String, String> data = new HashMap<>();
        data.put("pushType", "3");
        // Gson serializes the Message into the data field; pushType 3 is the value this test sends
        // with it.
        data.put("data", new Gson().toJson(message));
        // Two starts of the service with the same intent, start ids 0 and 1, model one push
        // delivered twice.
        for (int i = 0; i < 2; i++)
            Robolectric.buildService(MyFirebaseMessagingService.class,
                    new RemoteMessage("push", data).toIntent(app, MyFirebaseMessagingService.class)).create().startCommand(0, i);

        assertNotNull("the same key ChatApp and the receipts look up", new TABLE_CHAT(app).getByMessageID(T2));
        // One row despite the two deliveries.
        assertEquals(1, new TABLE_CHAT(app).getByUser(7).size());
        // The chat-list row sits under the sender's id, with the pushed userName as its name and
        // the timetoken as its chat_id.
        PAST_CHAT row = new TABLE_PAST_CHAT(app).getByID(7);
        assertEquals("Ann", row.getName());
        assertEquals(T2, row.getChat_id());
    }

    /** Receipts: DELIVERED then READ by joined ids; a late DELIVERED never undoes READ; the chat list's unread mark follows. */
    @Test
    public void receiptsSetStatusAndUnreadCountsOnlyOpponentMessagesNotRead() {
        TABLE_CHAT chat = new TABLE_CHAT(app);
        TABLE_PAST_CHAT past = new TABLE_PAST_CHAT(app);
        // User 7's last message comes from the other side while user 9's only one is from this
        // side, so only user 7 can count as unread.
        past.insert(pastChat(7, "Ann", "hi", T2));
        past.insert(pastChat(9, "Bea", "mine", T3));
        chat.insert(message(T1, 7, "one", CHAT.FROM.OPPONENT));
        chat.insert(message(T2, 7, "hi", CHAT.FROM.OPPONENT));
        chat.insert(message(T3, 9, "mine", CHAT.FROM.ME));
        // unread returns one flag per id in the order passed: user 7 unread, user 9 not.
        assertEquals(Arrays.asList(true, false), unread(past, 7, 9));

        // The ids go in as one comma-separated string, here "1700000000100,1700000000200"; T3 is
        // not in it and keeps SENT.
        chat.deliveredAll(TextUtils.join(",", Arrays.asList(T1 + "", T2 + "")));
        assertEquals(CHAT.MESSAGE_STATUS.DELIVERED.toInt(), chat.getByMessageID(T1).getMessage_status());
        assertEquals(CHAT.MESSAGE_STATUS.DELIVERED.toInt(), chat.getByMessageID(T2).getMessage_status());
        assertEquals(CHAT.MESSAGE_STATUS.SENT.toInt(), chat.getByMessageID(T3).getMessage_status());
        // DELIVERED messages still count as unread.
        assertEquals(Arrays.asList(true, false), unread(past, 7, 9));

        // Reading T1 alone leaves T2 below READ, so user 7 stays unread: a single unread message
        // from the other side is enough.
        chat.readAll(T1 + "");
        assertEquals(Arrays.asList(true, false), unread(past, 7, 9));
        chat.readAll(T1 + "," + T2);
        // A DELIVERED receipt arriving after READ; the assert below shows the message keeps READ.
        chat.deliveredAll(T2 + "");
        assertEquals(CHAT.MESSAGE_STATUS.READ.toInt(), chat.getByMessageID(T2).getMessage_status());
        assertEquals(Arrays.asList(false, false), unread(past, 7, 9));
    }

    /** Past chats: one row per user, name written with setUsername read with getName, update keeps block flags, newest first, delete per user. */
    @Test
    public void pastChatRowsUpdateInPlaceKeepBlockFlagsAndListNewestFirst() {
        TABLE_PAST_CHAT past = new TABLE_PAST_CHAT(app);
        // No row yet for user 7, so the lookup gives null.
        assertNull(past.getByID(7));
        past.insert(pastChat(7, "Ann", "first", T1));
        // flags carries only the user id and one block flag, so each update method has to write
        // its own column alone.
        PAST_CHAT flags = new PAST_CHAT();
        flags.setUser_id(7);
        flags.setIs_block_me(1);
        past.update_is_block_me(flags);
        // update_is_block_me left is_block_from at 0.
        assertEquals(0, past.getByID(7).getIs_block_from());
        flags.setIs_block_from(1);
        flags.setIs_block_me(0);
        // flags now says is_block_me 0, yet the row keeps 1 (checked below): update_is_block_from
        // writes only its own column.
        past.update_is_block_from(flags);
        // update returns true because user 7 has a row; it rewrites name, picture, message and
        // chat_id.
        assertTrue(past.update(pastChat(7, "Ann B", "second", T2)));

        PAST_CHAT row = past.getByID(7);
        assertEquals("Ann B", row.getName());
        // "pic7" comes from the pastChat helper.
        assertEquals("pic7", row.getProfile_pic());
        assertEquals("second", row.getMessage());
        assertEquals(T2, row.getChat_id());
        assertEquals("blocked by me, kept by update and by update_is_block_from", 1, row.getIs_block_me());
        assertEquals(1, row.getIs_block_from());
        // User 8 has no row, so update reports false and adds nothing.
        assertFalse(past.update(pastChat(8, "Nobody", "x", T3)));

        past.insert(pastChat(9, "Bea", "latest", T3));
        List<PAST_CHAT> list = past.getPastChatsAll();
        assertEquals(2, list.size());
        // User 9's row, written last and with the larger chat_id T3, comes first.
        assertEquals(9, list.get(0).getUser_id());
        assertEquals(7, list.get(1).getUser_id());
        // The text does not start with this year and a dash, the head of a raw yyyy-MM-dd
        // timestamp, so it was turned into a label.
        assertFalse("updated_at is shown through getMyPrettyDate", list.get(0).getUpdatedAt().startsWith(Calendar.getInstance().get(Calendar.YEAR) + "-"));

        // deletePastChat takes the id as text; user 9's row stays.
        past.deletePastChat("7");
        assertNull(past.getByID(7));
        assertEquals(1, past.getPastChatsAll().size());
    }

    /** getMyPrettyDate: same day, yesterday, within a week, tomorrow, later this month, other month or year. */
    @Test
    public void prettyDateLabelsOnlyWithinTheSameMonth() {
        Calendar now = Calendar.getInstance();
        // The same day gives only the time, in h:mm a form.
        assertEquals(DateFormat.format("h:mm a", now).toString(), pretty(now, 0));
        // One day back gives "Yesterday" while still in this month, otherwise the dd/MM/yy date
        // through sameMonth.
        assertEquals(sameMonth(now, -1, "Yesterday"), pretty(now, -1));
        // Three days back in this month gives the full weekday name.
        assertEquals(sameMonth(now, -3, weekday(now, -3)), pretty(now, -3));
        // Nine days back in this month gives the plain date, not a weekday.
        assertEquals(sameMonth(now, -9, shortDate(now, -9)), pretty(now, -9));
        // plusDays keeps the time of day, so now's HH:mm is also the time of tomorrow's timestamp.
        assertEquals(sameMonth(now, 1, "Tomorrow at " + DateFormat.format("HH:mm", now)), pretty(now, 1));
        assertEquals(sameMonth(now, 3, weekday(now, 3)), pretty(now, 3));
        // Forty days back is always in another month, so only the date form can match.
        assertEquals(shortDate(now, -40), pretty(now, -40));
        Calendar lastYear = (Calendar) now.clone();
        lastYear.add(Calendar.YEAR, -1);
        // The same day a year back gives dd/MM/yy.
        assertEquals(DateFormat.format("dd/MM/yy", lastYear).toString(), pretty(lastYear, 0));
        // An empty string comes back unchanged.
        assertEquals("a text outside the pattern is shown as it is", "", DatabaseHelper.getMyPrettyDate(""));
    }

    /** deleteUserChat removes one user's messages; updateCellPositionID sets one message's from_me. */
    @Test
    public void deleteUserChatAndUpdateCellPositionIdChangeTheirRowsOnly() {
        TABLE_CHAT chat = new TABLE_CHAT(app);
        chat.insert(message(T1, 7, "one", CHAT.FROM.OPPONENT));
        chat.insert(message(T2, 9, "two", CHAT.FROM.OPPONENT));
        chat.insert(message(T3, 9, "three", CHAT.FROM.OPPONENT));
        // Only T2 changes; T3 of the same user keeps OPPONENT.
        chat.updateCellPositionID(T2, CHAT.FROM.ME.toInt());
        assertEquals(CHAT.FROM.ME.toInt(), chat.getByMessageID(T2).getFrom_me());
        assertEquals(CHAT.FROM.OPPONENT.toInt(), chat.getByMessageID(T3).getFrom_me());

        // deleteUserChat takes the id as an int, unlike deleteAll; user 7's row stays.
        chat.deleteUserChat(9);
        assertTrue(chat.getByUser(9).isEmpty());
        assertEquals(1, chat.getByUser(7).size());
    }

    /**
     * Sets no status or datetime, so the tests see what the store fills in; the message type is
     * always TEXT.
     */
    private static CHAT message(long chatId, int userId, String text, CHAT.FROM from) {
        CHAT chat = new CHAT();
        chat.setChat_id(chatId);
        chat.setUser_id(userId);
        chat.setMessage(text);
        chat.setFrom_me(from.toInt());
        chat.setMessage_type(CHAT.MESSAGE_TYPE.TEXT.toInt());
        return chat;
    }

    /**
     * Sets only user id, name, picture, message and chat_id; block flags and unread come from the
     * store. The name goes in through setUsername and is read back with getName.
     */
    private static PAST_CHAT pastChat(int userId, String name, String text, long chatId) {
        PAST_CHAT pastChat = new PAST_CHAT();
        pastChat.setUser_id(userId);
        pastChat.setUsername(name);
        pastChat.setProfile_pic("pic" + userId);
        pastChat.setMessage(text);
        pastChat.setChat_id(chatId);
        return pastChat;
    }

    /**
     * Scans the whole chat list once per id, so flags follow the order of the ids given; an id
     * with no row adds nothing.
     */
    private static List<Boolean> unread(TABLE_PAST_CHAT past, int... userIds) {
        List<Boolean> out = new ArrayList<>();
        for (int userId : userIds)
            for (PAST_CHAT row : past.getPastChatsAll())
                if (row.getUser_id() == userId)
                    out.add(row.getUnread());
        return out;
    }

    private static Calendar plusDays(Calendar now, int days) {
        // Cloned so now stays unchanged; adding to DAY_OF_MONTH rolls over month and year, e.g. -1
        // on March 1 gives the last day of February.
        Calendar day = (Calendar) now.clone();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private static String pretty(Calendar now, int days) {
        // The timestamp goes in as yyyy-MM-dd HH:mm:ss text in the default locale.
        return DatabaseHelper.getMyPrettyDate(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(plusDays(now, days).getTime()));
    }

    /** The relative label when the day falls in this month, else dd/MM/yy. */
    private static String sameMonth(Calendar now, int days, String label) {
        // Example: with now on the 2nd and days -3, the day falls in the previous month, so the
        // expected text is the dd/MM/yy date rather than the relative label.
        Calendar day = plusDays(now, days);
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                ? label : shortDate(now, days);
    }

    private static String weekday(Calendar now, int days) {
        // EEEE gives the full weekday name in the default locale.
        return DateFormat.format("EEEE", plusDays(now, days)).toString();
    }

    private static String shortDate(Calendar now, int days) {
        return DateFormat.format("dd/MM/yy", plusDays(now, days)).toString();
    }
}
