/*
 * Plays the device's media store in tests. register installs it under the "media" authority, and
 * query and insert run against one in-memory SQLite table of image rows. addImage writes a real
 * JPEG on external storage and adds its row, so code that lists images by their _data path can
 * also decode them. Delete and update change nothing and report 0 rows.
 */
package com.pelvedor.definename;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's media store in a test: its image rows in an in-memory SQLite table.
 */
public class MediaStoreProvider extends ContentProvider {

    SQLiteDatabase db;

    public static MediaStoreProvider register() {
        // The "media" authority is the one MediaStore uris use, so content resolver calls on
        // MediaStore.Images.Media uris reach this provider.
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null path gives a database kept only in memory, so each newly created provider starts
        // empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT,"
                + " _data TEXT, datetaken INTEGER, orientation INTEGER, mime_type TEXT)");
        return true;
    }

    /** Writes a 200x100 JPEG of one colour into file. */
    static void writeJpeg(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Writes a JPEG of one colour into folder on external storage and adds its row. */
    public File addImage(String folder, int color, long dateTaken) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        // The file is named after dateTaken, so two images added to the same folder with the same
        // date share one file.
        File file = new File(dir, dateTaken + ".jpg");
        writeJpeg(file, color);
        ContentValues values = new ContentValues();
        // Images of one folder get the same bucket_id, the folder name's hash, which groups them
        // into one album; orientation and mime_type stay null.
        values.put("bucket_id", folder.hashCode());
        values.put("bucket_display_name", folder);
        values.put("_data", file.getPath());
        values.put("datetaken", dateTaken);
        db.insert("images", null, values);
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored, so every query reads the images table whatever uri the caller
        // passes.
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the caller's uri; if the insert fails, that id is -1.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
