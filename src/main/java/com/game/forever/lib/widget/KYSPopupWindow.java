/*
 * Shows a popup with a vertical list of region entries taken from kysDataList. The popup sizes
 * itself to its content. All item handling lives in GameKYSItemAdapter, which receives the list,
 * kysMark and the listener. The popup only supplies the window and the RecyclerView that hosts the
 * adapter.
 */
package com.game.forever.lib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.listener.kys.OnForeignKysItemListener;
import com.game.forever.lib.retrofit.model.bo.RegionDataBo;
import com.game.forever.lib.widget.adapter.GameKYSItemAdapter;

import java.util.List;

public class KYSPopupWindow extends PopupWindow {

    private GameKYSItemAdapter gameKysItemAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the same listener instance that is passed to the adapter, which is the one that
     * reports item taps.
     */
    private OnForeignKysItemListener onForeignKysItemListener;


    public KYSPopupWindow(Context context, int kysMark, List<RegionDataBo> kysDataList, OnForeignKysItemListener onForeignKysItemListener) {
        super(context);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a tap outside the popup dismiss it, and lets the
        // popup take key events such as back while it is shown.
        setOutsideTouchable(true);
        setFocusable(true);
        // A fully transparent background gives the popup no visible frame of its own, so only the
        // inflated layout is seen, while PopupWindow still has a background to handle outside
        // touches with.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // Inflating with a null root drops the root's own layout params, so the WRAP_CONTENT sizes
        // set above decide the window size.
        View view = LayoutInflater.from(context).inflate(R.layout.pj_layout_rds5t_laayout_popup_kys, null, false);
        setContentView(view);

        this.onForeignKysItemListener = onForeignKysItemListener;
        // kysMark is passed to the adapter unchanged.
        this.gameKysItemAdapter = new GameKYSItemAdapter(context, kysDataList, kysMark, onForeignKysItemListener);
        recyclerView = view.findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(gameKysItemAdapter);
    }


}
