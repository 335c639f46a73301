/*
 * Shows the users who viewed the current profile. onCreate inflates the layout, binds the views,
 * sets the toolbar title and starts one network request at once. The Retrofit callback fills a
 * shared list, shows a count line and installs a two-column staggered grid adapter. It shows the
 * empty-state text instead when the response has an error status or no items. A call that fails
 * outright only hides the progress indicator and logs the error.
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

import com.lormetor.meetvit.Adapter.RecentProfileViewAdapter;
import com.lormetor.meetvit.Model.RecentProfileView.DataItem;
import com.lormetor.meetvit.Model.RecentProfileView.RecentProfileViewResponse;
import com.lormetor.meetvit.R;
import com.lormetor.meetvit.Retrofit.RetrofitBuilder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentProfileViewActivity extends BaseAppCompatActivity {

    /**
     * This list backs the adapter directly. addAll appends to it, so if the fetch ran again the
     * old items would stay and the count would include them.
     */
    ArrayList<DataItem> dataitems = new ArrayList<>();

    @BindView(R.id.rv_recent_profile_listing)
    RecyclerView rvRecentProfileListing;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.tv_numbers)
    TextView tvNumbers;
    RecentProfileViewAdapter recentProfileViewAdapter;

    /**
     * Launches the screen with no extras; everything it shows comes from the network request.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RecentProfileViewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_profile_view);
        // Binding must follow setContentView, because the lookups search the inflated window
        // content.
        ButterKnife.bind(this);
        setToolbar(toolbar, "Who viewed me", true);
        getRecentProfileViewData();
    }


    public void getRecentProfileViewData() {
        // Progress is shown before the call is queued, and both callback paths hide it again.
        showProgress();
        RetrofitBuilder.getInstance().getRetrofit().getRecentProfileViewData().enqueue(new Callback<RecentProfileViewResponse>() {
            @Override
            public void onResponse(Call<RecentProfileViewResponse> call, Response<RecentProfileViewResponse> response) {
                // Progress is hidden first, whatever the outcome, so no branch below leaves the
                // indicator on screen.
                hideProgress();
                RecentProfileViewResponse mRecentProfileViewResponse = response.body();
                if (response.isSuccessful()) {
                    // A null data list and an empty data list both lead to the empty-state text.
                    if (mRecentProfileViewResponse.getData() != null && !mRecentProfileViewResponse.getData().isEmpty()) {
                        dataitems.addAll(mRecentProfileViewResponse.getData());
                        tvNumbers.setVisibility(View.VISIBLE);

                        // The count comes from the accumulated list. For example, three items give
                        // "3 persons viewed you."
                        tvNumbers.setText(dataitems.size() +" persons viewed you.");
                        // Two spans in VERTICAL orientation give two columns, and items of
                        // different heights pack under each other.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        rvRecentProfileListing.setLayoutManager(staggeredGridLayoutManager);
                        recentProfileViewAdapter = new RecentProfileViewAdapter(RecentProfileViewActivity.this, dataitems);
                        rvRecentProfileListing.setAdapter(recentProfileViewAdapter);
                        recentProfileViewAdapter.notifyDataSetChanged();
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<RecentProfileViewResponse> call, Throwable t) {
                hideProgress();
                // On failure neither the list, the count nor the empty text is shown, so only the
                // toolbar remains visible.
                t.printStackTrace();
            }
        });
    }

}
