/*
 * Shows the user's invitation code, read from the locally cached feature data, and offers two
 * actions. One shares that code through the system share sheet and logs an analytics event; the
 * other opens the points screen. When no feature data is cached, invitationcode stays empty,
 * tvCode keeps its layout text and the shared message carries no code.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.lormetor.meetvit.Model.Feature.FeatureResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class InviteActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;
    @BindView(R.id.btnInviteNow)
    Button btnInviteNow;
    @BindView(R.id.btnCheckMyPoints)
    Button btnCheckMyPoints;
    @BindView(R.id.tvCode)
    TextView tvCode;
    /**
     * Starts empty, so the share text has a defined value when no features are cached.
     */
    String invitationcode = "";

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Binding must follow setContentView, because the generated binder searches the window's
        // decor view.
        ButterKnife.bind(this);
        setToolbar(toolbar, "Invite", true);
        // Hawk.get returns null for a missing key, so the contains check guards the chained
        // getters.
        if (Hawk.contains(OfflineConstants.FEATURES)) {
            invitationcode = Hawk.<FeatureResponse>get(OfflineConstants.FEATURES).getData().getInviteCode();
            tvCode.setText(invitationcode);
        }
    }

    @OnClick({R.id.btnInviteNow, R.id.btnCheckMyPoints})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnInviteNow:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // With this flag, the sharing app's screen is cleared from this task when the task
                // is reset, such as on a relaunch from the launcher.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Invite friends");
                intent.putExtra(Intent.EXTRA_TEXT, "Your invitation code is\n\n" + invitationcode + "\n\nCheck this app MeetVit - Find people nearby who interested to talk and meet.\n\nhttps://play.google.com/store/apps/details?id=com.lormetor.meetvit");
                // The chooser is shown on every share instead of reusing a default target.
                startActivity(Intent.createChooser(intent, "Share with friends"));
                Map<String, Object> eventValue = new HashMap<String, Object>();
                // The event is sent as soon as the chooser opens, whether or not the user
                // completes the share, and it carries no values.
                AppsFlyerLib.getInstance().trackEvent(this, "af_invite", eventValue);
                break;
            case R.id.btnCheckMyPoints:
                PointsActivity.startActivity(InviteActivity.this);
                break;
        }
    }
}
