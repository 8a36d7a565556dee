/*
 * Stand-in for the pull-to-refresh list container com.handmark.pulltorefresh, which no registry
 * serves: a header text over a SwipeRefreshLayout that wraps the refreshable view. Only the
 * members the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Puts the created view inside a SwipeRefreshLayout under a hidden header that a swipe shows and
 * onRefreshComplete hides; the Handmark library draws its own pulled header instead.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has PULL_FROM_END and BOTH.
     */
    public enum Mode { DISABLED, PULL_FROM_START }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final SwipeRefreshLayout swipe;
    private final TextView header;
    private final T refreshableView;
    private OnRefreshListener<T> listener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        // The library ships the header with this id; callers look it up to style it.
        header.setId(context.getResources().getIdentifier("pull_to_refresh_text", "id", context.getPackageName()));
        header.setText("Refreshing…");
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        swipe = new SwipeRefreshLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        swipe.addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipe.setOnRefreshListener(() -> {
            header.setVisibility(VISIBLE);
            if (listener != null) listener.onRefresh(this);
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        swipe.setEnabled(mode != Mode.DISABLED);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return swipe.isRefreshing();
    }

    public final void onRefreshComplete() {
        swipe.setRefreshing(false);
        header.setVisibility(GONE);
    }
}
