/*
 * Holds static, mutable strings and a bitmap that any screen can read or reassign; nothing in this
 * class resets or copies them.
 */
package com.evlalor.gpscamera.apps2019;

import android.graphics.Bitmap;

/**
 * Values shared by the captures screens: the font assets, the captures folder under external
 * storage, and the capture that MyWorkActivity hands to ShowImageActivity.
 */
public class ArtDSHelper {

    public static String roboto_font_path = "fonts/Roboto-Regular.ttf";
    public static String app_font_path = "fonts/AppFont.ttf";

    public static String folder_name = "GPS Camera";
    public static String save_folder_name = "My Captures";

    /**
     * Static, so a selection outlives the list screen, and a stored bitmap stays referenced until
     * another one replaces it.
     */
    public static String selected_image_path;
    public static Bitmap selected_image_bitmap;
}
