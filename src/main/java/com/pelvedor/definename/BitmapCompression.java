package com.pelvedor.definename;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BitmapCompression {

    public static Bitmap decodeFile(File f, int minBound, int maxBound) {
        try {
            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth
            // and outHeight, so the file has to be opened again for the real decode below.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), null, o);

            // find the correct scale value. it should be the power of 2.
            int scale = 1;
            while (true) {
                // Doubles scale until one more halving would drop width below maxBound or height
                // below minBound. For a 4000x3000 file with maxBound 1000 and minBound 700, scale
                // ends at 4, giving 1000x750.
                if ((o.outWidth / scale / 2 < maxBound)
                        || (o.outHeight / scale / 2 < minBound))
                    break;
                else
                    scale *= 2;
            }
            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            return BitmapFactory.decodeStream(new FileInputStream(f), null,
                    o2);

        } catch (FileNotFoundException e) {
        }
        // Reached when the file cannot be opened.
        return null;
    }
}
