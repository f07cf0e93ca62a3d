package com.pelvedor.definename;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The quotes database. Its table is filled when it is first created from assets/quotes.txt, one
 * "letter TAB quote" per line.
 */
public class DatabaseActivity extends SQLiteOpenHelper {

    Context context;

    public DatabaseActivity(Context context) {
        super(context, "quotes.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE quotes (_id INTEGER PRIMARY KEY, letter TEXT, quote TEXT)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("quotes.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t", 2);
                ContentValues values = new ContentValues();
                values.put("letter", parts[0]);
                values.put("quote", parts[1]);
                db.insert("quotes", null, values);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The quotes of one letter, in column "quote". A character with no quotes gives no rows.
     */
    public Cursor getList(String letter) {
        return getReadableDatabase().rawQuery("SELECT quote FROM quotes WHERE letter = ?", new String[]{letter});
    }
}
