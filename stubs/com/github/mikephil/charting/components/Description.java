// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The description text drawn in a corner of the chart.
 */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        super();
        mTextSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
