/*
 * Shows one static page by inflating the fragment_check_fragment_1 layout. newInstance takes no
 * arguments, so the fragment holds no state beyond its cached root view.
 */
package com.lormetor.meetvit.Fragments.CheckItOut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lormetor.meetvit.R;

public class CheckFragment_1 extends Fragment  {
    /**
     * Root view from the first inflation, kept as long as this fragment instance lives.
     */
    View view;

    public static CheckFragment_1 newInstance() {
        CheckFragment_1 fragment = new CheckFragment_1();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when nothing is cached, so a later onCreateView returns the same view
        // object. attachToRoot is false because the host attaches it.
        if (view == null) view = inflater.inflate(R.layout.fragment_check_fragment_1, container, false);
        return view;
    }
}
