package com.pelvedor.definename;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Process-wide static fields shared between screens. NameMeaningActivity stores its flEditor
 * capture in bitmap and Save_Image_Act displays it; NameMeaningActivity also resets AllP. The
 * values last until the process ends and have no synchronization, so they should be read and
 * written on the main thread.
 */
public class Utils {



	/**
	 * Holds the latest capture until the next one overwrites it.
	 */
	public static Bitmap bitmap;
	public static Bitmap bitImg;
	public static String buckname1;
	public static int[] buckedid;
	public static Float den;
	public static int positiomn1;
	public static String cam;
	public static boolean camera;
	public static boolean  gallery;
	public static int noofImage = 0;
	public static int totalimg = 0;
	public static int selected = 0;
	public static String imgPath;
	public static int image=0;
	public static int imagePo;
	public static int []imgPo;
	public static String []buckname;
	public static int position , album_pos;
	public static boolean isMultiSelect = false;
	public static boolean isMinSelect = false;
	public static boolean isMaxSelect = false;
	public static int i = 0;
	public static  Uri selectedPh;
	public static Uri selectedImageUri;
	public static int ii = 0;
	public static String cameraa;
	public static int AllP = 0;
	public static int j = 0;
	public static ArrayList<String> path=new ArrayList<String>();
	public static ArrayList<Uri> uri=new ArrayList<Uri>();



	public static int se = 0;
	public static int counter = 0;
}
