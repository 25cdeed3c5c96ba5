/*
 * Callback that fills a SwipeMenu passed in to create.
 */
package com.common.common.wediget.swipemenulistview;

public interface SwipeMenuCreator {

    public void create(SwipeMenu menu);
}
