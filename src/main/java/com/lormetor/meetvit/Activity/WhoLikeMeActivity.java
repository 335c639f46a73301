/*
 * Shows the users who liked the current user in a two-column staggered grid, or an empty message
 * when there are none. onCreate sets up the toolbar and calls getWhoLikedData, which asks the
 * server for the list filtered by the status Like and fills the grid in the asynchronous callback.
 * The layout manager and adapter are created only after data arrives.
 */
package com.lormetor.meetvit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetor.meetvit.Adapter.WhoLikedAdapter;
import com.lormetor.meetvit.Model.WhoLiked.DataItem;
import com.lormetor.meetvit.Model.WhoLiked.WhoLikedResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhoLikeMeActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;

    @BindView(R.id.rv_recent_profile_listing)
    RecyclerView rvRecentProfileListing;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.tv_numbers)
    TextView tvNumbers;

    WhoLikedAdapter whoLikedAdapter;

    /**
     * Backing list handed to the adapter; results are appended to it, not replaced.
     */
    ArrayList<DataItem> dataitems = new ArrayList<>();

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WhoLikeMeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_like_me);
        ButterKnife.bind(this);

        setToolbar(toolbar, "Who liked me", true);

        getWhoLikedData();
    }

    public void getWhoLikedData() {
        showProgress();
        Map<String, Object> info = new HashMap<>();
        // The server filters the returned users by this status value.
        info.put("userStatus", "Like");

        Call<WhoLikedResponse> call = RetrofitBuilder.getInstance().getRetrofit().getUserWhoLikesMe(info);
        call.enqueue(new Callback<WhoLikedResponse>() {
            @Override
            public void onResponse(Call<WhoLikedResponse> call, Response<WhoLikedResponse> response) {
                hideProgress();

                WhoLikedResponse whoLikedResponse = response.body();
                if (response.isSuccessful()) {
                    // A null or empty list is handled like a failed status: the empty message is
                    // shown and the count stays hidden.
                    if (whoLikedResponse.getData() != null && !whoLikedResponse.getData().isEmpty()) {
                        dataitems.addAll(whoLikedResponse.getData());
                        tvNumbers.setVisibility(View.VISIBLE);
                        // The count comes from the list size, so 3 items give "3 persons liked
                        // you."
                        tvNumbers.setText(dataitems.size() + " persons liked you.");
                        // Two vertical columns; staggering lets items of different heights pack
                        // without gaps.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

                        rvRecentProfileListing.setLayoutManager(staggeredGridLayoutManager);

                        whoLikedAdapter = new WhoLikedAdapter(WhoLikeMeActivity.this, dataitems);
                        rvRecentProfileListing.setAdapter(whoLikedAdapter);
                        // The new adapter already holds the data, so this call only forces a full
                        // redraw.
                        whoLikedAdapter.notifyDataSetChanged();
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<WhoLikedResponse> call, Throwable t) {
                // On a network failure neither the grid nor the empty message is shown; only the
                // stack trace is logged.
                hideProgress();
                t.printStackTrace();

            }
        });
    }
}
