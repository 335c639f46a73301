/*
 * Hosts the logged-in app. onCreate sends a user with no stored login to IntroActivity; otherwise
 * it binds the feed list, the three tab labels and fl_container, loads the feed and handles any
 * notification extras. The feed lives in fl_feeds, outside any fragment, while chat, profile and a
 * feed card's profile view are fragments in fl_container. showContainer switches which of the two
 * frames is visible. currentTab and the back-stack listener together decide when the feed is shown
 * again and reloaded, and results of activities started from here are passed on to every attached
 * fragment.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lormetor.meetvit.Adapter.FeedsCardAdapter;
import com.lormetor.meetvit.Chat.Activity.ChatActivity;
import com.lormetor.meetvit.Fragments.ChatFragment;
import com.lormetor.meetvit.Fragments.ProfileFragment;
import com.lormetor.meetvit.Fragments.ViewUserFragment;
import com.lormetor.meetvit.Model.Feeds.DataItem;
import com.lormetor.meetvit.Model.Feeds.FeedsResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.Constants;
import com.lormetor.meetvit.Utils.HawkAppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Without a login it hands over to the intro. Otherwise it shows three tabs: the
 * feed, held in this screen, and ChatFragment and ProfileFragment, shown in fl_container.
 * Notification extras open the match, the profile view or the chat they name.
 */
public class MainActivity extends BaseAppCompatActivity {

    /**
     * Only equality with currentTab is ever tested, so these values need only be distinct.
     */
    private static final int TAB_FEED = 0;
    private static final int TAB_CHAT = 1;
    private static final int TAB_PROFILE = 2;

    /**
     * showContainer always gives flFeeds and flContainer opposite visibility.
     */
    FrameLayout flFeeds;
    ListView lvFeeds;
    TextView tvEmptyFeeds;
    FrameLayout flContainer;
    TextView tvTabFeed;
    TextView tvTabChat;
    TextView tvTabProfile;

