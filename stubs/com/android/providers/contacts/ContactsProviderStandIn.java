/* Stand-in for the Android contacts provider (authority com.android.contacts), the part of the device that
 * the Robolectric host lacks: written from this app's callers; raw contacts and data rows kept in an
 * in-memory SQLite database, and the display-photo size. Tests register it with
 * Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY). */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.DisplayPhoto;
import android.provider.ContactsContract.RawContacts;

public class ContactsProviderStandIn extends ContentProvider {

    /** Largest edge of a display photo and of a thumbnail, the platform provider's defaults. */
    public static final int DISPLAY_MAX_DIM = 720;
    public static final int THUMBNAIL_MAX_DIM = 96;

    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int PHOTO_DIMENSIONS = 3;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        matcher.addURI(ContactsContract.AUTHORITY, "data", DATA);
        matcher.addURI(ContactsContract.AUTHORITY, "photo_dimensions", PHOTO_DIMENSIONS);
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " account_name TEXT, account_type TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER NOT NULL REFERENCES raw_contacts(_id), mimetype TEXT NOT NULL,"
                + " is_primary INTEGER NOT NULL DEFAULT 0, is_super_primary INTEGER NOT NULL DEFAULT 0,"
                + " data1 TEXT, data15 BLOB)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        if (match == PHOTO_DIMENSIONS) {
            String[] columns = projection != null ? projection
                    : new String[] {DisplayPhoto.DISPLAY_MAX_DIM, DisplayPhoto.THUMBNAIL_MAX_DIM};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (DisplayPhoto.DISPLAY_MAX_DIM.equals(columns[i])) row[i] = DISPLAY_MAX_DIM;
                else if (DisplayPhoto.THUMBNAIL_MAX_DIM.equals(columns[i])) row[i] = THUMBNAIL_MAX_DIM;
            }
            cursor.addRow(row);
            return cursor;
        }
        return db.query(table(match), projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** A raw contact without a contact id becomes a contact of its own, as aggregation of one does. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = matcher.match(uri);
        // A raw contact may come with no values at all (no account): account_name takes the null.
        long id = db.insertOrThrow(table(match), match == RAW_CONTACTS ? "account_name" : null, values);
        if (match == RAW_CONTACTS && (values == null || !values.containsKey(RawContacts.CONTACT_ID))) {
            db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = ?", new Object[] {id});
        }
        return ContentUris.withAppendedId(match == RAW_CONTACTS ? RawContacts.CONTENT_URI : Data.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(matcher.match(uri)), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes rows outright, raw contacts too; the platform provider only marks a raw contact
        // deleted unless the caller is a sync adapter.
        return db.delete(table(matcher.match(uri)), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case RAW_CONTACTS: return RawContacts.CONTENT_TYPE;
            case DATA: return Data.CONTENT_TYPE;
            default: return null;
        }
    }

    private static String table(int match) {
        switch (match) {
            case RAW_CONTACTS: return "raw_contacts";
            case DATA: return "data";
            default:
                throw new IllegalArgumentException("Unknown URI match " + match);
        }
    }
}
