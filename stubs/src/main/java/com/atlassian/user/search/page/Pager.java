// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.user.search.page;

import java.util.List;

public interface Pager<T> extends Iterable<T> {
    boolean onLastPage();
    void nextPage();
    int getIndexOfFirstItemInCurrentPage();
    List<T> getCurrentPage();
}
