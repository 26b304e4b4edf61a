/*
 * Both of its callbacks work through Fresco's SimpleDraweeView. createImageView builds each banner
 * slot as a drawee with FIT_XY scaling. displayImage loads a DataBannerBean's image URL into such
 * a slot. Any other kind of path, or any other kind of view, is skipped, and that slot keeps
 * whatever it showed before.
 */
package com.game.forever.lib.widget.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.game.forever.lib.base.DataBannerBean;
import com.game.forever.lib.util.AppInfoUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader that draws DataBannerBean images into SimpleDraweeView views through
 * AppInfoUtils.
 */
public class GameFrescoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // A path that is not a DataBannerBean leaves the view untouched.
        if (path instanceof DataBannerBean) {
            DataBannerBean bannerBo = (DataBannerBean) path;

            // Only SimpleDraweeView instances are loaded, because the loading helper takes a
            // drawee view.
            if (imageView instanceof SimpleDraweeView) {
                SimpleDraweeView imageLoader = (SimpleDraweeView) imageView;
                //设置图片拉伸效果
                imageLoader.setScaleType(ImageView.ScaleType.FIT_XY);
                //android 图片加载 框架
                AppInfoUtils.picturesImageView(context, bannerBo.getImageUrl(), imageLoader);
            }

        }


    }

    @Override
    public ImageView createImageView(Context context) {
        // The view is stretched with FIT_XY, so banner images fill the slot without regard to
        // aspect ratio.
        SimpleDraweeView imageLoader = new SimpleDraweeView(context);
        //设置图片拉伸效果
        imageLoader.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageLoader;

    }

}
