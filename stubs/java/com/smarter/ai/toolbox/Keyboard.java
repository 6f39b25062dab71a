// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): hides the soft keyboard.
package com.smarter.ai.toolbox;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Keyboard {

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        hideSoftKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view.getWindowToken() != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
