/*
 * Holds one folder image as a path plus optional full-size and thumbnail bitmaps.
 */
package com.evlalor.gpscamera.apps2019.classes;

import android.graphics.Bitmap;

public class FolderImagesClass {

    public Bitmap big_image;
    public String image_path;
    public Bitmap thumb;

    public FolderImagesClass()
    {
        big_image=null;
        thumb=null;
        image_path="";
    }
}
