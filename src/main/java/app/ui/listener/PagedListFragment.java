/*
 * Combines the pull-to-refresh paging base with ScrollableHelper's container interface and adds no
 * members.
 */
package app.ui.listener;

import app.share.ui.ScrollableHelper;

public abstract class PagedListFragment extends PullToRefreshListFragment implements ScrollableHelper.ScrollableContainer {
}
