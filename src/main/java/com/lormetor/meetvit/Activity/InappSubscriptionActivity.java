/*
 * Offers three subscription plans and links to the privacy and terms pages. onCreate colours part
 * of two feature labels and starts a BillingProcessor with the licence key from resources. Tapping
 * a plan launches the purchase flow, whose result comes back through onActivityResult to the
 * processor, which then calls onProductPurchased. That callback sends a subscribe event with the
 * listing's price text and currency to the analytics library, stores INAPP_SUBSCRIBED as true in
 * Hawk and closes the screen.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.appsflyer.AppsFlyerLib;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.Constants;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class InappSubscriptionActivity extends BaseAppCompatActivity implements BillingProcessor.IBillingHandler {

    private String TAG = InappSubscriptionActivity.class.getSimpleName();
    @BindView(R.id.ll1Month)
    LinearLayout ll1Month;
    @BindView(R.id.ll3Month)
    LinearLayout ll3Month;
    @BindView(R.id.ll6Month)
    LinearLayout ll6Month;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.tvTerms)
    TextView tvTerms;
    @BindView(R.id.tvview)
    TextView tvview;
    @BindView(R.id.tvLiked)
    TextView tvLiked;

    public static void startActivity(Activity activity)
    {
        Intent intent = new Intent(activity, InappSubscriptionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Created and initialised in onCreate and released in onDestroy; the click handler and
     * onActivityResult rely on it being set.
     */
    public BillingProcessor bp;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_subscription);
        ButterKnife.bind(this);

        ForegroundColorSpan foreColour = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.colorAccent));
        SpannableString str = new SpannableString("Who viewed you");
        // Colours characters 4 to 10 of "Who viewed you" (the end index 11 is exclusive), which is
        // "viewed" plus the space after it.
        str.setSpan(foreColour, 4, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvview.setText(str);

        str = new SpannableString("Who liked you");
        // Indices 4 to 8 cover "liked" in "Who liked you".
        str.setSpan(foreColour, 4, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLiked.setText(str);


        // initialize() starts the connection to the billing service; readiness is reported through
        // onBillingInitialized, which does nothing here.
        bp = new BillingProcessor(this, getString(R.string.inspp_key), this);
        bp.initialize();
    }

    /**
     * Privacy and terms open ContentActivity with the matching type, each plan row starts a
     * subscription for its product ID from Constants, and cancel closes the screen.
     */
    @OnClick({R.id.ll1Month, R.id.ll3Month, R.id.ll6Month, R.id.tvCancel, R.id.tvPrivacy, R.id.tvTerms})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.tvPrivacy:
                ContentActivity.startActivity(this, ContentActivity.PrivacyPolicy);
                break;
            case R.id.tvTerms:
                ContentActivity.startActivity(this, ContentActivity.TermsofServices);
                break;
            case R.id.ll1Month:
                bp.subscribe(this, Constants.INAPP_1_MONTH);
                break;
            case R.id.ll3Month:
                bp.subscribe(this, Constants.INAPP_3_MONTH);
                break;
            case R.id.ll6Month:
                bp.subscribe(this, Constants.INAPP_6_MONTH);
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details)
    {
        Log.e(TAG, "onProductPurchased: " + productId + " " + details.purchaseInfo.responseData);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // priceText is the store's formatted price string, not a number, and is sent as the
        // revenue value along with the currency code.
        eventValue.put("af_revenue", bp.getPurchaseListingDetails(productId).priceText);
        eventValue.put("af_currency",bp.getPurchaseListingDetails(productId).currency);
        AppsFlyerLib.getInstance().trackEvent(this, "af_subscribe", eventValue);
        // Records the subscription locally under INAPP_SUBSCRIBED before finish() closes the
        // screen.
        Hawk.put(Constants.INAPP_SUBSCRIBED, true);
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored()
    {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onDestroy()
    {
        // Unbinds from the billing service; the null check covers a destroy that happens before
        // onCreate created the processor.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // handleActivityResult returns true when the result belongs to the billing flow; only
        // otherwise does the normal handling run.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }


}
