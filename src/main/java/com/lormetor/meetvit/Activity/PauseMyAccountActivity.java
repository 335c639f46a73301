/*
 * Lets the signed-in user pause, reactivate or delete their account. onCreate labels the main
 * button from the stored IS_PAUSED flag. Each tap in onViewClicked opens a yes/no alert, and the
 * positive choice calls pausemyAccount or deletemyAccount. Both send an asynchronous Retrofit
 * request behind a progress indicator. Pausing sends the opposite of the stored flag and flips the
 * flag once the server accepts, while deleting clears local storage and returns RESULT_OK to the
 * caller. A failed or unsuccessful response only hides the progress indicator and changes no
 * state.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lormetor.meetvit.Model.DeactivateAccount.UserDeactivateResponse;
import com.lormetor.meetvit.Model.DeleteAccount.DeleteAccountResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.Constants;
import com.lormetor.meetvit.Utils.HawkAppUtils;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PauseMyAccountActivity extends BaseAppCompatActivity {

    private static final String TAG = PauseMyAccountActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_pause_account)
    TextView tvPauseAccount;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.btn_pause_account)
    Button btnPauseAccount;
    @BindView(R.id.tv_delete_account)
    TextView tvDeleteAccount;

    /**
     * Request code used by startActivity, so the calling activity can match the RESULT_OK that a
     * successful delete sets and handle it in its onActivityResult.
     */
    public static int DELETE_ACCOUNT = 999;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PauseMyAccountActivity.class), DELETE_ACCOUNT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pause_my_account);
        ButterKnife.bind(this);

        setToolbar(toolbar, "Deactivate", true);

        // IS_PAUSED defaults to false when it was never stored, so a fresh install shows "Pause My
        // Account". The label is read once here and is not refreshed while the screen stays open.
        btnPauseAccount.setText(Hawk.get(Constants.IS_PAUSED, false) ? "Active My Account" : "Pause My Account");
    }


    @OnClick({R.id.btn_pause_account, R.id.tv_delete_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pause_account:
                // The alert text reads the same flag as the button label and as pausemyAccount, so
                // the question asked matches the status that will be sent. Declining does nothing.
                showPositiveNegativeAlert(Hawk.get(Constants.IS_PAUSED, false) ? R.string.are_you_sure_active : R.string.are_you_sure_pause, R.string.str_yes, R.string.str_no, new onDialogClickListener() {
                    @Override
                    public void onPositive() {
                        pausemyAccount();
                    }

                    @Override
                    public void onNegative() {

                    }
                });

                break;
            case R.id.tv_delete_account:
                showPositiveNegativeAlert(R.string.are_you_sure_delete, R.string.str_yes, R.string.str_no, new onDialogClickListener() {
                    @Override
                    public void onPositive() {
                        deletemyAccount();
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                break;
        }
    }

    public void deletemyAccount() {
        showProgress();
        // Retrofit delivers this callback on the main thread, so the toast, setResult and finish
        // below touch the UI directly. A non-2xx response only hides the progress indicator and
        // leaves the user on this screen.
        RetrofitBuilder.getInstance().getRetrofit().deletemyAccount().enqueue(new Callback<DeleteAccountResponse>() {
            @Override
            public void onResponse(Call<DeleteAccountResponse> call, final Response<DeleteAccountResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // deleteInstanceId does blocking network work, so it runs off the main thread.
                    // The activity does not wait for it and finishes at once, and an IOException
                    // there is only printed.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                FirebaseInstanceId.getInstance().deleteInstanceId();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    }.execute();

                    Toast.makeText(PauseMyAccountActivity.this, "Your Account has been deleted successfully !!!", Toast.LENGTH_SHORT).show();
                    // Local data is cleared through HawkAppUtils before RESULT_OK is set and the
                    // screen closes, so the caller's result handling runs after this clear.
                    HawkAppUtils.getInstance().clear();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<DeleteAccountResponse> call, Throwable t) {
                hideProgress();
                t.printStackTrace();
            }
        });
    }

    public void pausemyAccount() {
        showProgress();
        Map<String, Object> params = new HashMap();
        // Sends the target status, which is the opposite of the stored flag. A paused account
        // sends Constants.Active, and any other sends Constants.Inactive.
        params.put("userstatus", Hawk.get(Constants.IS_PAUSED, false) ? Constants.Active : Constants.Inactive);
        RetrofitBuilder.getInstance().getRetrofit().pausemyAccount(params).enqueue(new Callback<UserDeactivateResponse>() {
            @Override
            public void onResponse(Call<UserDeactivateResponse> call, Response<UserDeactivateResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // finish() only schedules the close, so the toggle on the next line still
                    // runs. The flag changes only on a 2xx response, which keeps it in step with
                    // the status just sent.
                    finish();
                    Hawk.put(Constants.IS_PAUSED, !Hawk.get(Constants.IS_PAUSED, false));
                }
            }

            @Override
            public void onFailure(Call<UserDeactivateResponse> call, Throwable t) {
                hideProgress();
                t.printStackTrace();
            }
        });
    }
}
