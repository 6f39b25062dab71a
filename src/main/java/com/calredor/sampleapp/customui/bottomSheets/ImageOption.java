/*
 * The image sources the IMAGE_OPTION sheet offers; the chosen one goes to ImageOptionListener.
 */
package com.calredor.sampleapp.customui.bottomSheets;

public enum ImageOption {
    CAMERA,
    GALLERY
}
