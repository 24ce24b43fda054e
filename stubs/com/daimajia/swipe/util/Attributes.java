// Stand-in for daimajia AndroidSwipeLayout (com.daimajia.swipe; not served): only the members this app calls.
package com.daimajia.swipe.util;

public class Attributes {
    /** Single: at most one row open at a time; Multiple: any number. */
    public enum Mode {
        Single, Multiple
    }
}
