/*
 * Opens the app's SQLite database meetvit.db through SQLiteAssetHelper and offers date helpers for
 * chat timestamps. The first instance opens a writable database into the static db field, which
 * later instances reuse. getDateTime writes the current time in the yyyy-MM-dd HH:mm:ss pattern
 * that getMyPrettyDate parses back into a short label for display.
 */
package com.lormetor.meetvit.Chat.Sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.format.DateFormat;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatabaseHelper extends SQLiteAssetHelper {
    public static final String DATABASE_NAME = "meetvit.db";
    private static final int DATABASE_VERSION = 2;
    public static SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Only the first construction opens it; later ones leave the shared handle as it is.
        if (db == null) {
            db = getWritableDatabase();
        }
    }

    public Cursor getEmployees() {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // The literal 0 is aliased as _id so the cursor has the _id column Android cursor adapters
        // expect; every row gets the same value.
        String[] sqlSelect = {"0 _id", "FirstName", "LastName"};
        String sqlTables = "Employees";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, null, null,
                null, null, null);

        // On an empty table moveToFirst returns false but the cursor is still returned; the caller
        // must close it.
        c.moveToFirst();
        return c;

    }

    public String getDateTime() {
        // Uses the default locale and local time zone, matching the parser in getMyPrettyDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String getMyPrettyDate(String stringDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Date date = null;
        try {
            date = sdf.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable string is shown as it is rather than failing.
            return stringDate;
        }

        Calendar today = Calendar.getInstance();
        Calendar dateMessageSent = Calendar.getInstance();
        dateMessageSent.setTimeInMillis(date.getTime());

        // Only the same year and month are compared, so a message from the last day of the
        // previous month falls to the dd/MM/yy branch, not Yesterday.
        if (dateMessageSent.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                dateMessageSent.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            if (dateMessageSent.get(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH) == 1) {
                return "Tomorrow at " + DateFormat.format("HH:mm", dateMessageSent);
            } else {
                // Example with today the 15th: the 15th gives a time like 3:05 PM, the 14th gives
                // Yesterday, the 10th the weekday name, and the 5th (difference 10) dd/MM/yy.
                if (today.get(Calendar.DAY_OF_MONTH) == dateMessageSent.get(Calendar.DAY_OF_MONTH)) {
                    return "" + DateFormat.format("h:mm a", dateMessageSent);
                } else if (today.get(Calendar.DAY_OF_MONTH) - dateMessageSent.get(Calendar.DAY_OF_MONTH) == 1)
                    return "Yesterday";
                else if (today.get(Calendar.DAY_OF_MONTH) - dateMessageSent.get(Calendar.DAY_OF_MONTH) <= 7)
                    return "" + DateFormat.format("EEEE", dateMessageSent);
                else
                    return DateFormat.format("dd/MM/yy", dateMessageSent).toString();
            }
        } else {
            return DateFormat.format("dd/MM/yy", dateMessageSent).toString();
        }
    }
}
