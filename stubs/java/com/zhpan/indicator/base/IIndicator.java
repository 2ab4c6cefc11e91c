// Stand-in for zhpan indicator (no registry serves it): what a banner tells its indicator.
package com.zhpan.indicator.base;

/**
 * The banner calls these on the main thread. An indicator that is also a View is added to the
 * banner as an overlay.
 */
public interface IIndicator {
    /** Number of real pages (0 hides every dot). */
    void setPageSize(int pageSize);

    /** Real index of the page now shown, 0-based. */
    void setCurrentPosition(int position);
}
