/*
 * Common base of the app's fragments: a TAG for logging and a back-press hook for the hosting
 * activity.
 */
package com.calredor.sampleapp.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public String getTAG() {
        return getClass().getSimpleName();
    }

    public void onBackPressed() {
    }
}
