/*
 * Renders a trip itinerary with one row per day. Each row holds a vertical nested list, and a
 * JourneyRouteContentAdapter fills it with that day's content items.
 */
package com.example.tata_shop.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.ReleaseLinesTripBean;

/**
 * 行程路线adapter
 */
public class JourneyRouteAdapter extends BaseQuickAdapter<ReleaseLinesTripBean, BaseViewHolder> {
    public JourneyRouteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseLinesTripBean item) {
        RecyclerView recyclerViewContent = helper.getView(R.id.recycler_view_content);
        // A fresh inner adapter and layout manager are attached on every bind. The nested list
        // therefore always shows the items of the day currently bound, never those of a recycled
        // row.
        JourneyRouteContentAdapter journeyRouteContentAdapter = new JourneyRouteContentAdapter(R.layout.item_journey_route_content);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerViewContent.setAdapter(journeyRouteContentAdapter);
        // The day number is the 1-based layout position: the first row shows 1 and the third shows
        // 3.
        helper.setText(R.id.tvDay, "" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tvTitle, "" + item.getTitle());

        journeyRouteContentAdapter.setNewData(item.getReleaseLinesTripContentBean());

    }
}
