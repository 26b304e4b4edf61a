/* Stand-in for Banner 1.x's ImageLoader (not served by any registry here): the app's hook that
 * makes the ImageView for each banner image and draws the image into it. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Draws path (any object the app passed to Banner.setImages) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Makes the view for one image. */
    public abstract ImageView createImageView(Context context);
}
