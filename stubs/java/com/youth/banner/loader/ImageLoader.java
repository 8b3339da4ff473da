// Stand-in for youth Banner 1.4.x (not served by any registry): how a Banner turns one entry of
// its image list into a page. Only the member the app uses.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Subclasses load an image (a URL, a resource id, ... whatever the list holds) into the page view.
 */
public abstract class ImageLoader {

    /** Loads the given list entry into the page's image view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
