/*
 * Stores chat messages in the tbl_chat SQLite table through the db handle inherited from
 * DatabaseHelper, and reads them back as CHAT models, which the per-user lists wrap in Chat
 * objects. Writes go through insert, which skips a chat id already stored, and through status
 * updates that rewrite message_status for a batch of chat ids. Reads filter by user_id and order
 * either by the local row id, which is insert order, or by chat_id. Most reads turn each row into
 * a model with getChatFromCursor, and single-row lookups return null when nothing matches.
 */
package com.lormetor.meetvit.Chat.Sqlite.Tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.lormetor.meetvit.Chat.Chat.Chat;
import com.lormetor.meetvit.Chat.Sqlite.DatabaseHelper;
import com.lormetor.meetvit.Chat.Sqlite.Models.CHAT;

import java.util.ArrayList;

public class TABLE_CHAT extends DatabaseHelper {
    /**
     * These names are pasted into SQL strings and also used by getChatFromCursor, so each one must
     * match a real column of the table.
     */
    public static String TABLE_NAME = "tbl_chat";
    public static String KEY_ID = "id";
    public static String KEY_CHAT_ID = "chat_id";
    public static String KEY_USER_ID = "user_id";
    public static String KEY_MESSAGE = "message";
    public static String KEY_DATETIME = "datetime";
    public static String KEY_FROM_ME = "from_me";
    public static String KEY_MESSAGE_STATUS = "message_status";
    public static String KEY_MESSAGE_TYPE = "message_type";
    public Context mContext;

    public TABLE_CHAT(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns true only when the chat id was not stored yet and SQLite gave back a row id. A
     * duplicate chat id returns false without writing, and a failed insert (row id -1) also gives
     * false.
     */
    public boolean insert(CHAT chat) {
        ContentValues cv = new ContentValues();

        cv.put(KEY_CHAT_ID, chat.getChat_id());
        cv.put(KEY_USER_ID, chat.getUser_id());
        cv.put(KEY_MESSAGE, chat.getMessage());
        // The timestamp is taken when the row is stored, so any datetime already set on chat is
        // not saved.
        cv.put(KEY_DATETIME, getDateTime());
        cv.put(KEY_FROM_ME, chat.getFrom_me());
        cv.put(KEY_MESSAGE_STATUS, chat.getMessage_status());
        cv.put(KEY_MESSAGE_TYPE, chat.getMessage_type());
        // Only insert when no row with this chat id exists yet
        return getByMessageID(chat.getChat_id()) == null && db.insert(TABLE_NAME, null, cv) > 0;

    }

    public void deleteAll() {
        db.execSQL("delete from " + TABLE_NAME);
    }

    /**
     * Removes one user's messages, with the id bound as a parameter instead of pasted into the
     * SQL.
     */
    public void deleteAll(String user_id) {
        db.execSQL("delete from " + TABLE_NAME + " where " + KEY_USER_ID + " = ?", new Object[]{user_id});
    }

    /**
     * Deletes by user_id and only logs whether at least one row was removed, so the caller gets no
     * result.
     */
    public void deleteUserChat(int user_id) {


        int deleted = db.delete(TABLE_NAME, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(user_id)});
        Log.e("TAG", "deleteUserChat: "+(deleted > 0) );

    }
    /**
     * Rewrites from_me for every row whose chat_id matches, with chat_id turned into text for the
     * bound argument. If no row matches, the table is left unchanged.
     */
    public void updateCellPositionID(long chat_id, int from_me) {


        ContentValues cv = new ContentValues();
        cv.put(KEY_FROM_ME, from_me);

        int update = db.update(TABLE_NAME, cv, KEY_CHAT_ID + " = ?",
                new String[]{String.valueOf(chat_id)});
        Log.e("TAG", "deleteUserChat: "+(update > 0) );

    }

