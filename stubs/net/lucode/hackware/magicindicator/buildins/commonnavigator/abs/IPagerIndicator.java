// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): the mark under the selected tab, told of page changes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
