// Stand-in for the maker's toolbox library (com.smarter.ai.toolbox): the application's resources, reachable statically.
package com.smarter.ai.toolbox;

import android.content.Context;
import android.content.res.Resources;

public class Supplier {

    private static Context context;

    public static void initizlize(Context context) {
        Supplier.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
