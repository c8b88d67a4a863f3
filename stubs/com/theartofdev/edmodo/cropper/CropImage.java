/*
 * Stand-in for the image cropper library (not served by a registry here).
 */
package com.theartofdev.edmodo.cropper;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
}
