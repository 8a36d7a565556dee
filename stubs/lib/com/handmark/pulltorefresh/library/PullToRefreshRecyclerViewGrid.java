/*
 * Stand-in for com.handmark.pulltorefresh (not served by any registry): the pull-to-refresh
 * container around a RecyclerView laid out as a grid. Only the members the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshRecyclerViewGrid extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerViewGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new GridLayoutManager(context, 2));
        return view;
    }

    /** Sets the number of grid columns. */
    public void setClolum(int columns) {
        ((GridLayoutManager) getRefreshableView().getLayoutManager()).setSpanCount(columns);
    }
}
