/*
 * Runs a five-slide introduction on the AppIntro2 pager. When the user finishes it, the activity
 * opens LoginActivity and closes itself, so the intro is not left on the back stack.
 */
package com.lormetor.meetvit.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_1;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_2;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_3;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_4;
import com.lormetor.meetvit.Fragments.intro.Intro_fragment_5;
import com.lormetor.meetvit.R;

public class IntroActivity extends AppIntro2 {

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selected and unselected colours are both white, so the current page dot looks the same
        // as the rest.
        setIndicatorColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));
        mContext = this;
        // Slides are shown in the order they are added.
        addSlide(new Intro_fragment_1());
        addSlide(new Intro_fragment_2());
        addSlide(new Intro_fragment_3());
        addSlide(new Intro_fragment_4());
        addSlide(new Intro_fragment_5());
        showStatusBar(false);
        setNavBarColor(R.color.colorPrimary);
        showSkipButton(false);
        // A limit of four keeps every other slide of the five alive beside the visible one, so
        // swiping never rebuilds a slide.
        setOffScreenPageLimit(4);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        startActivity(new Intent(IntroActivity.this, LoginActivity.class));
        finish();

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // finish after starting login removes the intro, so Back from login does not return here.
        startActivity(new Intent(IntroActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
