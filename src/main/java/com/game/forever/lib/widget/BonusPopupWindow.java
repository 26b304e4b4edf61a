/*
 * Builds a wrap-content dropdown that lists GameBonusDataBo options in a vertical RecyclerView.
 * The caller's list and listener go straight to GameBonusItemAdapter, together with this popup
 * instance, and the adapter reports the chosen item to the caller.
 */
package com.game.forever.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.GameBonusDataBo;
import com.game.forever.lib.listener.bonus.OnForeignBonusListener;
import com.game.forever.lib.widget.adapter.GameBonusItemAdapter;

import java.util.List;

public class BonusPopupWindow extends PopupWindow {

    private RecyclerView recyclerView;
    private GameBonusItemAdapter bonusAdapter;
    private LinearLayoutManager linearLayoutManager;
    private OnForeignBonusListener onForeignBonusListener;

    public BonusPopupWindow(Context context, List<GameBonusDataBo> dataList, OnForeignBonusListener onForeignBonusListener) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable, together with a non-null background, let a touch
        // outside the popup or the back key close it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated without a parent, so the root's layout parameters are dropped; the popup's size
        // comes from the WRAP_CONTENT values set above.
        View view = LayoutInflater.from(context).inflate(R.layout.pj_layout_rds5t_laayout_popup_bonus, null, false);
        setContentView(view);
        this.onForeignBonusListener=onForeignBonusListener;
        // The adapter receives this popup as well as the listener, so item handling in the adapter
        // can act on the window itself.
        bonusAdapter =new GameBonusItemAdapter(context,dataList, this.onForeignBonusListener,this);
        recyclerView=view.findViewById(R.id.recycler_view);
        linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bonusAdapter);
    }
}
