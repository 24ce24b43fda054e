// Stand-in for daimajia AndroidSwipeLayout (com.daimajia.swipe; not served): only the members this app calls.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    /** The id of the SwipeLayout inside the row at position. */
    int getSwipeLayoutResourceId(int position);
}
