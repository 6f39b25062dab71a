// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): renders HTML message text.
package com.smarter.ai.toolbox;

import androidx.core.text.HtmlCompat;

public class TextFormatter {

    public static CharSequence getHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
