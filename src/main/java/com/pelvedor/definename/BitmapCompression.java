package com.pelvedor.definename;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapCompression {

    public static Bitmap decodeFile(File f, int minBound, int maxBound) {
        try {
            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth
            // and outHeight, so the file has to be opened again for the real decode below.
            o.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(f);
            BitmapFactory.decodeStream(in, null, o);
            in.close();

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
            in = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null,
                    o2);
            in.close();
            return bitmap;

        } catch (IOException e) {
        }
        // Reached when the file cannot be opened or read.
        return null;
    }
}
