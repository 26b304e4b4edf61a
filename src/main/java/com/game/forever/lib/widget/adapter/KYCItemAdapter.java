/*
 * Builds the rows of a KYC form in a RecyclerView from a list of KycItemTypeBo items, choosing one
 * layout and holder per item type: dropdown, text input, picture upload, date picker and a submit
 * button. Each bind reads the item at its position and attaches listeners that write the user's
 * choice back into that same item, set it into the list at that position and hand the whole list
 * to the KYCActivity. Popup rows also call notifyItemChanged so the row rebinds with the new
 * value, while text rows store on each focused keystroke without rebinding. Picture and submit
 * rows do not write data here; they call the activity's camera, picture dialog or submit methods.
 * State shared across rows is the list itself, the adapter-wide selectIndex, the two popup fields
 * and the activity window's alpha, which is dimmed while the date popup is open.
 */
package com.game.forever.lib.widget.adapter;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.game.forever.lib.R;
import com.game.forever.lib.base.KycItemTypeBo;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.OnKYCDateListener;
import com.game.forever.lib.listener.kys.OnForeignKysItemListener;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.widget.KYCActivity;
import com.game.forever.lib.widget.KYSDatePopupWindow;
import com.game.forever.lib.widget.KYSPopupWindow;

import java.io.File;
import java.util.List;

