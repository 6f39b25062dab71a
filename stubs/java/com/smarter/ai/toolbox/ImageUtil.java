// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): draws a drawable into a bitmap.
package com.smarter.ai.toolbox;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public class ImageUtil {

    public static Bitmap getBitmapFromVectorDrawable(Resources resources, int drawableId) {
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableId, null);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
