/*
 * Runs a KYC form screen. On creation it fetches the form items for the configured KYC type and
 * appends one extra item of type 1001. It then fetches region options for every item of type 0,
 * storing each option list on its item and defaulting that item's data to the first region.
 * showCamera and showPicSeleDialog record an item index in postion and obtain a photo or gallery
 * image. That file is uploaded off the main thread, and the returned URL is written into the item
 * at that index. onSubmit validates every item and sends the fields; on success it opens the
 * submit-success screen and finishes. The activity and adapter share dataList, and every change is
 * pushed back through setBaseDataList.
 */
package com.game.forever.lib.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.KycItemTypeBo;
import com.game.forever.lib.listener.OnForeignUploadListener;
import com.game.forever.lib.listener.kys.OnForeignKYCTListener;
import com.game.forever.lib.listener.kys.OnForeignKysListener;
import com.game.forever.lib.listener.kys.OnForeignPostKYCListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.retrofit.model.bo.RegionDataBo;
import com.game.forever.lib.retrofit.model.bo.TemDataBO;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.util.ToastUtils;
import com.game.forever.lib.util.UploadUtil;
import com.game.forever.lib.widget.adapter.KYCItemAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KYCActivity extends Activity {

    /**
     * Request code for the permission request made before opening the gallery picker;
     * onRequestPermissionsResult opens the picker when this request comes back granted.
     */
    private static final int READ_EXTERNAL_STORAGE_VAULE = 1000;
    /**
     * Request code of the camera capture intent; onActivityResult resolves and uploads the
     * captured file, or deletes the pre-created MediaStore row on cancel.
     */
    private static final int TAKE_PHOTO_REQUEST = 1000;
    /**
     * Request code for the permission request made before taking a photo; a grant launches the
     * capture intent from onRequestPermissionsResult.
     */
    private static final int READ_EXTERNAL_STORAGE_CAMERA = 1001;

    private RecyclerView recyclerView;
    private KYCItemAdapter kycItemAdapter;
    private LinearLayoutManager linearLayoutManager;
    RelativeLayout kyc_close;
    /**
     * Index in dataList of the item waiting for an image; set by showCamera or showPicSeleDialog
     * and read when the upload succeeds.
     */
    private int postion;
    /**
     * MediaStore row created before the capture intent so the camera writes into it; later used to
     * find the file path, or deleted if the capture is cancelled.
     */
    private Uri imageUri;
    /**
     * Local path of the image to upload, taken from the picker's compressed output or resolved
     * from imageUri.
     */
    String albumPath = "";
    LocalMedia localMedia = new LocalMedia();
    /**
     * Form items shown by the adapter. The config response replaces the whole list, and onSubmit
     * replaces it with the adapter's list so user edits are read back before validation.
     */
    private List<KycItemTypeBo> dataList = new ArrayList<KycItemTypeBo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_kyc_rds5t_laayout_kyc_layout);
        initView();
    }

    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        kycItemAdapter = new KYCItemAdapter(this, dataList);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);//传递给RecyclerView的layoutManager（布局管理器），RecyclerView需要用这个布局管理器将其子View摆放到合适的位置
        recyclerView.setAdapter(kycItemAdapter);//传递给RecyclerView一个适配器，这是必须传的，另外RecyclerView还能通过Adapter的onCreateViewHolder方法得到Adapter中的ViewHolder的类型，并且帮助我们缓存该ViewHolder的实例。

        //返回
        kyc_close = findViewById(R.id.kyc_close);
        kyc_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取selecter
        configCustomConfig(ReqGGSSUXXURetrofitClientFinal.KYCType);
    }


    //提交数据
    public void onSubmit() {
        // Reads the adapter's list because user input lives there. Items are checked in order, and
        // the first failure shows a toast naming that item and aborts the whole submit.
        dataList = kycItemAdapter.getBaseDataList();
        JSONObject jsonO = new JSONObject();
        boolean fig = true;
        String idNum = "";

        try {
            for (int i = 0;i < dataList.size();i++) {
                KycItemTypeBo itemBo = dataList.get(i);
                if (itemBo != null) {
                    // A required item with empty data fails at once.
                    if (itemBo.isRequired()&&itemBo.getData().equals("")) {//必传/非空
                        ToastUtils.show(this, LanguageUtil.getString(this, R.string.rddkk_ssstring_game_recharge_edit_toast_end)+" "+itemBo.getTitle());
                        fig = false;
                        break;
                    }

                    // The condition reduces to non-empty data, whether required or not; empty
                    // optional items are skipped and are not sent.
                    if ((itemBo.isRequired()&&!itemBo.getData().equals("")||(!itemBo.isRequired()&&!itemBo.getData().equals("")))) {
                        // An item with a prefix box also needs a non-empty prefix, and that prefix
                        // must match the item's own prefix regular expression.
                        if (itemBo.isPrefixBox()&& (itemBo.isPrefixBoxString()==null||itemBo.isPrefixBoxString().equals(""))) {
                            ToastUtils.show(this, LanguageUtil.getString(this, R.string.rddkk_ssstring_game_recharge_edit_toast_end)+" "+itemBo.getTitle());
                            fig = false;
                            break;
                        }

                        if (itemBo.isPrefixBox()&&itemBo.isPrefixBoxString()!= null && !itemBo.isPrefixBoxString().equals("")) {
                            boolean corret = AppInfoUtils.regexCorrect(itemBo.isPrefixBoxString(),itemBo.getPrefixRegularExpression());
                            if (!corret) {
                                ToastUtils.show(this, LanguageUtil.getString(this, R.string.rddkk_ssstring_game_recharge_edit_toast_end)+" "+itemBo.getTitle());
                                fig = false;
                                break;
                            }
                        }

                        // The main value is checked against its regular expression only when one
                        // is given.
                        if (itemBo.getRegularExpression() != null && !itemBo.getRegularExpression().equals("")) {
                            boolean corret = AppInfoUtils.regexCorrect(itemBo.getData(),itemBo.getRegularExpression());
                            if (!corret) {
                                ToastUtils.show(this, LanguageUtil.getString(this, R.string.rddkk_ssstring_game_recharge_edit_toast_end)+" "+itemBo.getTitle());
                                fig = false;
                                break;
                            }
                        }

                        // The sent value is the prefix followed by the data, stored under the
                        // item's oneParam key; for example, prefix "AB" and data "123" give
                        // "AB123".
                        String sendStr = "";
                        if (itemBo.isPrefixBox()) {
                            sendStr += (itemBo.isPrefixBoxString()+itemBo.getData());
                        } else {
                            sendStr += (itemBo.getData());
                        }

                        jsonO.put(itemBo.getOneParam(), sendStr);
                    }

                    // The item keyed idNum is also sent on its own at the top level, whether or
                    // not it went into the field object.
                    if (itemBo.getOneParam().equals("idNum")) {
                       idNum = itemBo.getData();
                    }
                }
            }
        } catch (Exception ex) {
        }

        if (!fig) {
            return;
        }

        // Request body: info holds the field object serialized to a string rather than nested
        // JSON, with idNum alongside it.
        JSONObject jsInput = new JSONObject();
        try {
            jsInput.put("info",jsonO.toString());
            jsInput.put("idNum",idNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("jddd",""+jsInput.toString());
        // Success opens the confirmation screen on the UI thread and finishes this activity, so
        // going back from the confirmation does not return to this form. An error only toasts the
        // server message.
        ReqGGSSUXXURetrofitClient.getInstance().kycInfoStore(this, jsInput.toString(), new OnForeignPostKYCListener() {
            @Override
            public void onSuccess(String beankycResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(KYCActivity.this, KYCSubmitSuccessfullyActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onError(final int code, final String msg) {
                ToastUtils.show(KYCActivity.this,""+msg);
            }
        });
    }

    //更新下拉种类
    public void updateSeletDrop() {
        // Each item of type 0 gets its own region request, carrying its index so the reply updates
        // the right item; the appended type 1001 item never matches.
        for (int i = 0;i < dataList.size();i++) {
            KycItemTypeBo bo = dataList.get(i);
            if (bo != null && bo.getType() == 0) {
                configCustomConfig(bo.getSelectionId(),i);
            }
        }
    }

    //获取大种类
    public void configCustomConfig(int configVersion) {
        Log.d("configCustomConfig:",""+configVersion);
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this,configVersion, new OnForeignKYCTListener() {
            @Override
            public void onSuccess(TemDataBO<KycItemTypeBo> bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response list becomes the shared list. A new item of type 1001 is
                        // appended last before the list goes to the adapter, and only then are
                        // region lists fetched.
                        dataList = bean.getTemDatas();
                        KycItemTypeBo kycItemTypeBo = new KycItemTypeBo();
                        kycItemTypeBo.setType(1001);
                        dataList.add(kycItemTypeBo);
                        kycItemAdapter.setBaseDataList(dataList);
                        updateSeletDrop();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //获取国家地区region
    public void configCustomConfig(int configVersion,int _postion) {
        // Fetches region options for one item by its selection id; the index refers to dataList as
        // it stood when the request was made.
        ReqGGSSUXXURetrofitClient.getInstance().configCustomConfig(this,configVersion, new OnForeignKysListener() {
            @Override
            public void onSuccess(TemDataBO<RegionDataBo> bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<RegionDataBo> dataBoList = new ArrayList<>();
                        dataBoList = bean.getTemDatas();

                        KycItemTypeBo kycItemTypeBo = dataList.get(_postion);
                        // A non-empty reply makes the first region the item's default data and
                        // attaches the full list. An empty reply leaves the item unchanged but
                        // still re-sets the adapter.
                        if (dataBoList != null && dataBoList.size() > 0) {
                            String region = dataBoList.get(0).getRegion();
                            if (kycItemTypeBo != null) {
                                kycItemTypeBo.setData(region);
                            }
                            kycItemTypeBo.setDataList(dataBoList);
                        }
                        dataList.set(_postion,kycItemTypeBo);
                        kycItemAdapter.setBaseDataList(dataList);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //上传图片
    public void uploadFile() {
        // Runs on a worker thread. The dialog helpers post to the main looper themselves, and the
        // success path switches to the UI thread before touching dataList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null path uploads nothing and shows no dialog.
                if (albumPath == null) {
                } else {
                    showLoadingDialog();
                    File file = new File(albumPath);
                    UploadUtil.postFile(ReqGGSSUXXURetrofitClient.url + "/proxy/upload/awsFileSDK", file, new OnForeignUploadListener() {
                        @Override
                        public void onSuccess(String fileUrl) {
                            closeLoadingDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The bounds check drops the result if the list has become
                                    // shorter in the meantime. The item keeps the remote URL as
                                    // its data and the local path as its image file.
                                    if (postion < dataList.size()) {
                                        KycItemTypeBo kycItemTypeBo = dataList.get(postion);
                                        kycItemTypeBo.setData(fileUrl);
                                        kycItemTypeBo.setImageFile(file.getPath());
                                        dataList.set(postion,kycItemTypeBo);
                                        kycItemAdapter.setBaseDataList(dataList);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(final int code, final String msg) {

                            closeLoadingDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String errMsg = LanguageUtil.getString(KYCActivity.this, R.string.rddkk_ssstring_game_up_load_fail_end);
                                    ToastUtils.show(KYCActivity.this, errMsg);
                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }

    //显示进度框
    public void showLoadingDialog() {
        // Posting through a main-looper Handler lets this be called from the upload thread.
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ProgressDialog.getInstance().show(KYCActivity.this);
            }
        });
    }

    //隐藏进度框
    public void closeLoadingDialog() {
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ProgressDialog.getInstance().dismiss(KYCActivity.this);
            }
        });
    }

    //检测权限
    private boolean checkPermissions(String[] permissions) {
        // Stops at the first permission not granted; an empty array counts as all granted.
        for (String permission : permissions) {
            int rs = ContextCompat.checkSelfPermission(this, permission);
            if (rs != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //拍摄图片
    public void showCamera(int _postion) {
        // The target index is stored first, so both the direct path and the permission-result path
        // upload into the same item.
        postion = _postion;
        String[] permissionArrays = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (checkPermissions(permissionArrays)) {
            try {
                // The MediaStore row is created before launch so EXTRA_OUTPUT gives the camera a
                // place to write the full image.
                imageUri = createImageUri(KYCActivity.this);
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, TAKE_PHOTO_REQUEST);
            } catch (Exception e) {

            }
        } else {
            ActivityCompat.requestPermissions(this, permissionArrays, READ_EXTERNAL_STORAGE_CAMERA);
        }
    }

    private Uri createImageUri(Context context) {
        // The millisecond timestamp keeps names distinct between captures.
        String name = "takePhoto" + System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpeg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    //选择图片
    public void showPicSeleDialog(int _postion) {
        // Same permission set as the camera path, but a grant leads to the gallery picker instead.
        postion = _postion;
        String[] permissionArrays = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (checkPermissions(permissionArrays)) {
            try {
                showPicSelectDialog();
            } catch (Exception e) {

            }
        } else {
            ActivityCompat.requestPermissions(this, permissionArrays, READ_EXTERNAL_STORAGE_VAULE);
        }
    }

    //显示选择图片框
    protected void showPicSelectDialog() {
        // Picker setup: at most and at least one image, compressed, with no cropping. Compression
        // matters because onActivityResult uploads only compressed selections.
        new Thread() {
            @Override
            public void run() {
                super.run();
                PictureSelector.create(KYCActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 图片
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例
                        .rotateEnabled(false)// 是否旋转图片 true or false
                        .forResult(188);//结果回调上下文 requestCode
            }
        }.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is examined, so later permissions in the array are not
        // checked here. A denial shows a localized toast and nothing else happens.
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE_VAULE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    showPicSelectDialog();
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, LanguageUtil.getString(this, R.string.rddkk_ssstring_authority_end), Toast.LENGTH_SHORT).show();
                }
                break;
            case READ_EXTERNAL_STORAGE_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        imageUri = createImageUri(KYCActivity.this);
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, TAKE_PHOTO_REQUEST);
                    } catch (Exception e) {

                    }
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, LanguageUtil.getString(this, R.string.rddkk_ssstring_authority_end), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //删除历史图片
    public void delteImageUri(Context context, Uri uri) {
        // Removes the empty MediaStore row left when a capture is cancelled.
        context.getContentResolver().delete(uri, null, null);
    }

    //解析拍照路径
    public String getRealFilePath(Context context, Uri contentUri) {
        String path = null;
        if (contentUri == null) {
            return path;
        }
        // Scheme-less and file URIs carry the path directly, and content URIs are queried for the
        // DATA column. Any other scheme or a missing row yields null.
        if (contentUri.getScheme() == null) {
            path = contentUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(contentUri.getScheme())) {
            path = contentUri.getPath();

        } else if (ContentResolver.SCHEME_CONTENT.equals(contentUri.getScheme())) {

            Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //拍照取消时删除预先创建的图片记录
        if (requestCode == TAKE_PHOTO_REQUEST && resultCode == RESULT_CANCELED) {
            if (imageUri != null) {
                delteImageUri(KYCActivity.this, imageUri);
            }
            return;
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PictureConfig.CHOOSE_REQUEST://图片选择结果回调
                    // Only the first selected item is used, and a selection without compressed
                    // output is ignored.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() <= 0) {
                        return;
                    }
                    LocalMedia media;//单张 photo or video 根据你选择图片类型即可
                    try {
                        media = PictureSelector.obtainMultipleResult(data).get(0);
                        localMedia = media;

                        if (localMedia != null) {
                            if (localMedia.isCompressed()) {
                                albumPath = localMedia.getCompressPath();
                                //地址
                                uploadFile();
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                case TAKE_PHOTO_REQUEST:
                    // The capture was written to imageUri, so the path is resolved from it rather
                    // than from the result intent.
                    String th = getRealFilePath(this, imageUri);
                    albumPath = th;

                    uploadFile();
                    break;
                default:
                    break;
            }
        }
    }

    private String getCompressPath() {
        // Builds a directory path under external storage and returns it whether or not mkdirs
        // created the directory.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/PictureSelector/image/";

        File file = new File(filePath);
        if (!file.mkdirs()) {

        }
        return filePath;
    }

    /**
     * Replaces only this activity's reference; the adapter is not updated.
     */
    public void setDataList(List<KycItemTypeBo> _dataList) {
        dataList = _dataList;
    }
}