public class KYCItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "KYCItemAdapter";
    //0 下拉  1 输入  2 上传图片 3 时间选择器  1001 提交
    public static final int UploadPic = 2;
    /**
     * These codes are compared with KycItemTypeBo.getType(), which getItemViewType returns
     * unchanged, so an item's type alone picks both its layout and its holder class.
     */
    public static final int DropDownInputType = 0;
    public static final int EditType = 1;
    public static final int DataTime = 3;
    public static final int SUBMIT = 1001;
    /**
     * The activity is both the context for popups and the receiver of every change: edits hand it
     * the whole list, and taps call its submit, camera and picture dialog methods.
     */
    private KYCActivity kycActivity;
    /**
     * Items in this list are changed in place by the bind callbacks, and getBaseDataList returns
     * this same instance.
     */
    private List<KycItemTypeBo> baseDataList;
    /**
     * Holds the latest dropdown popup so the selection callback can dismiss it; a new one replaces
     * it on every tap.
     */
    private KYSPopupWindow mWindow;
    /**
     * One index for the whole adapter: whatever was picked last in any dropdown row is the
     * starting selection passed to the next dropdown popup, whichever row opens it.
     */
    private int selectIndex = 0;
    /**
     * Reassigned on each tap of a date row and set back to null once a date has been chosen.
     */
    private KYSDatePopupWindow kysDatePopupWindow;

    public KYCItemAdapter(KYCActivity kycActivity, List<KycItemTypeBo> baseDataList) {
        this.kycActivity = kycActivity;
        this.baseDataList = baseDataList;
    }

    /**
     * Returns the item's own type code, so only the five codes declared above get a layout in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return baseDataList.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each layout is inflated with attachToRoot false so RecyclerView can attach it itself; a
        // code not listed in the switch leaves it and reaches the null return.
        switch (viewType) {
            case SUBMIT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_kyc_rds5t_laayout_kyc_item_submit_layout, parent, false);
                return new ViewSubmitHolder(view);
            case DataTime:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_kyc_rds5t_laayout_kyc_date_layout, parent, false);
                return new ViewDateHolder(view);
            case UploadPic:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_kyc_rds5t_laayout_kyc_up_pc_layout, parent, false);
                return new ViewUploadPicHolder(view);
            case EditType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_kyc_rds5t_laayout_kyc_edit_layout, parent, false);
                return new ViewEditHolder(view);
            case DropDownInputType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_kyc_rds5t_laayout_kyc_item_layout, parent, false);
                return new ViewHolder(view);
            default:
                break;
        }
        return null;
    }

    /**
     * Dims or restores the whole activity window by writing the alpha into its layout attributes;
     * 0.8 is used while the date popup is shown and 1 restores full opacity.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = kycActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        kycActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class made in onCreateViewHolder; all five classes extend
        // RecyclerView.ViewHolder directly, so the order of these tests does not change which
        // branch runs.
        if (holder instanceof ViewSubmitHolder) {
            ViewSubmitHolder viewHolder = (ViewSubmitHolder) holder;
            // The label text comes from LanguageUtil rather than the layout, and the click is
            // routed to the activity's onSubmit.
            viewHolder.submit.setText("" + LanguageUtil.getString(kycActivity, R.string.rddkk_ssstring_game_submit_end));
            viewHolder.submit.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    kycActivity.onSubmit();
                }
            });
        } else if (holder instanceof ViewDateHolder) {
            KycItemTypeBo kycItemTypeBo = baseDataList.get(position);
            if (kycItemTypeBo != null) {
                ViewDateHolder viewHolder = (ViewDateHolder) holder;
                viewHolder.title.setText("" + kycItemTypeBo.getTitle());
                viewHolder.status_value.setText("" + kycItemTypeBo.getData());
                if (kycItemTypeBo.isRequired()) {
                    viewHolder.necessary.setText("*");
                } else {
                    viewHolder.necessary.setText("");
                }

                // With no date stored the value text is empty, and the hint shows the tips string
                // when isTips is set, otherwise no hint.
                if (!kycItemTypeBo.getData().equals("")) {
                    viewHolder.status_value.setText("" + kycItemTypeBo.getData());
                } else {
                    if (kycItemTypeBo.isTips()) {
                        viewHolder.status_value.setHint("" + kycItemTypeBo.getTips());
                    } else {
                        viewHolder.status_value.setHint("");
                    }
                }

                viewHolder.status_layout.setOnClickListener(new OnForeignMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // A new popup is built on every tap and kept in the field so onSuccess can
                        // dismiss it and clear the reference.
                        kysDatePopupWindow = new KYSDatePopupWindow(kycActivity, kycItemTypeBo.getTips(), new OnKYCDateListener() {
                            @Override
                            public void onSuccess(String data) {
                                // The chosen date goes into the item, the item back into the list
                                // at this bind's position and the list to the activity;
                                // notifyItemChanged then rebinds the row so status_value shows the
                                // date.
                                kycItemTypeBo.setData(data);
                                baseDataList.set(position, kycItemTypeBo);
                                kycActivity.setDataList(baseDataList);
                                notifyItemChanged(position);
                                if (kysDatePopupWindow != null) {
                                    kysDatePopupWindow.dismiss();
                                    kysDatePopupWindow = null;
                                }
                                bgAlpha(1f);
                            }

                            @Override
                            public void onError(int code, String errorMsg) {

                            }
                        });
                        // The popup is centred on the decor view before the window dims to 0.8;
                        // the dismiss listener restores alpha 1 however the popup closes, not only
                        // after a date is picked.
                        kysDatePopupWindow.showAtLocation(kycActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        bgAlpha(0.8f);
                        kysDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bgAlpha(1f);
                            }
                        });
                    }
                });

            }
        } else if (holder instanceof ViewUploadPicHolder) {
            KycItemTypeBo kycItemTypeBo = baseDataList.get(position);
            if (kycItemTypeBo != null) {
                ViewUploadPicHolder viewHolder = (ViewUploadPicHolder) holder;
                viewHolder.title.setText("" + kycItemTypeBo.getTitle());
                if (kycItemTypeBo.isRequired()) {
                    viewHolder.necessary.setText("*");
                } else {
                    viewHolder.necessary.setText("");
                }
                if (kycItemTypeBo.isTips()) {
                    viewHolder.tips.setText("" + kycItemTypeBo.getTips());
                } else {
                    viewHolder.tips.setText("");
                }

                // A non-empty data value means a picture has been chosen; the image itself is
                // loaded from the getImageFile path as a file Uri, not from data.
                if (!kycItemTypeBo.getData().equals("")) {
                    viewHolder.simpleDraweeView.setImageURI(Uri.fromFile(new File(kycItemTypeBo.getImageFile())));
                } else if (!kycItemTypeBo.getPic().equals("")){
                    // pic is parsed as an int: 1 shows img_7, and any other number shows img_5
                    // when the item is flagged with isError, otherwise img_6; a non-numeric pic
                    // throws NumberFormatException here.
                    if (Integer.parseInt(kycItemTypeBo.getPic()) == 1) {
                        viewHolder.simpleDraweeView.setImageResource(R.drawable.res_tt_dre_rr_kyc_img_7);
                    } else {
                       if(kycItemTypeBo.isError()){
                        viewHolder.simpleDraweeView.setImageResource(R.drawable.res_tt_dre_rr_kyc_img_5);
                       }else {
                        viewHolder.simpleDraweeView.setImageResource(R.drawable.res_tt_dre_rr_kyc_img_6);
                       }

                    }
                } else {
                    // Neither a picture nor a placeholder: a recycled row shows none either.
                    viewHolder.simpleDraweeView.setImageDrawable(null);
                }
                viewHolder.simpleDraweeView.setOnClickListener(new OnForeignMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // Tap routing follows the same pic value: 1 opens the camera for this
                        // position, and any other value, empty included, opens the picture
                        // selection dialog. For example, pic "2" with isError set shows img_5 and
                        // a tap opens the dialog.
                        if (!kycItemTypeBo.getPic().equals("")) {
                            if (Integer.parseInt(kycItemTypeBo.getPic()) == 1) {
                                kycActivity.showCamera(position);
                            } else {
                                kycActivity.showPicSeleDialog(position);
                            }
                        } else {
                            kycActivity.showPicSeleDialog(position);
                        }

                    }
                });
            }
        } else if (holder instanceof ViewEditHolder) {
            KycItemTypeBo kycItemTypeBo = baseDataList.get(position);
            if (kycItemTypeBo != null) {
                ViewEditHolder viewHolder = (ViewEditHolder) holder;
                viewHolder.title.setText("" + kycItemTypeBo.getTitle());
                if (kycItemTypeBo.isRequired()) {
                    viewHolder.necessary.setText("*");
                } else {
                    viewHolder.necessary.setText("");
                }
                // The prefix field is shown only when the item asks for a prefix box, but its text
                // and focus handling are set up either way.
                if (kycItemTypeBo.isPrefixBox()) {
                    viewHolder.prefix_edit.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.prefix_edit.setVisibility(View.GONE);
                }

                // A row rebound while focused still has the watchers of its last bind; they go
                // before any text is set, so they never write into the item it showed before.
                viewHolder.name_edit.removeTextChangedListener(viewHolder.nameWatcher);
                viewHolder.prefix_edit.removeTextChangedListener(viewHolder.prefixWatcher);
                viewHolder.prefix_edit.setText("" + kycItemTypeBo.getPrefixBoxString());

                if (kycItemTypeBo.isTips()) {
                    viewHolder.name_edit.setHint("" + kycItemTypeBo.getTips());
                } else {
                    viewHolder.name_edit.setHint("");
                }

                // A null or empty data value clears the field, so a recycled row never keeps the
                // text of the item it showed before.
                if (kycItemTypeBo.getData() != null && !kycItemTypeBo.getData().equals("")) {
                    viewHolder.name_edit.setText("" + kycItemTypeBo.getData());
                } else {
                    viewHolder.name_edit.setText("");
                }

                // Watchers are attached only while the field has focus, so rebinding does not write back
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("textWatcher", "" + holder.getAdapterPosition());
                        // Only edits made while the field has focus are stored. The text is
                        // trimmed first, so typing "  abc " leaves "abc" in the item while the
                        // field still shows the spaces.
                        if (viewHolder.name_edit.hasFocus()) {
                            kycItemTypeBo.setData(s.toString().trim());
                            // Passing the list after each keystroke keeps the activity in step; no
                            // notifyItemChanged is called, so the row is not rebound while the
                            // user types.
                            baseDataList.set(position, kycItemTypeBo);
                            kycActivity.setDataList(baseDataList);
                        }
                    }
                };
                // setOnFocusChangeListener replaces the previous listener. A recycled holder
                // therefore adds and removes only this bind's watcher, at once if it has the focus.
                viewHolder.nameWatcher = textWatcher;
                if (viewHolder.name_edit.hasFocus()) {
                    viewHolder.name_edit.addTextChangedListener(textWatcher);
                }
                viewHolder.name_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            viewHolder.name_edit.addTextChangedListener(textWatcher);
                            Log.e("addTextChanged", "" + position);
                        } else {
                            viewHolder.name_edit.removeTextChangedListener(textWatcher);
                            Log.e("removeTextChanged", "" + position);
                        }
                    }
                });

                TextWatcher textWatcher1 = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("textWatcher", "" + holder.getAdapterPosition());
                        if (viewHolder.prefix_edit.hasFocus()) {
                            // The prefix follows the same rule: only focused edits reach
                            // setPrefixBoxString, and they are trimmed first.
                            kycItemTypeBo.setPrefixBoxString(s.toString().trim());
                            baseDataList.set(position, kycItemTypeBo);
                            kycActivity.setDataList(baseDataList);
                        }
                    }
                };
                // Stored on the holder so the next bind of this holder can remove it before
                // writing new text.
                viewHolder.prefixWatcher = textWatcher1;
                if (viewHolder.prefix_edit.hasFocus()) {
                    viewHolder.prefix_edit.addTextChangedListener(textWatcher1);
                }
                viewHolder.prefix_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            viewHolder.prefix_edit.addTextChangedListener(textWatcher1);
                            Log.e("addTextChanged", "" + position);
                        } else {
                            viewHolder.prefix_edit.removeTextChangedListener(textWatcher1);
                            Log.e("removeTextChanged", "" + position);
                        }
                    }
                });

                // The watcher is attached only while name_edit has focus, so the item is cleared
                // here too.
                viewHolder.close.setOnClickListener(new OnForeignMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        viewHolder.name_edit.setText("");
                        kycItemTypeBo.setData("");
                    }
                });
            }
        } else if (holder instanceof ViewHolder) {
            KycItemTypeBo kycItemTypeBo = baseDataList.get(position);
            if (kycItemTypeBo != null) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.title.setText("" + kycItemTypeBo.getTitle());
                viewHolder.status_value.setText("" + kycItemTypeBo.getData());
                if (kycItemTypeBo.isRequired()) {
                    viewHolder.necessary.setText("*");
                } else {
                    viewHolder.necessary.setText("");
                }
                // The options read here go to each new popup, together with the adapter-wide
                // selectIndex as the starting selection.
                List dataList = kycItemTypeBo.getDataList();
                viewHolder.status_layout.setOnClickListener(new OnForeignMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        mWindow = new KYSPopupWindow(kycActivity, selectIndex, dataList, new OnForeignKysItemListener() {
                            @Override
                            public void onIemSuccess(String data, int index) {
                                // The picked index becomes the adapter-wide selection and the text
                                // goes into the item and the list; notifyItemChanged rebinds the
                                // row so status_value shows the choice before the popup is
                                // dismissed.
                                selectIndex = index;
                                kycItemTypeBo.setData(data);
                                baseDataList.set(position, kycItemTypeBo);
                                kycActivity.setDataList(baseDataList);
                                notifyItemChanged(position);
                                mWindow.dismiss();
                            }
                        });
                        // The popup's width is the status area's current width plus dip2px of 3
                        // dp; for example, 600 + 6 = 606 px when dip2px returns 6.
                        float height = viewHolder.status_layout.getWidth()  + AppInfoUtils.dip2px(kycActivity, 3.0F);
                        mWindow.setWidth((int) height);
                        // The horizontal offset is a third of the gap between the measured content
                        // width and the status area, less dip2px of 78 dp. With content 660 and
                        // area 600, 60 / 3 = 20, and if dip2px returns 156 the offset is 20 - 156
                        // = -136; the division is integer, so a gap of 65 gives 21.
                        int abs = Math.abs(mWindow.getContentView().getMeasuredWidth() - viewHolder.status_layout.getWidth()) / 3 - AppInfoUtils.dip2px(kycActivity, 78.0F);
                        PopupWindowCompat.showAsDropDown(mWindow, viewHolder.status_layout, abs, 0, Gravity.START);
                    }
                });

            }
        }
    }

    //设置列表
    public void setBaseDataList(List<KycItemTypeBo> baseDataList) {
        // Swaps the list reference and rebinds every row from the new list.
        this.baseDataList = baseDataList;
        notifyDataSetChanged();
    }

    public List<KycItemTypeBo> getBaseDataList() {
        // Returns the list the bind callbacks edit in place, not a copy.
        return baseDataList;
    }

    @Override
    public int getItemCount() {
        // The submit row is counted like any other item; it appears only if the list holds an item
        // of type 1001.
        return baseDataList.size();
    }

    /**
     * Holder for date rows; status_layout is the tap target that opens the date popup and
     * status_value shows the chosen date or the hint.
     */
    public class ViewDateHolder extends RecyclerView.ViewHolder {
        private TextView title, necessary, status_value;
        private RelativeLayout status_layout;

        public ViewDateHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            necessary = itemView.findViewById(R.id.necessary);
            status_value = itemView.findViewById(R.id.status_value);
            status_layout = itemView.findViewById(R.id.status_layout);
        }
    }

    /**
     * Holds the title, the required marker, the tips text and the Fresco SimpleDraweeView that
     * shows either the chosen picture or a placeholder and opens the camera or dialog when tapped.
     */
    public class ViewUploadPicHolder extends RecyclerView.ViewHolder {
        private TextView title, necessary, tips;
        private SimpleDraweeView simpleDraweeView;

        public ViewUploadPicHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            necessary = itemView.findViewById(R.id.necessary);
            tips = itemView.findViewById(R.id.tips);
            simpleDraweeView = itemView.findViewById(R.id.upload_front_id_card);
        }
    }

    /**
     * nameWatcher and prefixWatcher keep the watchers of the last bind so the next bind of this
     * holder can detach them before it writes new text.
     */
    public class ViewEditHolder extends RecyclerView.ViewHolder {
        private TextView title, necessary, status_value;
        private EditText prefix_edit;
        private EditText name_edit;
        private TextWatcher nameWatcher, prefixWatcher;

        private ImageView close;

        public ViewEditHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            status_value = itemView.findViewById(R.id.status_value);
            necessary = itemView.findViewById(R.id.necessary);
            prefix_edit = itemView.findViewById(R.id.prefix_edit);
            name_edit = itemView.findViewById(R.id.name_edit);
            close = itemView.findViewById(R.id.close);

        }
    }

    /**
     * Only the submit button is bound; this row reads nothing from its item.
     */
    public class ViewSubmitHolder extends RecyclerView.ViewHolder {
        private TextView submit;

        public ViewSubmitHolder(@NonNull View itemView) {
            super(itemView);
            submit = itemView.findViewById(R.id.submit);
        }
    }

    /**
     * Holder for dropdown rows; it looks up the same view ids as the date holder, but its tap
     * opens KYSPopupWindow anchored below status_layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title, necessary, status_value;
        private RelativeLayout status_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            necessary = itemView.findViewById(R.id.necessary);
            status_value = itemView.findViewById(R.id.status_value);
            status_layout = itemView.findViewById(R.id.status_layout);
        }
    }
}
