/*
 * Shows one of three legal texts in a web view, chosen by the TYPE extra that startActivity sets.
 * The Licences page arrives as HTML from the server's getContent call, while Privacy Policy and
 * Terms of Services load fixed pages. The same TYPE string becomes the toolbar title, shown with a
 * back button that finishes the activity.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetor.meetvit.Model.Content.ContentResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentActivity extends BaseAppCompatActivity
{
    /**
     * These values serve both as the TYPE extra and as the visible toolbar title, so changing one
     * changes the other.
     */
    public static String Licences = "Licences";
    public static String PrivacyPolicy = "Privacy Policy";
    public static String TermsofServices = "Terms of Services";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;

    public static void startActivity(Activity activity, String type)
    {
        Intent intent = new Intent(activity, ContentActivity.class);
        intent.putExtra("TYPE", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);

        // getExtras() must be non-null here, so the activity expects to be launched through
        // startActivity above.
        setToolbar(toolbar, getIntent().getExtras().getString("TYPE", ""), true);

        getContent();
    }


    /**
     * Returns early when offline, after the base class has shown its toast. Type matching ignores
     * case, and an unrecognised type leaves the web view empty. For Licences, the request sends
     * page_id 1, and a successful response's HTML is loaded with no base URL; failures leave the
     * page blank.
     */
    public void getContent()
    {
        if (!isConnectedToInternet())
            return;
        Map<String, Object> query = new HashMap<>();
        if (getIntent().getStringExtra("TYPE").equalsIgnoreCase(Licences))
        {
            query.put("page_id", 1);
            RetrofitBuilder.getInstance().getRetrofit().getContent(query).enqueue(new Callback<ContentResponse>()
            {
                @Override
                public void onResponse(Call<ContentResponse> call, Response<ContentResponse> response)
                {
                    if (response.isSuccessful())
                        webview.loadDataWithBaseURL(null, response.body().getData().getContent(), "text/html", "UTF-8", null);
                }

                @Override
                public void onFailure(Call<ContentResponse> call, Throwable t)
                {
                }
            });
        }
        else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase(PrivacyPolicy))
        {
            webview.loadUrl("http://content.example/app/privacy");

        }
        else if (getIntent().getStringExtra("TYPE").equalsIgnoreCase(TermsofServices))
        {
            webview.loadUrl("http://content.example/app/Terms");
        }

    }
}
