/*
 * Supplies the shared plumbing that the app's screens inherit. It wires ViewPump into the base
 * context and creates the progress dialog and context reference in onCreate. It also offers
 * helpers for toolbars, toasts, the soft keyboard, fragment swaps into a container, back-stack
 * clearing, alert dialogs and a connectivity check. Subclasses must call super.onCreate before
 * touching mContext or mProgressDialog, since both are null until then. The alert helpers share
 * one listener field that each call overwrites, and every fragment helper hides the keyboard
 * before replacing the fragment.
 */
package com.lormetor.meetvit.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.lormetor.meetvit.Fragments.intellicode.IntelliCodeFragment;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.ProgressDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseAppCompatActivity extends AppCompatActivity
{
    /**
     * Set to this activity in onCreate and null before that, so subclasses read it only after
     * calling super.onCreate.
     */
    public Context mContext;
    /**
     * Created in onCreate and used by showProgress and hideProgress, which check for null, so
     * calls before onCreate do nothing.
     */
    public ProgressDialog mProgressDialog;
    private String TAG = BaseAppCompatActivity.class.getName();
    /**
     * Runs once when the class loads, before any subclass instance exists, so vector drawables
     * referenced from resources work in every subclass without per-activity setup.
     */
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(this);
        mContext = this;

    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping the base context routes layout inflation in every subclass through ViewPump; it
        // happens here because attachBaseContext runs before onCreate and any inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * With isBackButton true, the navigation icon calls finish(), so it closes the whole activity
     * rather than popping a fragment back stack.
     */
    public void setToolbar(Toolbar toolbar, String title, boolean isBackButton)
    {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (isBackButton)
        {
            toolbar.setNavigationIcon(R.drawable.selector_back_button);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Shows a styled toast for 2000 ms at the default position, with a fixed solid colour.
     */
    public void showToast(String msg)
    {
        SuperActivityToast.create(this, new Style(), 2)
                .setText(msg)
                .setDuration(2000)
                .setFrame(3)
                .setColor(PaletteUtils.getSolidColor("9C27B0"))
                .setAnimations(4).show();

    }

    /**
     * Same styling and 2000 ms duration as showToast, but anchored to the top of the screen.
     */
    public void showToastTop(String msg)
    {
        SuperActivityToast.create(this, new Style(), 2)
                .setText(msg)
                .setDuration(2000)
                .setFrame(3)
                .setGravity(Gravity.TOP)
                .setColor(PaletteUtils.getSolidColor("9C27B0"))
                .setAnimations(4).show();
    }

    /**
     * Hides the soft keyboard through the content root's window token, whichever view holds focus;
     * each showFragment variant calls it before swapping fragments.
     */
    protected void hideKeyboard()
    {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInputFromWindow flips the keyboard state, so calling this while the keyboard is
     * already up closes it; SHOW_FORCED keeps it open until it is explicitly hidden.
     */
    public void showKeyboard()
    {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.toggleSoftInputFromWindow(rootView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Replaces whatever sits in frameID with the fragment. Its getName() serves as both the
     * back-stack entry name and the fragment tag, so the fragment can be found by tag, and Back
     * returns to the previous fragment with the pop animations.
     */
    public void showFragment(int frameID, IntelliCodeFragment fragment)
    {
        hideKeyboard();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so Back plays the reverse
        // pair.
        transaction.setCustomAnimations(R.anim.enter,
                R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.addToBackStack(fragment.getName());
        Log.d(TAG, "showFragment: " + fragment.getName());
        // commitAllowingStateLoss avoids the exception a plain commit throws after
        // onSaveInstanceState, but this change can then be lost if the activity is later restored.
        transaction.replace(frameID, fragment, fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Same as showFragment, but without custom animations.
     */
    public void showFragmentNoAnim(int frameID, IntelliCodeFragment fragment)
    {
        hideKeyboard();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(fragment.getName());
        Log.d(TAG, "showFragment: " + fragment.getName());
        transaction.replace(frameID, fragment, fragment.getName())
                .commitAllowingStateLoss();
    }


    /**
     * Replaces the fragment without adding a back-stack entry, so Back does not return to the
     * fragment it replaced.
     */
    public void showFragmentNoAnimNoBacnStack(int frameID, IntelliCodeFragment fragment)
    {
        hideKeyboard();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Log.d(TAG, "showFragment: " + fragment.getName());
        transaction.replace(frameID, fragment, fragment.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Pops from the oldest entry inclusive, which removes every entry in one synchronous call.
     * With an empty stack nothing happens, and any exception from the pop is caught and dropped.
     */
    public void clearBackStack()
    {
        try
        {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0)
            {
                FragmentManager.BackStackEntry first = fm.getBackStackEntryAt(0);
                Log.d(TAG, "First Fragment Entry to be deleted :" + first.getName());
                fm.popBackStackImmediate(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        catch (Exception e)
        {

        }

    }


    /**
     * Callback pair for the alert helpers; only the two-button dialogs ever call onNegative.
     */
    public interface onDialogClickListener
    {
        void onPositive();

        void onNegative();
    }
    /**
     * Shared by every alert helper, and each call overwrites it. The button handlers read this
     * field at click time rather than the argument, so if two dialogs are open, both report to the
     * listener passed most recently.
     */
    public onDialogClickListener onDialogClickListener;
    public void showOKAlert(int msg, onDialogClickListener onDialogClickListener)
    {
        this.onDialogClickListener = onDialogClickListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                BaseAppCompatActivity.this.onDialogClickListener.onPositive();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * A null listener is tolerated in this overload: OK then only dismisses the dialog.
     */
    public void showOKAlert(String msg, onDialogClickListener onDialogClickListener)
    {
        this.onDialogClickListener = onDialogClickListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                if (BaseAppCompatActivity.this.onDialogClickListener != null)
                    BaseAppCompatActivity.this.onDialogClickListener.onPositive();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Button labels come from string resource IDs here; the overloads below take literal strings
     * for the buttons or for all three texts.
     */
    public void showPositiveNegativeAlert(int msg, int positive, int negative, onDialogClickListener onDialogClickListener)
    {
        this.onDialogClickListener = onDialogClickListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                BaseAppCompatActivity.this.onDialogClickListener.onPositive();
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                BaseAppCompatActivity.this.onDialogClickListener.onNegative();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showPositiveNegativeAlert(int msg, String positive, String negative, onDialogClickListener onDialogClickListener)
    {
        this.onDialogClickListener = onDialogClickListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                BaseAppCompatActivity.this.onDialogClickListener.onPositive();
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                BaseAppCompatActivity.this.onDialogClickListener.onNegative();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showPositiveNegativeAlert(String msg, String positive, String negative, onDialogClickListener onDialogClickListener)
    {
        this.onDialogClickListener = onDialogClickListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                BaseAppCompatActivity.this.onDialogClickListener.onPositive();
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                BaseAppCompatActivity.this.onDialogClickListener.onNegative();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }



    /**
     * Returns true only when the active network is Wi-Fi or mobile. With no connectivity service
     * or no active network, it shows the no-internet toast and returns false. Any other active
     * type, such as Ethernet, also returns false, but without a toast.
     */
    public boolean isConnectedToInternet()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null)
            activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null)
        {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            {
                return true;
            }
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                return true;
            }
        }
        else
        {
            showToast(getResources().getString(R.string.msg_no_internet));
            return false;
        }
        return false;

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * Shows the shared dialog only if it is not already up, so repeated calls do not stack
     * dialogs.
     */
    protected void showProgress()
    {
        if (mProgressDialog != null)
        {
            if (!mProgressDialog.isShowing())
                mProgressDialog.show();
        }
    }

    /**
     * Cancels the dialog only when it is showing, so calling it on both the success and the
     * failure path does nothing extra.
     */
    protected void hideProgress()
    {
        if (mProgressDialog != null)
        {
            if (mProgressDialog.isShowing())
                mProgressDialog.cancel();
        }
    }
}
