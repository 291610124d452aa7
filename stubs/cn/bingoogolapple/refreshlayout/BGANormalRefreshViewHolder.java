// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder: keeps whether loading more is on.
// The stand-in layout draws no header or footer, so the background colours are accepted only.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder {

    final boolean isLoadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.isLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    /**
     * Does nothing here, while the library's version colours the background of its load-more
     * footer.
     */
    public void setLoadMoreBackgroundColorRes(int colorRes) {
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
    }
}
