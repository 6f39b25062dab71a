/*
 * Fragment that shows only a fixed layout and holds no state or arguments.
 */
package com.calredor.sampleapp.customui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calredor.sampleapp.R;

public class FakeFragment extends Fragment {
    public FakeFragment() {
        // Required empty public constructor
    }
    /**
     * Factory that takes no arguments, so nothing is put in a Bundle.
     */
    public static FakeFragment newInstance() {
        return new FakeFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fake, container, false);
    }
}