    /**
     * Returns every stored message in whatever order SQLite yields them, since there is no ORDER
     * BY. An empty table gives an empty list.
     */
    public ArrayList<CHAT> getAll() {
        ArrayList<CHAT> arrlst = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                arrlst.add(getChatFromCursor(cursor));

            }
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return arrlst;
    }

    /**
     * Looks up by the local row id and returns the first match, or null.
     */
    public CHAT getByID(int id) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_ID + "=" + id, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToNext()) {
                CHAT chat = getChatFromCursor(cursor);
                cursor.close();
                return chat;
            }
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return null;
    }

    /**
     * Looks up by chat_id. insert relies on this returning null to decide that a message is new.
     */
    public CHAT getByMessageID(long msgId) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_CHAT_ID + "=" + msgId, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToNext()) {
                CHAT chat = getChatFromCursor(cursor);
                cursor.close();
                return chat;
            }
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return null;
    }

    /**
     * Turns the page number into a row offset. For example, page 2 with pageSize 20 gives
     * "LIMIT 40,20", which skips 40 rows and returns up to 20. Page 0 or below is used as the
     * offset unchanged.
     */
    public ArrayList<Chat> getByUser(int userId, int page, int pageSize) {
        if (page > 0) page = page * pageSize;
        ArrayList<Chat> arrlst = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " order by " + KEY_CHAT_ID + " LIMIT " + page + "," + pageSize, null);
        Log.e("TAG", "getByUser: " + "SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " order by " + KEY_CHAT_ID + " LIMIT " + page + "," + pageSize);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Chat chat = new Chat();
                chat.setChat(getChatFromCursor(cursor));
                arrlst.add(chat);
            }
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return arrlst;
    }

    /**
     * The unpaged form returns all of a user's messages in ascending chat_id order, each wrapped
     * in a new Chat.
     */
    public ArrayList<Chat> getByUser(int userId) {
        ArrayList<Chat> arrlst = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " order by " + KEY_CHAT_ID, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Chat chat = new Chat();
                chat.setChat(getChatFromCursor(cursor));
                arrlst.add(chat);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrlst;
    }

    /**
     * Collects, as strings, the chat ids of this user's messages that came from the opponent and
     * whose status is anything but READ. The list is empty when all of them are read.
     */
    public ArrayList<String> getUnreadMessages(int userId) {
        ArrayList<String> arrlst = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " and " + KEY_FROM_ME + " = " + CHAT.FROM.OPPONENT + " and " + KEY_MESSAGE_STATUS + " != " + CHAT.MESSAGE_STATUS.READ.toInt(), null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                arrlst.add(getChatFromCursor(cursor).getChat_id() + "");
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrlst;
    }

    /**
     * Returns the newest row by local id, that is, the last row inserted for the user, or null
     * when the user has none.
     */
    public CHAT getByUserID_LastRecord(int userId) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " ORDER BY " + KEY_ID + " DESC LIMIT 1", null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToNext()) {
                CHAT chat = getChatFromCursor(cursor);
                cursor.close();
                return chat;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Picks the highest chat_id for the user instead of the last inserted row. For example, if
     * chat_id 90 was stored after chat_id 95, this returns 95, while getByUserID_LastRecord
     * returns 90.
     */
    public CHAT getByUserID_LastRecord_By_Time(int userId) {

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " ORDER BY " + KEY_CHAT_ID + " DESC LIMIT 1", null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToNext()) {
                CHAT chat = getChatFromCursor(cursor);
                cursor.close();
                return chat;
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return null;
    }

    /**
     * Works like getByUserID_LastRecord but only considers UPDATE-type messages. Any exception
     * from the query is swallowed and ends as null, the same as no match.
     */
    public CHAT getByUserID_Update_LastRecord(int userId) {
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " and " + KEY_MESSAGE_TYPE + "=" + CHAT.MESSAGE_TYPE.UPDATE.toInt() + " ORDER BY " + KEY_ID + " DESC LIMIT 1", null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    CHAT chat = getChatFromCursor(cursor);
                    cursor.close();
                    return chat;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * UPDATE-type counterpart that orders by chat_id instead of row id. Errors here also end as
     * null.
     */
    public CHAT getByUserID_Update_LastRecord_By_Time(int userId) {
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " and " + KEY_MESSAGE_TYPE + "=" + CHAT.MESSAGE_TYPE.UPDATE.toInt() + " ORDER BY " + KEY_CHAT_ID + " DESC LIMIT 1", null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    CHAT chat = getChatFromCursor(cursor);
                    cursor.close();
                    return chat;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns up to two of the newest rows by local id, newest first. A user with only one message
     * gives a one-element list.
     */
    public ArrayList<CHAT> getByUserID_LastTwoRecord(int userId) {
        ArrayList<CHAT> arrlst = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " ORDER BY " + KEY_ID + " DESC LIMIT 2", null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                arrlst.add(getChatFromCursor(cursor));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrlst;
    }

    /**
     * Returns the newest TEXT-type message for the user by row id, skipping all other message
     * types.
     */
    public CHAT getByUserID_LastMessage(int userId) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " and " + KEY_MESSAGE_TYPE + " = " + CHAT.MESSAGE_TYPE.TEXT.toInt() + " ORDER BY " + KEY_ID + " DESC LIMIT 1", null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToNext()) {
                CHAT chat = getChatFromCursor(cursor);
                cursor.close();
                return chat;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the newest message the local side sent, where from_me equals ME's value, or null.
     */
    public CHAT getByUserID_LastMyMessage(int userId) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + userId + " and " + KEY_FROM_ME + "=" + CHAT.FROM.ME.toInt() + " ORDER BY " + KEY_ID + " DESC LIMIT 1", null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToNext()) {
                CHAT chat = getChatFromCursor(cursor);
                cursor.close();
                return chat;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Marks every listed chat id as READ. The comma-separated ids are split and bound one per
     * placeholder: for example, "5, 7,,8" becomes ["5","7","8"] and the clause becomes in(?,?,?).
     */
    public boolean readAll(String _ids) {
        String[] ids = splitIds(_ids);
        Cursor cursor = db.rawQuery("UPDATE " + TABLE_NAME + " SET " + KEY_MESSAGE_STATUS + " = " + CHAT.MESSAGE_STATUS.READ.toInt() + " WHERE " + KEY_CHAT_ID + " in(" + placeholders(ids.length) + ")", ids);
        if (cursor.getCount() > 0) {
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Sets DELIVERED on the listed chat ids but leaves rows already READ untouched, so a late
     * delivery notice does not lower a read status.
     */
    public boolean deliveredAll(String _ids) {
        String[] ids = splitIds(_ids);
        Cursor cursor = db.rawQuery("UPDATE " + TABLE_NAME + " SET " + KEY_MESSAGE_STATUS + " = " + CHAT.MESSAGE_STATUS.DELIVERED.toInt() + " WHERE " + KEY_CHAT_ID + " in (" + placeholders(ids.length) + ")  and " + KEY_MESSAGE_STATUS + " != " + CHAT.MESSAGE_STATUS.READ.toInt(), ids);
        if (cursor.getCount() > 0) {
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Splits on commas, trims each part and drops empty ones. Null input gives an empty array.
     */
    private static String[] splitIds(String ids) {
        ArrayList<String> list = new ArrayList<>();
        if (ids != null) {
            for (String part : ids.split(",")) {
                String trimmed = part.trim();
                if (!trimmed.isEmpty()) {
                    list.add(trimmed);
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Builds count question marks joined by commas: for example, 3 gives "?,?,?" and 0 gives an
     * empty string.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Reads chat_id straight from the cursor instead of building a full model. It returns messages
     * from the opponent across all users whose status column is compared against SENT.
     */
    public ArrayList<String> getAllUnreadIds() {
        ArrayList<String> arrlst = new ArrayList<>();
        Cursor cursor =
                db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_FROM_ME + " = " + CHAT.FROM.OPPONENT.toInt() + " and " + KEY_MESSAGE_STATUS + " = " + CHAT.MESSAGE_STATUS.SENT, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                arrlst.add(cursor.getLong(cursor.getColumnIndex(KEY_CHAT_ID)) + "");
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrlst;
    }

    /**
     * Builds a CHAT from the cursor's current row by column name, so the cursor must already be
     * positioned on a row. The stored datetime text passes through getMyPrettyDate before it is
     * set.
     */
    CHAT getChatFromCursor(Cursor cursor) {
        CHAT chat = new CHAT();
        chat.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
        chat.setChat_id(cursor.getLong(cursor.getColumnIndex(KEY_CHAT_ID)));
        chat.setUser_id(cursor.getInt(cursor.getColumnIndex(KEY_USER_ID)));
        chat.setMessage(cursor.getString(cursor.getColumnIndex(KEY_MESSAGE)));
        chat.setDatetime(getMyPrettyDate(cursor.getString(cursor.getColumnIndex(KEY_DATETIME))));
        chat.setFrom_me(cursor.getInt(cursor.getColumnIndex(KEY_FROM_ME)));
        chat.setMessage_status(cursor.getInt(cursor.getColumnIndex(KEY_MESSAGE_STATUS)));
        chat.setMessage_type(cursor.getInt(cursor.getColumnIndex(KEY_MESSAGE_TYPE)));

        return chat;
    }
}
