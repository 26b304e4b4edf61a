/*
 * Shows a modal loading dialog: a square window one third of the display width, with an image
 * spinning without end and a localized loading text. The window is built in onCreate, so it is
 * only set up on the first show. dismiss stops the spin before closing. The mCancelable flag
 * drives both setCancelable and the back-key handling in onKeyDown.
 */
package com.game.forever.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.game.forever.lib.R;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.util.LogUtil;

public class LoadingDialog extends Dialog {
    private final static String TAG = "LoadingDialog";
    private Context mContext;
    /**
     * Drawable resource id of the image that spins in the centre of the dialog.
     */
    private int mImageId;
    /**
     * Applied through setCancelable in initView and checked again in onKeyDown for the back key.
     */
    private boolean mCancelable;
    /**
     * Created in initView and cancelled in dismiss, so dismiss relies on onCreate having already
     * run through a show.
     */
    private RotateAnimation mRotateAnimation;

    public LoadingDialog(@NonNull Context context, int imageId) {
        // Short form that uses the LoadingDialog theme and a dialog that cannot be cancelled.
        this(context, R.style.LoadingDialog, imageId, false);
    }

    public LoadingDialog(@NonNull Context context, int themeResId, int imageId, boolean mCancelable) {
        super(context, themeResId);
        this.mContext = context;
        this.mImageId = imageId;
        this.mCancelable = mCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate: ");
        initView();
    }

    private void initView() {
        // Window size is derived from the display width after the content is set. For example, a
        // 1080 px wide display gives 1080 / 3 = 360, so the dialog becomes 360 x 360 px.
        setContentView(R.layout.game_res_dialog_rds5t_laayout_loading);
        // 获取window的wlp
        WindowManager windowManager = getWindow().getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = width / 3;
        wlp.height = wlp.width;
        // 设置wlp
        getWindow().setAttributes(wlp);
        // Besides blocking cancel by outside touch, this must agree with mCancelable, since
        // onKeyDown decides the back key from the field.
        setCancelable(mCancelable);

        ImageView imageView = findViewById(R.id.iv_loading);
        TextView loading = findViewById(R.id.loading);
        loading.setText(LanguageUtil.getString(mContext, R.string.rddkk_ssstring_game_loading_end) + "");
        imageView.setImageResource(mImageId);
        // Measuring with 0 specs means unspecified size, so the image reports its natural size
        // before layout. That size is used to put the rotation pivot at its centre.
        imageView.measure(0, 0);
        mRotateAnimation = new RotateAnimation(0, 360, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        // One full 0 to 360 degree turn per second, at constant speed from the linear
        // interpolator, repeated until cancelled.
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(mRotateAnimation);
    }

    @Override
    public void dismiss() {
        // The endless animation is cancelled before the window is removed.
        mRotateAnimation.cancel();
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reaches super.onKeyDown only when cancelable, which tracks it so that its
        // key-up cancels the dialog; otherwise it is left unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mCancelable && super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }
}
