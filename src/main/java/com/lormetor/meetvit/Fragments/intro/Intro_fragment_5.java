/*
 * Shows the fifth intro slide by inflating a fixed layout, with no state, arguments or listeners.
 */
package com.lormetor.meetvit.Fragments.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lormetor.meetvit.R;

/**
 * Slide 5 of the intro.
 */
public class Intro_fragment_5 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        return inflater.inflate(R.layout.fragment_intro_5, container, false);
    }
}
