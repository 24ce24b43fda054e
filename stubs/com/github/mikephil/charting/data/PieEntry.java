// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.data;

/**
 * One slice of a pie: its value is the entry's y value.
 */
public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
