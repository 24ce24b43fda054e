// Stand-in for MPAndroidChart (not served): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The chart legend; the app only switches it on or off (see {@link ComponentBase#setEnabled}).
 */
public class Legend extends ComponentBase {

    public Legend() {
        super();
        mTextSize = 10f;
        mYOffset = 3f;
    }
}
