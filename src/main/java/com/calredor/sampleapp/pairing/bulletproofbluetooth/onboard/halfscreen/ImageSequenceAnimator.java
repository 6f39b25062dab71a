/*
 * Cycles an ImageView through drawable resources, showing each for one second by reposting itself
 * on the view, so the cycle ends once the view is detached.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import android.widget.ImageView;

public class ImageSequenceAnimator {

  private static final long IMAGE_SEQUENCE_CHANGE_TIME_MILLIS = 1000;

  public static void animateWithImageSequence(ImageView imageView, int[] imageResIds) {
    load(imageView, imageResIds, 0);
  }

  private static void load(ImageView imageView, int[] imageResIds, int imageIndex) {
    imageView.setImageResource(imageResIds[imageIndex]);
    // Wraps past the last image: with three ids, index 2 becomes 0, so the cycle repeats with no
    // end.
    int nextImageIndex = (imageIndex + 1) % imageResIds.length;
    imageView.postDelayed(
        () -> load(imageView, imageResIds, nextImageIndex),
        IMAGE_SEQUENCE_CHANGE_TIME_MILLIS
    );
  }

}
