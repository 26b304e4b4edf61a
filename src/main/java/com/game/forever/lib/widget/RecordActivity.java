/*
 * Shows a two-tab screen that switches between a recharge record fragment and a withdrawal record
 * fragment. Both fragments come from the layout, and only their visibility is toggled. onCreate
 * builds a two-part title holding the user id, fills mFragments, labels the two tab TextViews and
 * selects tab 0. Each tab click stores the new position in index, restyles the tabs through
 * uodateFragmentButton, and calls setFragmentIndicator to show the matching fragment. initFragment
 * has to run before setFragmentIndicator, because the latter indexes mFragments.
 */
package com.game.forever.lib.widget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.R;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;

public class RecordActivity extends Activity {


    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    /**
     * Slot 0 holds the recharge record fragment and slot 1 the withdrawal one, so a tab position
     * can be used directly as an array index.
     */
    private Fragment[] mFragments;
    /**
     * Selected tab: 0 is recharge and 1 is withdrawal. The click listeners write it, and so does
     * uodateFragmentButton.
     */
    private int index = 0;

    private RelativeLayout left_back;
    private TextView withdrawal;
    private TextView recharge;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_rds5t_laayout_record_layout);
        AppInfoUtils.initRefreshLayoutLanguage(this);

        left_back = findViewById(R.id.left_back);
        left_back.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                RecordActivity.this.finish();
            }
        });

        // Title text followed by the user id, styled in two parts
        TextView titleView = findViewById(R.id.title);
        String text1 = LanguageUtil.getString(this, R.string.rddkk_ssstring_game_record_end);
        String text2 = "(ID:" + GameRRS58RRXSAPI.getInstance().getUserId() + ")";
        String text = text1 + text2;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#191919"));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#D13A3D"));
        // The split point is text1.length(). For example, a 6-character title plus "(ID:42)" gives
        // a grey 17dp span over 0..6 and a red 13dp span over 6..13.
        builder.setSpan(greySpan, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(redSpan, text1.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(17, true), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(13, true), text1.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(builder);
        // Must come before setFragmentIndicator below, which reads mFragments[which].
        initFragment();

        recharge = findViewById(R.id.recharge);
        recharge.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_recharge_end));
        withdrawal = findViewById(R.id.withdrawal);
        withdrawal.setText("" + LanguageUtil.getString(this, R.string.rddkk_ssstring_game_record_withdrawal_end));

        // Opens on tab 0, so the recharge fragment is visible first and the recharge tab is styled
        // as selected.
        uodateFragmentButton(index);
        setFragmentIndicator(index);

        recharge.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                index = 0;
                uodateFragmentButton(index);
                setFragmentIndicator(index);
            }
        });

        withdrawal.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                index = 1;
                uodateFragmentButton(index);
                setFragmentIndicator(index);
            }
        });

        initView();

    }

    /**
     * Gives the chosen tab the selected colour and background and the other tab the unselected
     * ones. Any position other than 0 or 1 still overwrites index but leaves both tabs' styles
     * unchanged.
     */
    public void uodateFragmentButton(int position) {
        this.index = position;
        if (position == 0) {
            withdrawal.setTextColor(getResources().getColor(R.color.record_unselected_color));
            withdrawal.setBackgroundResource(R.drawable.drawable_rr_trts_button_style_unselect);
            recharge.setTextColor(getResources().getColor(R.color.record_selected_color));
            recharge.setBackgroundResource(R.drawable.drawable_rr_trts_button_style_select);
        } else if (position == 1) {
            withdrawal.setTextColor(getResources().getColor(R.color.record_selected_color));
            withdrawal.setBackgroundResource(R.drawable.drawable_rr_trts_button_style_select);
            recharge.setTextColor(getResources().getColor(R.color.record_unselected_color));
            recharge.setBackgroundResource(R.drawable.drawable_rr_trts_button_style_unselect);
        }
    }

    private void initFragment() {
        mFragments = new Fragment[2];
        mFragments[0] = getFragmentManager().findFragmentById(R.id.recharge_fragment);
        mFragments[1] = getFragmentManager().findFragmentById(R.id.withdrawal_fragment);
    }

    /**
     * Hides both fragments and shows the chosen one in a single committed transaction, so only
     * that fragment ends up visible. which must be 0 or 1, or the array access throws. The tab
     * styles are then refreshed to match.
     */
    public void setFragmentIndicator(int which) {
        getFragmentManager().beginTransaction()
                .hide(mFragments[0])
                .hide(mFragments[1])
                .show(mFragments[which]).commit();
        uodateFragmentButton(which);
    }

    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