    FeedsCardAdapter feedsCardAdapter;
    /**
     * The back-stack listener reads this, so a back stack that empties while chat or profile is
     * open does not bring the feed back.
     */
    int currentTab = TAB_FEED;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView, so none of the view fields are set on this path.
        if (!HawkAppUtils.getInstance().getIsLogin()) {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        flFeeds = findViewById(R.id.fl_feeds);
        lvFeeds = findViewById(R.id.lv_feeds);
        tvEmptyFeeds = findViewById(R.id.tv_empty_feeds);
        flContainer = findViewById(R.id.fl_container);

        feedsCardAdapter = new FeedsCardAdapter(this, new FeedsCardAdapter.OnClick() {
            @Override
            public void onInfoClicked(int position) {
                // position indexes the adapter's current list, and getFeeds clears and refills
                // that list, so a position is valid only until the next load.
                DataItem dataItem = feedsCardAdapter.getItem(position);
                showContainer(true);
                // The id becomes a string by appending an empty string; for example, id 42 gives
                // "42".
                showFragment(R.id.fl_container, ViewUserFragment.newInstance(dataItem.getId() + "", dataItem));
            }
        });
        lvFeeds.setAdapter(feedsCardAdapter);
        // tvEmptyFeeds shows in place of the list while the adapter holds no items, including
        // before the first load returns.
        lvFeeds.setEmptyView(tvEmptyFeeds);

        tvTabFeed = findViewById(R.id.tv_tab_feed);
        tvTabChat = findViewById(R.id.tv_tab_chat);
        tvTabProfile = findViewById(R.id.tv_tab_profile);
        tvTabFeed.setOnClickListener(onTabClickListener);
        tvTabChat.setOnClickListener(onTabClickListener);
        tvTabProfile.setOnClickListener(onTabClickListener);
        // Matches the initial currentTab of TAB_FEED.
        tvTabFeed.setSelected(true);

        // Back from ViewUserFragment, or its like / dislike, empties the back stack: the feed shows
        // again, refreshed.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // If the back stack empties while chat or profile is the current tab, fl_container
                // stays as it is.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0 && currentTab == TAB_FEED) {
                    showContainer(false);
                    getFeeds();
                }
            }
        });

        // The feed loads on every creation, including after a configuration change.
        getFeeds();
        // Skipped on recreation so that a notification that already opened a screen does not open
        // it again, since getIntent still returns the first intent.
        if (savedInstanceState == null)
            onNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent, so a later recreation sees it
        // instead of the first one.
        setIntent(intent);
        onNotification(intent);
    }

    /**
     * Reads the extras MyFirebaseMessagingService and ChatApp put on their notifications.
     */
    void onNotification(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null)
            return;
        // The checks run in order: the match flag wins over the profile-view flag, and chat opens
        // only when neither flag is set and user_id is present. A missing boolean reads as false.
        if (extras.getBoolean(Constants.ISMATCH, false)) {
            ItsMatchActivity.startActivity(this, extras.getString(Constants.USERIDFROM), extras.getString(Constants.USERIDFROM_NAME));
        } else if (extras.getBoolean(Constants.ISVIEWPROFILE, false)) {
            ViewProfileActivity.startActivity(this, extras.getString(Constants.USERIDFROM), true);
        } else if (extras.getString("user_id") != null) {
            ChatActivity.startActivity(this, extras.getString("user_id"), extras.getString("first_name"), extras.getString("last_name"), extras.getString("image"));
        }
    }

    /**
     * Each branch sets currentTab and clears the back stack. All three labels then take their
     * selected state from currentTab, so exactly one of them is selected.
     */
    View.OnClickListener onTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_tab_feed:
                    currentTab = TAB_FEED;
                    clearBackStack();
                    // Removing the fragment left in fl_container stops chat or profile from
                    // running behind the hidden frame. commitAllowingStateLoss lets this run even
                    // after state has been saved, but the removal can then be lost if the activity
                    // is restored.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                    if (fragment != null)
                        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    showContainer(false);
                    getFeeds();
                    break;
                case R.id.tv_tab_chat:
                    currentTab = TAB_CHAT;
                    clearBackStack();
                    showContainer(true);
                    // A new fragment instance is created on every tap, even when this tab is
                    // already current.
                    showFragmentNoAnimNoBacnStack(R.id.fl_container, ChatFragment.newInstance("", ""));
                    break;
                case R.id.tv_tab_profile:
                    currentTab = TAB_PROFILE;
                    clearBackStack();
                    showContainer(true);
                    showFragmentNoAnimNoBacnStack(R.id.fl_container, ProfileFragment.newInstance("", ""));
                    break;
            }
            tvTabFeed.setSelected(currentTab == TAB_FEED);
            tvTabChat.setSelected(currentTab == TAB_CHAT);
            tvTabProfile.setSelected(currentTab == TAB_PROFILE);
        }
    };

    void showContainer(boolean show) {
        flContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        flFeeds.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Reloads the whole feed for the logged-in user and does nothing with no connection. It reads
     * the stored user's id, so it depends on the login check in onCreate.
     */
    public void getFeeds() {
        if (!isConnectedToInternet())
            return;

        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", HawkAppUtils.getInstance().getUSER().getUser().getId() + "");

        RetrofitBuilder.getInstance().getRetrofit().getFeeds(map).enqueue(new Callback<FeedsResponse>() {
            @Override
            public void onResponse(Call<FeedsResponse> call, Response<FeedsResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // The adapter is cleared only on success, so a failed request keeps the cards
                    // already shown.
                    feedsCardAdapter.clear();
                    // A null data list leaves the adapter empty, which shows tvEmptyFeeds.
                    if (response.body().getData() != null)
                        feedsCardAdapter.addAll(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<FeedsResponse> call, Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * Activities started from the fragments through this activity (Settings from ProfileFragment,
     * for one) report here; the fragments get the result as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment in the manager gets the same call whether or not it started the activity,
        // so each fragment must check requestCode itself.
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
