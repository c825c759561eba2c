// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): gives a CommonNavigator its tab count, title views and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May be null: then no indicator is drawn. */
    public abstract IPagerIndicator getIndicator(Context context);
}
