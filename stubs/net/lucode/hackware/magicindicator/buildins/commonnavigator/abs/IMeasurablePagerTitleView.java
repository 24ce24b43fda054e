// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; JitPack only, not served): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that can tell where its content lies, so an indicator can fit the text rather than the cell.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
