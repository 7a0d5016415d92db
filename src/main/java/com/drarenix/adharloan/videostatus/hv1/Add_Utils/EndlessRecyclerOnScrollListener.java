/*
 * A scroll listener that asks for the next page when the last visible row comes within a threshold
 * of the list end. The loading flag stays set until the adapter's item count grows. This gives one
 * onLoadMore call per page.
 */
package com.drarenix.adharloan.videostatus.hv1.Add_Utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 2;
    private final LinearLayoutManager layoutManager;
    /**
     * The item count seen when the last load finished; a larger current count marks the next load
     * as done.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Starts at 1, so the first onLoadMore call receives page 2.
     */
    private int current_page = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        // A page counts as loaded once the item count has grown.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: with 20 items, last visible position 17 gives 17 + 2 >= 19 and loads page 2,
        // while position 16 gives 18 and waits.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount - 1) {
            current_page++;
            loading = true;
            onLoadMore(current_page);
        }
    }

    public abstract void onLoadMore(int current_page);
}
