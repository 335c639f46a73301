/*
 * Shows the chat tab, with a list of past conversations read from the local SQLite table and a
 * horizontal row of matched users fetched from the server. A ViewFlipper switches between the two.
 * onCreateView binds the views, shows cached matches from Hawk and loads an ad.
 * refreshChatsAndMatches reloads past chats first, then, when online, requests the matched users
 * and keeps only those without a past chat. The result is cached under OfflineConstants.MATCHES.
 * onResume and onPause report to App, and onRecieveMessage and onBlock rerun the list updates on
 * the UI thread.
 */
package com.lormetor.meetvit.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lormetor.meetvit.Adapter.MatchedUserAdapter;
import com.lormetor.meetvit.Adapter.PastChatAdapter;
import com.lormetor.meetvit.App;
import com.lormetor.meetvit.Chat.Activity.ChatActivity;
import com.lormetor.meetvit.Chat.Sqlite.Models.PAST_CHAT;
import com.lormetor.meetvit.Chat.Sqlite.Tables.TABLE_PAST_CHAT;
import com.lormetor.meetvit.Fragments.intellicode.IntelliCodeFragment;
import com.lormetor.meetvit.Model.MatchedUsers.DataItem;
import com.lormetor.meetvit.Model.MatchedUsers.MatchedResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;
import com.lormetor.meetvit.Utils.OfflineConstants;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use the {@link ChatFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChatFragment extends IntelliCodeFragment {
    @BindView(R.id.rvpastchat)
    RecyclerView rvpastchat;
    @BindView(R.id.tv_feeds)
    TextView tvFeeds;
    @BindView(R.id.ll_feeds)
    LinearLayout llFeeds;
    @BindView(R.id.tv_messages)
    TextView tvMessages;
    @BindView(R.id.rc_matches)
    RecyclerView rcMatches;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.llMatch)
    LinearLayout llMatch;
    @BindView(R.id.ll_messages)
    LinearLayout llMessages;
    Unbinder unbinder;
    /**
     * Past chat rows shown in rvpastchat. The list is refilled in place by getPastchatData rather
     * than replaced, and it also serves as the filter for the matches row.
     */
    ArrayList<PAST_CHAT> past_chats = new ArrayList<>();
    Context mContext;
    @BindView(R.id.layout_chat_empty)
    LinearLayout layoutChatEmpty;
    public static final int REQUEST_DIALOG_ID_FOR_UPDATE = 165;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.viewfilper)
    ViewFlipper viewfilper;
    private MatchedUserAdapter matchedAdapter = null;
    /**
     * Matched users shown in rcMatches. The list is filled from the Hawk cache at view creation
     * and rebuilt by each successful server response.
     */
    List<DataItem> dataItemList = new ArrayList<>();
    @BindView(R.id.adView)
    AdView adView;

    public ChatFragment() {
        // Required empty public constructor
    }

    private String TAG = ChatFragment.class.getSimpleName();

    /**
     * The two strings are stored in the argument bundle, and onCreate copies them back into
     * mParam1 and mParam2.
     */
    public static ChatFragment newInstance(String param1, String param2) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        return ChatFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private String mParam1;
    private String mParam2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // The cache is read before any network call, so previously saved matches appear right
        // away, even when offline.
        manageCache();
        // This looks up the same view id as the bound adView field, so the ad loaded here is the
        // one destroyed in onDestroyView.
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        return view;
    }

    /**
     * When the MATCHES key is absent, dataItemList stays as it is and no match adapter is set. The
     * stored value is cast to List<DataItem> without a check.
     */
    void manageCache() {
        if (Hawk.contains(OfflineConstants.MATCHES)) {
            dataItemList = (List<DataItem>) Hawk.get(OfflineConstants.MATCHES);
            initMatchAdapter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes only while the fragment is not hidden, also on the first resume, before the
        // window is attached. Otherwise both lists keep their current contents.
        if (!isHidden()) {
            refreshChatsAndMatches();
        }
        ((App) getActivity().getApplication()).onPastChatResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((App) getActivity().getApplication()).onPastChatPaused();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * setRecyclerView must run first, because onResponse filters matches against past_chats.
     * Without an internet connection, only the local chat list is refreshed, and the matches row
     * and its cache stay unchanged.
     */
    public void refreshChatsAndMatches() {
        setRecyclerView();
        if (!isConnectedToInternet())
            return;

        RetrofitBuilder.getInstance().getRetrofit().getMatchedUsers().enqueue(new Callback<MatchedResponse>() {
            @Override
            public void onResponse(Call<MatchedResponse> call, Response<MatchedResponse> response) {
                // A response that arrives while the fragment is not visible is dropped. The list,
                // its visibility and the cache keep their previous state.
                if (!isVisible()) {
                    return;
                }
                if (response.isSuccessful()) {
                    MatchedResponse matchedResponse = response.body();
                    // A null or empty data list hides the match row, clears the list and deletes
                    // the cache, so a later manageCache shows nothing.
                    if (matchedResponse.getData() == null || matchedResponse.getData().isEmpty()) {
                        llMatch.setVisibility(View.GONE);

                        dataItemList.clear();
                        Hawk.delete(OfflineConstants.MATCHES);
                        initMatchAdapter();
                        tvEmpty.setText("No matches found.");

                    } else {
                        dataItemList.clear();
                        // keep only matched users without an existing chat
                        for (int i = 0; i < matchedResponse.getData().size(); i++) {
                            boolean user_exist = false;
                            for (int j = 0; j < past_chats.size(); j++) {
                                if (past_chats.get(j).getUser_id() == matchedResponse.getData().get(i).getUserId())
                                    user_exist = true;
                            }

                            if (!user_exist)
                                dataItemList.add(matchedResponse.getData().get(i));
                        }
                        if (dataItemList.size() > 0)
                            llMatch.setVisibility(View.VISIBLE);
                        else
                            llMatch.setVisibility(View.GONE);

                        // The filtered list is what gets cached, so the next manageCache shows the
                        // same users as this response.
                        Hawk.put(OfflineConstants.MATCHES, dataItemList);
                        initMatchAdapter();
                    }
                } else {
                    // An unsuccessful HTTP status is handled exactly like an empty result.
                    llMatch.setVisibility(View.GONE);
                    dataItemList.clear();
                    Hawk.delete(OfflineConstants.MATCHES);
                    initMatchAdapter();
                    tvEmpty.setText("No matches found.");

                }
            }

            @Override
            public void onFailure(Call<MatchedResponse> call, Throwable t) {
            }
        });
    }

    /**
     * A new adapter and layout manager are created on each call. A tap opens ChatActivity with the
     * user's first image, or "" when the user has no images. Any exception thrown during setup is
     * swallowed, and the previous adapter stays in place.
     */
    private void initMatchAdapter() {
        try {
            matchedAdapter = new MatchedUserAdapter(getActivity(), dataItemList, new MatchedUserAdapter.onMenuSelected() {
                @Override
                public void onItemSelected(int position) {
                    ChatActivity.startActivity(getActivity(), dataItemList.get(position).getUserId() + "", dataItemList.get(position).getFirst(), dataItemList.get(position).getLast(), !dataItemList.get(position).getImages().isEmpty() ? dataItemList.get(position).getImages().get(0).getVPhoto() : "");
                }
            });
            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rcMatches.setLayoutManager(horizontalLayoutManagaer);
            rcMatches.setAdapter(matchedAdapter);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ad and the ButterKnife bindings made in onCreateView once the view is gone.
        adView.destroy();
        // This unbind has to stay after adView.destroy(), because destroy uses the bound adView
        // field.
        unbinder.unbind();
    }

    @Override
    public void setupActionBar() {

    }

    @Override
    public void attachEventListeners() {

    }

    /**
     * Child 0 of the flipper is the messages page and child 1 is the feeds page. The selected
     * state is set on exactly one of the two tab labels.
     */
    @OnClick({R.id.tv_messages, R.id.tv_feeds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_messages:
                tvFeeds.setSelected(false);
                tvMessages.setSelected(true);
                viewfilper.setDisplayedChild(0);
                break;
            case R.id.tv_feeds:
                tvFeeds.setSelected(true);
                tvMessages.setSelected(false);
                viewfilper.setDisplayedChild(1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The list is cleared and then filled from the table, so calling this repeatedly never
     * duplicates rows.
     */
    void getPastchatData() {
        past_chats.clear();

        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(mContext);
        past_chats.addAll(table_past_chat.getPastChatsAll());
    }

    private PastChatAdapter adapter;

    /**
     * The empty-state layout is shown only when the table has no past chats. A fresh adapter is
     * attached each time, and it is the adapter the later notifyDataSetChanged calls act on.
     */
    void setRecyclerView() {
        getPastchatData();
        if (past_chats.isEmpty())
            layoutChatEmpty.setVisibility(View.VISIBLE);
        else
            layoutChatEmpty.setVisibility(View.GONE);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        rvpastchat.setLayoutManager(mLayoutManager);
        adapter = new PastChatAdapter(getActivity(), past_chats, new PastChatAdapter.OnItemClickListener() {
            @Override
            public void onOpenChat(int position) {
                // The stored name is passed as both first and last name. A null or empty profile
                // picture becomes "".
                ChatActivity.startActivity(getActivity(), past_chats.get(position).getUser_id() + "", past_chats.get(position).getName(), past_chats.get(position).getName(), past_chats.get(position).getProfile_pic() != null && !past_chats.get(position).getProfile_pic().isEmpty() ? past_chats.get(position).getProfile_pic() : "");
            }
        });
        rvpastchat.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Can be called from outside the main thread. The list is refilled and views are touched only
     * inside runOnUiThread.
     */
    public void onRecieveMessage() {
        // The adapter is created only by setRecyclerView, so a refresh must have run before this
        // callback can notify it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getPastchatData();
                if (past_chats.isEmpty())
                    layoutChatEmpty.setVisibility(View.VISIBLE);
                else
                    layoutChatEmpty.setVisibility(View.GONE);

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs the full refresh on the UI thread, which reloads past chats and, when online, requests
     * matches again, and then updates the empty-state layout from the reloaded list.
     */
    public void onBlock() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshChatsAndMatches();
                if (past_chats.isEmpty())
                    layoutChatEmpty.setVisibility(View.VISIBLE);
                else
                    layoutChatEmpty.setVisibility(View.GONE);

                adapter.notifyDataSetChanged();
            }
        });
    }
}
