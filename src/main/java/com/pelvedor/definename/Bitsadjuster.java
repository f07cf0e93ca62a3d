/*
 * Decodes images from a file or a content uri and turns them upright by their EXIF orientation.
 * File decoding is handed to BitmapCompression. getCorrectlyOrientedImage opens the uri three
 * times: once to read only the bounds, once to decode with a sample size, and once to read EXIF.
 * Both orientation paths end in rotate, which returns the same bitmap when no rotation is
 * recorded.
 */
package com.pelvedor.definename;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images scaled down and turned upright by their EXIF orientation.
 */
public class Bitsadjuster {

    public static Bitmap decodeFile(File f, int minBound, int maxBound) {
        return BitmapCompression.decodeFile(f, minBound, maxBound);
    }

    /**
     * If the EXIF data can't be read, the error is printed and the bitmap comes back unrotated
     * instead of the call failing.
     */
    public static Bitmap adjustImageOrientation(File f, Bitmap image) {
        try {
            return rotate(image, new ExifInterface(f.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
            return image;
        }
    }

    /**
     * The uri's image, sampled down by powers of two until its longer side is within maxBound.
     */
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri, int maxBound) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        InputStream is = context.getContentResolver().openInputStream(photoUri);
        BitmapFactory.decodeStream(is, null, o);
        is.close();
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        // The sample size doubles until the sampled longer side fits. For example, a 4000x3000
        // image with maxBound 1024 tries 4000/1=4000, then 4000/2=2000, then 4000/4=1000, so
        // inSampleSize ends at 4.
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > maxBound)
            o.inSampleSize *= 2;
        is = context.getContentResolver().openInputStream(photoUri);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, o);
        is.close();
        is = context.getContentResolver().openInputStream(photoUri);
        // EXIF is read from a freshly opened stream because the stream used for decoding has
        // already been read and closed.
        ExifInterface exif = new ExifInterface(is);
        is.close();
        return rotate(bitmap, exif);
    }

    private static Bitmap rotate(Bitmap image, ExifInterface exif) {
        int degrees = exif.getRotationDegrees();
        // A null bitmap from a failed decode passes through unchanged, and so does an image that
        // records 0 degrees.
        if (image == null || degrees == 0)
            return image;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The matrix produces a new bitmap whose width and height are swapped for 90 or 270
        // degrees; the final true turns on filtering while rotating.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }
}
