/*
 * Base class for screens that share progress, keyboard, search field, toolbar, dialog, toast and
 * connectivity helpers. Subclasses supply getName, setupActionBar and attachEventListeners.
 * onCreate builds the progress dialog and casts the host to MainActivity, so the fragment must
 * live in a MainActivity. Most helpers reach the host through getActivity and need the fragment
 * attached. sessionExpired combines several helpers: its non-cancelable alert clears stored data,
 * empties the back stack and starts MainActivity once the user taps OK.
 */
package com.lormetor.meetvit.Fragments.intellicode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;
import com.lormetor.meetvit.Activity.MainActivity;
import com.lormetor.meetvit.Interface.OnAlertDialogClicked;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.lormetor.meetvit.Utils.ProgressDialog;

public abstract class IntelliCodeFragment extends Fragment {

    /**
     * Created in onCreate. showProgress and hideProgress check for null, so calling them before
     * onCreate does nothing.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Assigned in onCreate. The cast throws ClassCastException if the fragment is hosted by any
     * other activity type.
     */
    private MainActivity mainActivity;
    private String TAG = IntelliCodeFragment.class.getSimpleName();
    /**
     * Hooks each subclass must implement; nothing in this class calls them.
     */
    public abstract String getName();
    public abstract void setupActionBar();
    public abstract void attachEventListeners();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(getActivity());
        mainActivity = (MainActivity) getActivity();

    }

    protected void showProgress()
    {
        // Skips show when the dialog is already visible, e.g. when two requests start before
        // either finishes.
        if(mProgressDialog!=null && !mProgressDialog.isShowing())
        {
            mProgressDialog.show();
        }
    }

    protected void hideProgress()
    {
        // Only cancels a visible dialog, so calling hideProgress twice, or without a prior
        // showProgress, has no effect.
        if(mProgressDialog!=null && mProgressDialog.isShowing())
        {
            mProgressDialog.cancel();
        }
    }

    /**
     * Pops the first entry with POP_BACK_STACK_INCLUSIVE, which also removes every entry above it,
     * so the stack ends empty. With zero entries nothing happens. popBackStackImmediate runs
     * synchronously, so the stack is already empty when this returns.
     */
    public void clearBackStack() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = fragmentManager.getBackStackEntryAt(0);
            Log.d(TAG, "First Fragment Entry to be deleted :" + first.getName());
            fragmentManager.popBackStackImmediate(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    protected void hideKeyboard() {
        // The content view's window token identifies the activity window whose soft keyboard is
        // hidden; flag 0 adds no hide options.
        ViewGroup layout = (ViewGroup) getActivity().findViewById(android.R.id.content);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
    }

    protected void showKeyboard() {
        ViewGroup layout = (ViewGroup) getActivity().findViewById(android.R.id.content);
        InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks this as an implicit request rather than one forced by the user.
        imm.showSoftInput(layout, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void intiSearchView(SearchView searchView) {
        // Looks up the appcompat SearchView's inner text field. If that id is not found, centering
        // is skipped.
        EditText searchTxt = (EditText) searchView.findViewById(R.id.search_src_text);
        if (searchTxt != null) {
            searchTxt.setGravity(Gravity.CENTER);
        }
        // Expanding and then clearing focus leaves the search field open without it holding focus.
        searchView.onActionViewExpanded();
        searchView.clearFocus();
    }

    /**
     * Sets the title before setSupportActionBar so the action bar picks it up. When backbutton is
     * true, the navigation icon calls the activity's back handling. A null backbutton throws when
     * unboxed.
     */
    public void setToolbar(final AppCompatActivity mActivity, Toolbar toolbar, String title, Boolean backbutton) {
            toolbar.setTitle(title);
            mActivity.setSupportActionBar(toolbar);
            if (backbutton) {
                toolbar.setNavigationIcon(R.drawable.selector_back_button);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onBackPressed();
                    }
                });
            }

    }


    protected void searchEtMatchParent(EditText v) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Padding is in raw pixels, so the 100-pixel left inset differs in physical size across
        // screen densities.
        v.setPadding(100, 0, 0, 0);
        v.setLayoutParams(params);
    }


    /**
     * Replaces the params with new wrap-content ones but leaves any padding set by
     * searchEtMatchParent in place.
     */
    protected void searchEtWrapParent(EditText v) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
    }


    /**
     * Trimmed text, so input made only of spaces gives an empty string.
     */
    public String getTextFromEditText(EditText v) {
        return v.getText().toString().trim();
    }

    /**
     * Length after trimming, e.g. "  ab " gives 2, and whitespace-only input gives 0.
     */
    public int getSizeFromEditText(EditText v) {
        return v.getText().toString().trim().length();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void showToast(String msg) {
        // Builds a SuperToasts toast on the host activity with fixed type, frame, color and
        // animation settings, shown for 2000 ms.
        SuperActivityToast superActivityToast = SuperActivityToast.create(getActivity(), new Style(), 2);
        superActivityToast.setText(msg);
        superActivityToast.setDuration(2000);
        superActivityToast.setFrame(3);
        superActivityToast.setColor(PaletteUtils.getSolidColor("9C27B0"));
        superActivityToast.setAnimations(4);
        superActivityToast.show();
    }

    /**
     * Returns true only for an active Wi-Fi or mobile network. With no active network, or no
     * ConnectivityManager, it shows the no-internet toast and returns false. Any other network
     * type, such as Ethernet, returns false without a toast.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        } else {
            showToast(getResources().getString(R.string.msg_no_internet));
            return false;
        }
        return false;
    }


    protected void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);

        // With a null listener, tapping OK only closes the dialog.
        builder.setPositiveButton(getActivity().getString(R.string.d_alert_dialog_okay), null);

        AlertDialog dialog = builder.create();
        dialog.show();

    }


    protected void showAlert(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        // Not cancelable, so neither back nor a tap outside dismisses it; only the OK button, with
        // its listener, closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(this.getActivity().getString(R.string.d_alert_dialog_okay), listener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    protected void sessionExpired() {
        showAlert(getString(R.string.error_session_expired),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Runs in order: data kept by HawkAppUtils is cleared, then the back stack
                        // is emptied, then MainActivity is started.
                        HawkAppUtils.getInstance().clear();
                        clearBackStack();
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    }
                });
    }

    protected void hideFragment(Fragment f) {

        // Commits the hide, then pops the top back stack entry. Both are queued to run later on
        // the main thread, with the hide first.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(f);
        transaction.commit();
        fragmentManager.popBackStack();

    }


    public void showYesNoAlert(Context mContext, String message, String postitveBtnText, String negativeBtnText, final OnAlertDialogClicked onAlertDialogClicked) {

        // Builds the dialog on the given context instead of getActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message);


        builder.setPositiveButton(postitveBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Each button dismisses the dialog before calling the callback. A null callback
                // throws NullPointerException on click.
                dialogInterface.dismiss();
                onAlertDialogClicked.onPositiveClicked();
            }
        });

        builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                onAlertDialogClicked.onNagativeClicked();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


}
