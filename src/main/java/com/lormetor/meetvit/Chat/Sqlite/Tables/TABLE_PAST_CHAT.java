/*
 * Keeps one summary row per other user for the past-chat list in SQLite, using the db handle
 * inherited from DatabaseHelper. insert writes a full row, while update and the two block-flag
 * methods rewrite chosen columns of the row whose user_id matches. Every read maps rows through
 * getPastChatFromCursor, which looks columns up by name, so any query feeding it must select these
 * column names.
 */
package com.lormetor.meetvit.Chat.Sqlite.Tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lormetor.meetvit.Chat.Sqlite.DatabaseHelper;
import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Models.PAST_CHAT;

import java.util.ArrayList;

/**
 * Past chats over tbl_past_chat, one row per other user, keyed on user_id. The db handle comes
 * from DatabaseHelper.
 */
public class TABLE_PAST_CHAT extends DatabaseHelper {
    /**
     * These names are both ContentValues keys and text spliced into the raw SQL below, so each
     * must match the table's schema.
     */
    public static String TABLE_NAME = "tbl_past_chat";
    public static String KEY_USER_ID = "user_id";
    public static String KEY_USER_NAME = "username";
    public static String KEY_PROFILE_PIC = "profile_pic";
    public static String KEY_MESSAGE = "message";
    public static String KEY_CHAT_ID = "chat_id";
    public static String KEY_IS_BLOCK_ME = "is_block_me";
    public static String KEY_IS_BLOCK_FROM = "is_block_from";
    public static String KEY_UPDATED_AT = "updated_at";

    public TABLE_PAST_CHAT(Context context) {
        super(context);
    }

    /**
     * The time is taken when the row is stored.
     */
    public boolean insert(PAST_CHAT pastChat) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_USER_ID, pastChat.getUser_id());
        cv.put(KEY_USER_NAME, pastChat.getName());
        cv.put(KEY_PROFILE_PIC, pastChat.getProfile_pic());
        cv.put(KEY_MESSAGE, pastChat.getMessage());
        cv.put(KEY_CHAT_ID, pastChat.getChat_id());
        cv.put(KEY_IS_BLOCK_ME, pastChat.getIs_block_me());
        cv.put(KEY_IS_BLOCK_FROM, pastChat.getIs_block_from());
        // The timestamp comes from getDateTime, never from the object, and getPastChatsAll sorts
        // on this column.
        cv.put(KEY_UPDATED_AT, getDateTime());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so true means a row was
        // added.
        return db.insert(TABLE_NAME, null, cv) > 0;
    }

    /**
     * Rewrites the last message, its chat id, the name and the picture of the user_id's row. The
     * block flags are left as they are.
     */
    public boolean update(PAST_CHAT pastChat) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_USER_NAME, pastChat.getName());
        cv.put(KEY_PROFILE_PIC, pastChat.getProfile_pic());
        cv.put(KEY_MESSAGE, pastChat.getMessage());
        cv.put(KEY_CHAT_ID, pastChat.getChat_id());
        // Refreshing updated_at moves this thread to the top of the newest-first list.
        cv.put(KEY_UPDATED_AT, getDateTime());
        // Returns true only when a row matched. For a user with no row yet, nothing is written, so
        // the first message needs insert.
        return db.update(TABLE_NAME, cv, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(pastChat.getUser_id())}) > 0;
    }

    /**
     * Touches only is_block_me and not updated_at, so blocking does not reorder the list. Returns
     * false when no row has this user_id.
     */
    public boolean update_is_block_me(PAST_CHAT pastChat) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_IS_BLOCK_ME, pastChat.getIs_block_me());
        return db.update(TABLE_NAME, cv, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(pastChat.getUser_id())}) > 0;
    }

    public boolean update_is_block_from(PAST_CHAT pastChat) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_IS_BLOCK_FROM, pastChat.getIs_block_from());
        return db.update(TABLE_NAME, cv, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(pastChat.getUser_id())}) > 0;
    }

    /**
     * The affected row count is discarded, so deleting a user with no row is silent.
     */
    public void deletePastChat(String user_id) {
        db.delete(TABLE_NAME, KEY_USER_ID + " = ?", new String[]{user_id});
    }

    /**
     * Returns null when the user has no past chat. unread is not filled here.
     */
    public PAST_CHAT getByID(int user_id) {
        PAST_CHAT pastChat = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + " = ?",
                new String[]{String.valueOf(user_id)});
        if (cursor.moveToNext()) {
            pastChat = getPastChatFromCursor(cursor);
        }
        cursor.close();
        return pastChat;
    }

    /**
     * Newest first. unread is true when tbl_chat holds a message from this user that is not READ.
     */
    public ArrayList<PAST_CHAT> getPastChatsAll() {
        ArrayList<PAST_CHAT> arrlst = new ArrayList<>();
        // The two bound arguments are the OPPONENT and READ codes, in that order, matching the two
        // placeholders in the subquery. Rows with equal updated_at fall back to the larger chat_id
        // first.
        Cursor cursor = db.rawQuery("SELECT p.*, (SELECT COUNT(*) FROM " + TABLE_CHAT.TABLE_NAME + " c where c." + TABLE_CHAT.KEY_USER_ID + " = p." + KEY_USER_ID
                        + " and c." + TABLE_CHAT.KEY_FROM_ME + " = ? and c." + TABLE_CHAT.KEY_MESSAGE_STATUS + " != ?) AS unread FROM " + TABLE_NAME + " p"
                        + " ORDER BY p." + KEY_UPDATED_AT + " DESC, p." + KEY_CHAT_ID + " DESC",
                new String[]{String.valueOf(CHAT.FROM.OPPONENT.toInt()), String.valueOf(CHAT.MESSAGE_STATUS.READ.toInt())});
        while (cursor.moveToNext()) {
            PAST_CHAT pastChat = getPastChatFromCursor(cursor);
            // Any count above zero becomes true, so 3 unread messages and 1 unread message both
            // give true.
            pastChat.setUnread(cursor.getInt(cursor.getColumnIndex("unread")) > 0);
            arrlst.add(pastChat);
        }
        cursor.close();
        return arrlst;
    }

    /**
     * Maps the row the cursor points at. updated_at is passed through getMyPrettyDate.
     */
    PAST_CHAT getPastChatFromCursor(Cursor cursor) {
        PAST_CHAT pastChat = new PAST_CHAT();
        pastChat.setUser_id(cursor.getInt(cursor.getColumnIndex(KEY_USER_ID)));
        pastChat.setUsername(cursor.getString(cursor.getColumnIndex(KEY_USER_NAME)));
        pastChat.setProfile_pic(cursor.getString(cursor.getColumnIndex(KEY_PROFILE_PIC)));
        pastChat.setMessage(cursor.getString(cursor.getColumnIndex(KEY_MESSAGE)));
        pastChat.setChat_id(cursor.getLong(cursor.getColumnIndex(KEY_CHAT_ID)));
        pastChat.setIs_block_me(cursor.getInt(cursor.getColumnIndex(KEY_IS_BLOCK_ME)));
        pastChat.setIs_block_from(cursor.getInt(cursor.getColumnIndex(KEY_IS_BLOCK_FROM)));
        // The object holds getMyPrettyDate's output, not the timestamp text as stored.
        pastChat.setUpdatedAt(getMyPrettyDate(cursor.getString(cursor.getColumnIndex(KEY_UPDATED_AT))));
        return pastChat;
    }
}
