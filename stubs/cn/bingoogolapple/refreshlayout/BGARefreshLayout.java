// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout): a vertical LinearLayout around
// one RecyclerView. beginRefreshing()/beginLoadingMore() call the delegate, and scrolling the
// RecyclerView to its end begins loading more; endRefreshing()/endLoadingMore() end those states.
// There is no pull gesture or header animation.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private boolean refreshing;
    private boolean loadingMore;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            beginLoadingMore();
                        }
                    }
                });
            }
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    public void beginRefreshing() {
        if (refreshing || loadingMore || delegate == null) {
            return;
        }
        refreshing = true;
        delegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    /**
     * Only clears the flag here, while the library also closes its refresh header.
     */
    public void endRefreshing() {
        refreshing = false;
    }

    /** Asks the delegate for more; it stays loading while the delegate answered true. */
    public void beginLoadingMore() {
        if (refreshing || loadingMore || delegate == null
                || (refreshViewHolder != null && !refreshViewHolder.isLoadingMoreEnabled)) {
            return;
        }
        loadingMore = true;
        loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
    }

    public void endLoadingMore() {
        loadingMore = false;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
