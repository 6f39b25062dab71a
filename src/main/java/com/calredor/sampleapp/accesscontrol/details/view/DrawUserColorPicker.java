/*
 * Loads display colors from app resources once, at construction, and then hands out text and
 * background colors by index. Each index wraps around its color array, so a caller can pass a
 * running counter and the colors repeat.
 */
package com.calredor.sampleapp.accesscontrol.details.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calredor.sampleapp.R;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

public class DrawUserColorPicker {
    private final TaggedLogger logger = new TaggedLogger("DrawUserColorPicker");

    private final int[] userTextColors;

    private final int[] userTextBackgroundColors;

    private final int defaultBoundingBoxColor;

    private final int defaultUserTextColor;

    public DrawUserColorPicker(Context context) {
        logger.log("object created >> " + this.hashCode() + " >> context >> " + context.hashCode());
        this.defaultBoundingBoxColor = ContextCompat.getColor(context, R.color.defaultBoundingBoxColor);
        this.defaultUserTextColor = ContextCompat.getColor(context, R.color.defaultBoundingBoxTextColor);
        this.userTextColors = Supplier.getResources().getIntArray(R.array.userListTextColors);
        this.userTextBackgroundColors = Supplier.getResources().getIntArray(R.array.userListTextBackgroundColors);
    }

    public int getDefaultUserTextColor() {
        return defaultUserTextColor;
    }

    /**
     * The modulo makes the index wrap: with 5 text colors, index 7 gives element 2. colorIndex
     * must be non-negative, because Java's % keeps the sign of the dividend and so a negative
     * index gives a negative array position.
     */
    public int getUserTextColor(int colorIndex) {
        return userTextColors[colorIndex % userTextColors.length];
    }

    /**
     * The background array is wrapped by its own length, so the same index can land on different
     * positions when the two arrays differ in size.
     */
    public int getUserTextBackgroundColor(int colorIndex) {
        return userTextBackgroundColors[colorIndex % userTextBackgroundColors.length];
    }

}
