package com.game.forever.lib.widget;

import android.app.Activity;
import android.content.Context;

import com.game.forever.lib.R;

/**
 * Process-wide holder for at most one loading dialog at a time.
 */
public class ProgressRRS58RRXSDialog {
    LoadingKKUN78RDialog loadingKKUN78RDialog;

    private static volatile ProgressRRS58RRXSDialog instance;

    private ProgressRRS58RRXSDialog() {
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static ProgressRRS58RRXSDialog getInstance() {
        if (instance == null) {
            synchronized (ProgressRRS58RRXSDialog.class) {
                if (instance == null) {
                    instance = new ProgressRRS58RRXSDialog();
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
        if (loadingKKUN78RDialog == null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingKKUN78RDialog == null) {
                        loadingKKUN78RDialog = new LoadingKKUN78RDialog(context, R.drawable.res_tt_dre_rr_progressbar_1);
                        loadingKKUN78RDialog.show();
                    }
                }
            });

        }
    }

    public void dismiss(Context context) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingKKUN78RDialog != null) {
                    try{
                        loadingKKUN78RDialog.dismiss();
                    }catch (Exception e){
                    }
                    // The reference is cleared even if dismiss throws (for example once the
                    // Activity is gone), so a later show creates a new dialog.
                    loadingKKUN78RDialog = null;

                }
            }
        });

    }

}
