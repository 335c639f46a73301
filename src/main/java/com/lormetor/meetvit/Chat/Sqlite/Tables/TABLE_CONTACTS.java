/*
 * Keeps a local copy of contacts in tbl_contactlist through DatabaseHelper's db handle, looking
 * them up by user_id rather than by the row id. There are two ways to write: insertOrupdate looks
 * the user up first and then inserts or updates, while insert only adds a user who is not yet
 * stored. Reads rebuild CONTACTS objects field by field from the cursor, and updateUserName
 * changes only the username column of rows with a given user_id.
 */
package com.lormetor.meetvit.Chat.Sqlite.Tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lormetor.meetvit.Chat.Sqlite.DatabaseHelper;
import com.lormetor.meetvit.Chat.Sqlite.Models.CONTACTS;

import java.util.ArrayList;

public class TABLE_CONTACTS extends DatabaseHelper {
    public static String TABLE_NAME = "tbl_contactlist";

    public static String KEY_ID = "id";
    public static String KEY_USER_NAME = "username";
    public static String KEY_CONTACT_NAME = "contact_name";
    public static String KEY_CONTACT_NO = "contact_no";
    public static String KEY_USER_ID = "user_id";
    public static String KEY_PROFILE_PIC = "profile_pic";
    public static String KEY_IS_REGISTER = "is_register";
    public static String KEY_EMAIL_ID = "email_id";
    public static String KEY_ABOUT = "about";

    public TABLE_CONTACTS(Context context) {
        super(context);
    }

    /**
     * Returns true when a new row got an id or when the update changed at least one row. For
     * example, a user_id 42 that is not yet stored is inserted; a second call with 42 then
     * overwrites every row whose user_id is 42 with the new values.
     */
    public boolean insertOrupdate(CONTACTS contact) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_CONTACT_NO, contact.getContact_no());
        cv.put(KEY_CONTACT_NAME, contact.getContact_name());
        cv.put(KEY_USER_NAME, contact.getUsername());
        cv.put(KEY_USER_ID, contact.getUser_id());
        cv.put(KEY_IS_REGISTER, contact.getIs_register());
        cv.put(KEY_PROFILE_PIC, contact.getProfile_pic());
        cv.put(KEY_EMAIL_ID, contact.getEmail_id());
        cv.put(KEY_ABOUT, contact.getAbout());

        return getByID(contact.getUser_id()) == null ? db.insert(TABLE_NAME, null, cv) > 0 :  db.update(TABLE_NAME, cv, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(contact.getUser_id())}) > 0;

    }

    /**
     * Adds the contact only when no row has its user_id. For an existing user it returns false and
     * changes nothing.
     */
    public boolean insert(CONTACTS contact) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_CONTACT_NO, contact.getContact_no());
        cv.put(KEY_CONTACT_NAME, contact.getContact_name());
        cv.put(KEY_USER_NAME, contact.getUsername());
        cv.put(KEY_USER_ID, contact.getUser_id());
        cv.put(KEY_IS_REGISTER, contact.getIs_register());
        cv.put(KEY_PROFILE_PIC, contact.getProfile_pic());
        cv.put(KEY_EMAIL_ID, contact.getEmail_id());
        cv.put(KEY_ABOUT, contact.getAbout());

         return getByID(contact.getUser_id()) == null && db.insert(TABLE_NAME, null, cv) > 0;
    }

    /**
     * Returns all contacts in table order. The username read is wrapped so that a failure there
     * leaves username unset while the other fields of that contact are still read.
     */
    public ArrayList<CONTACTS> getAll() {
        ArrayList<CONTACTS> arrlst = new ArrayList<CONTACTS>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                CONTACTS contacts = new CONTACTS();
                contacts.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                contacts.setContact_no(cursor.getString(cursor.getColumnIndex(KEY_CONTACT_NO)));
                contacts.setContact_name(cursor.getString(cursor.getColumnIndex(KEY_CONTACT_NAME)));
                try { contacts.setUsername(cursor.getString(cursor.getColumnIndex(KEY_USER_NAME)));
                } catch (Exception e) {}
                contacts.setUser_id(cursor.getInt(cursor.getColumnIndex(KEY_USER_ID)));
                contacts.setIs_register(cursor.getString(cursor.getColumnIndex(KEY_IS_REGISTER)));
                contacts.setProfile_pic(cursor.getString(cursor.getColumnIndex(KEY_PROFILE_PIC)));
                contacts.setEmail_id(cursor.getString(cursor.getColumnIndex(KEY_EMAIL_ID)));
                contacts.setAbout(cursor.getString(cursor.getColumnIndex(KEY_ABOUT)));
                arrlst.add(contacts);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrlst;
    }

    /**
     * Builds a new CONTACTS for each matching row, so if several rows share the user_id, the last
     * one the cursor returns wins. No match gives null, which both insert methods treat as the
     * contact being absent.
     */
    public CONTACTS getByID(int user_id) {
        CONTACTS contacts = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " where " + KEY_USER_ID + "=" + user_id, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                contacts = new CONTACTS();
                contacts.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                contacts.setContact_no(cursor.getString(cursor.getColumnIndex(KEY_CONTACT_NO)));
                contacts.setContact_name(cursor.getString(cursor.getColumnIndex(KEY_CONTACT_NAME)));
                contacts.setUsername(cursor.getString(cursor.getColumnIndex(KEY_USER_NAME)));
                contacts.setUser_id(cursor.getInt(cursor.getColumnIndex(KEY_USER_ID)));
                contacts.setIs_register(cursor.getString(cursor.getColumnIndex(KEY_IS_REGISTER)));
                contacts.setProfile_pic(cursor.getString(cursor.getColumnIndex(KEY_PROFILE_PIC)));
                contacts.setEmail_id(cursor.getString(cursor.getColumnIndex(KEY_EMAIL_ID)));
                contacts.setAbout(cursor.getString(cursor.getColumnIndex(KEY_ABOUT)));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

    /**
     * The id is the user_id as text and is bound as a parameter. Returns false when no row has
     * that user_id.
     */
    public boolean updateUserName(String username, String id) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_USER_NAME, username);

        int update = db.update(TABLE_NAME, cv, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(id)});

        return update > 0;
    }

    /**
     * Clears the whole contact table in one statement, with no filter.
     */
    public void deleteAll() {
        db.execSQL("delete from " + TABLE_NAME);
    }
}
