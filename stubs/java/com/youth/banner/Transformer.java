// Stand-in for youth Banner 1.4.x (not served by any registry): the page animations a Banner can
// be given. Only the constant the app uses.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transitions for Banner.setBannerAnimation.
 */
public final class Transformer {

    /** The plain slide: pages move side by side with no extra effect. */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
