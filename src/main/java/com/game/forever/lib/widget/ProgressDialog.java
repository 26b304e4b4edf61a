package com.game.forever.lib.widget;

import android.app.Activity;
import android.content.Context;

import com.game.forever.lib.R;

/**
 * Process-wide holder for at most one loading dialog at a time.
 */
public class ProgressDialog {
    LoadingDialog loadingDialog;

    private static volatile ProgressDialog instance;

    private ProgressDialog() {
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static ProgressDialog getInstance() {
        if (instance == null) {
            synchronized (ProgressDialog.class) {
                if (instance == null) {
                    instance = new ProgressDialog();
                }
            }
        }
        return instance;
    }

    /**
     * context must be an Activity, because it is cast and used for the UI thread. Nothing happens
     * while a dialog is already held, also when an earlier show is still waiting for the UI thread.
     */
    public void show(Context context) {
        if (loadingDialog == null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(context, R.drawable.res_tt_dre_rr_progressbar_1);
                        loadingDialog.show();
                    }
                }
            });

        }
    }

    public void dismiss(Context context) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    try{
                        loadingDialog.dismiss();
                    }catch (Exception e){
                    }
                    // The reference is cleared even if dismiss throws (for example once the
                    // Activity is gone), so a later show creates a new dialog.
                    loadingDialog = null;

                }
            }
        });

    }

}
