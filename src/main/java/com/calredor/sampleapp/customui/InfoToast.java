/*
 * Builds a Toast that uses a custom layout and shows the message as HTML. The caller gets the
 * Toast back and must call show() on it.
 */
package com.calredor.sampleapp.customui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.calredor.sampleapp.R;

public class InfoToast {

    public static Toast makeText(Context context, String message, int duration) {
        // Inflated with no parent because the Toast supplies the window that hosts the view.
        View layout = LayoutInflater.from(context).inflate(R.layout.info_toast_layout, null);

        TextView text = layout.findViewById(R.id.tvInfo);
        // HTML tags in the message are rendered, so a literal "<" must be escaped to appear as
        // text.
        text.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));

        Toast toast = new Toast(context);
        // Places the toast at the vertical center with no offset.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;

    }
}
