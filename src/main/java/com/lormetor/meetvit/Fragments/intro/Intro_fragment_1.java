/*
 * Shows the first intro slide by inflating its fixed layout, with no state, arguments or
 * listeners.
 */
package com.lormetor.meetvit.Fragments.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lormetor.meetvit.R;

/**
 * Slide 1 of the intro.
 */
public class Intro_fragment_1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_intro_1, container, false);
    }
}
