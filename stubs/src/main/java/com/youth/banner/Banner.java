/* Stand-in for Banner 1.x (not served by any registry here): a FrameLayout that makes one
 * ImageView per image through the ImageLoader, shows one at a time with a row of dots over its
 * bottom edge, and while auto-playing turns to the next image every delay milliseconds. */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The dots, one per image; always the last child, after the image views. */
    private final LinearLayout indicator;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int current;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showItem((current + 1) % getItemCount());
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setIndicatorGravity(6);
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    /** The images take effect at the next start(). */
    public void setImages(List<?> list) {
        images = new ArrayList<>(list);
    }

    public void setDelayTime(int delayMs) {
        delayTime = delayMs;
    }

    /** 5 puts the dots at the bottom left, 7 at the bottom right, anything else (6) in the middle. */
    public void setIndicatorGravity(int type) {
        int horizontal = type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
    }

    /**
     * Rebuilds the image views from the current images and shows the first. Turning starts too,
     * unless stopAutoPlay() was the last auto-play call.
     */
    public void start() {
        handler.removeCallbacks(turn);
        removeViews(0, getItemCount());
        indicator.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < images.size(); i++) {
            ImageView view = imageLoader.createImageView(context);
            imageLoader.displayImage(context, images.get(i), view);
            addView(view, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            round.setColor(Color.WHITE);
            View dot = new View(context);
            dot.setBackground(round);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.setMargins(dp(3), dp(6), dp(3), dp(6));
            indicator.addView(dot, dotParams);
        }
        indicator.setVisibility(images.size() > 1 ? VISIBLE : GONE);
        showItem(0);
        if (autoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        autoPlay = true;
        handler.removeCallbacks(turn);
        if (getItemCount() > 1) {
            handler.postDelayed(turn, delayTime);
        }
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(turn);
    }

    public int getItemCount() {
        return getChildCount() - 1;
    }

    private void showItem(int index) {
        current = index;
        for (int i = 0; i < getItemCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            indicator.getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
