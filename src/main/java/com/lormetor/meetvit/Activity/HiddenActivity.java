/*
 * Sends the signed-in user's ID to the inactiveUser endpoint when the enable button is tapped. The
 * tap first checks connectivity, then shows the shared progress dialog, which both callback paths
 * hide again. Only a successful response logs the body and shows a confirmation toast; an
 * unsuccessful HTTP status just closes the dialog.
 */
package com.lormetor.meetvit.Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meetvit.Model.InActive.InActiveResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.HawkAppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HiddenActivity extends BaseAppCompatActivity
{

    private static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.btn_enable)
    Button btnEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_enable)
    public void onViewClicked()
    {
        if (!isConnectedToInternet())
        {
            return;
        }

        showProgress();
        Map<String, Object> param = new HashMap<>();
        // The ID goes out as a string under the userstatus key; the user record comes from the
        // Hawk-backed store and must exist by this point.
        param.put("userstatus", HawkAppUtils.getInstance().getUSER().getUser().getId()+"");

        RetrofitBuilder.getInstance().getRetrofit().inactiveUser(param).enqueue(new Callback<InActiveResponse>() {
            @Override
            public void onResponse(Call<InActiveResponse> call, Response<InActiveResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    Log.e(TAG, "post submitted to API." + response.body().toString());
                    Toast.makeText(HiddenActivity.this, "In Active user", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<InActiveResponse> call, Throwable t) {
                hideProgress();
                Log.e(TAG, "Unable to submit post to API.");
            }
        });
    }
}
