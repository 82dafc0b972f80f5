/*
 * Screen for creating a room or editing an existing one, chosen by whether the launching intent
 * carries a roomManageBean extra. onCreate fetches the region list; when editing, it chains a
 * second request for the room's details, which fills the name, region and dinner-code state. The
 * region and code-mode pickers each use a record/result index pair, so a choice in the dialog
 * sticks only on confirm. The chosen dinner-code mode drives dinnerCodeTypeSet. That method may
 * show an existing code or offer a scan, which returns through onActivityResult, is checked by
 * checkScanContent and is shown by setScanCode. saveRoomInfo posts the collected fields and
 * finishes with RESULT_OK on success.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.QRCodeBean;
import com.lanrobex.app.data.bean.RoomDeatilsBean;
import com.lanrobex.app.data.bean.RoomManageBean;
import com.lanrobex.app.data.bean.RoomRegionBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.widget.UrlEncodeUtil;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomAddEditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_region)
    LinearLayout llRegion;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.ll_dinnercode)
    LinearLayout llDinnercode;
    @BindView(R.id.tv_dinnercode)
    TextView tvDinnercode;

    @BindView(R.id.ll_scancode)
    LinearLayout llScancode;
    @BindView(R.id.iv_codeimg)
    ImageView ivCodeimg;
    @BindView(R.id.tv_codecontrol)
    TextView tvCodecontrol;

    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * True when no roomManageBean extra was passed. In that case setDinnerCode never asks for
     * confirmation and getInfos skips the detail request.
     */
    private boolean roomAddNow = false;
    /**
     * Id of the room being edited, taken from the detail response. It stays empty when adding, and
     * checkScanContent copies it onto a newly checked QR bean only when it is non-empty.
     */
    private String currentEditRoomId = "";
    /**
     * Dinner-code state for the room. It is built from the detail response when editing and
     * replaced by the server's answer after a scan. In add mode it stays null until a scan is
     * accepted.
     */
    private QRCodeBean currentQRCodeBean;
    /**
     * Each picker keeps two indices: the ...ResultIndex is the committed choice, and the record...
     * index follows the selected row while the dialog is open. Confirm copies record into result;
     * cancel or back resets record to result.
     */
    private int regionResultIndex;
    private int recordRegionIndex;

    /**
     * Committed dinner-code mode, used as the index into codeStringArray and sent as
     * RestaurantCodeType on save. dinnerCodeTypeSet shows a code area only for 1 and 2, and save
     * demands a bound code for 2.
     */
    private int codeResultIndex;
    private int recordCodeIndex;

    /**
     * Labels indexed by codeResultIndex; their order must match the mode numbers that
     * dinnerCodeTypeSet and the save check test.
     */
    String[] codeStringArray = new String[]{"无", "随机生成", "绑定已有二维码"};

    /**
     * Filled by getInfos. regionResultIndex points into this list, and saveRoomInfo reads the
     * region id at that position.
     */
    private ArrayList<RoomRegionBean> regionBeanArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roomadd);
        ButterKnife.bind(this);
        // A null extra means add mode; otherwise the bean's id selects the room whose details are
        // loaded.
        RoomManageBean roomManageBean = (RoomManageBean) getIntent().getSerializableExtra("roomManageBean");
        TextView tvTitle = initToolbar(toolbar).findViewById(butterknife.R.id.title);
        if (roomManageBean == null) {
            roomAddNow = true;
            tvTitle.setText("新增房台");
            // With an empty id, add mode makes getInfos load only the regions.
            getInfos("");
        } else {
            tvTitle.setText("编辑房台");
            getInfos(roomManageBean.getId());
        }

        llRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKeyBoard();
                // With no regions loaded the picker is not shown, and saving stays blocked because
                // tvRegion remains empty.
                if (regionBeanArrayList.size() > 0) {
                    ArrayList<String> stringList = new ArrayList<>();
                    for (int i = 0; i < regionBeanArrayList.size(); i++) {
                        stringList.add(regionBeanArrayList.get(i).getRegionName());
                    }
                    final String[] stringArray = stringList.toArray(new String[stringList.size()]);
                    // Start the dialog's tracking index from the committed choice, so cancelling
                    // leaves regionResultIndex as it was.
                    recordRegionIndex = regionResultIndex;
                    new AlertDialog.Builder(RoomAddEditActivity.this).setTitle("请选择区域").setPositiveButton("确认", (dialog, which) -> {
                        regionResultIndex = recordRegionIndex;
                        tvRegion.setText(stringArray[regionResultIndex]);
                    }).setOnKeyListener((dialog, keyCode, event) -> {
                        // Back closes the dialog without a button callback, so the tracked index
                        // is reset here. The repeat-count check skips auto-repeat events, and
                        // returning false lets the dialog still handle the key and close.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordRegionIndex = regionResultIndex;
                        }
                        return false;
                    }).setNegativeButton("取消", (dialog, which) -> recordRegionIndex = regionResultIndex).setSingleChoiceItems(stringArray, regionResultIndex, (dialog, which) -> recordRegionIndex = which).show();
                } else {
                    ToastUtil.show("未查询到区域");
                }
            }
        });

        // Hidden with no listener by default. Only when Constant.hasRoomDinnerConsume is set does
        // the row appear, and its visibility also decides whether save checks for a bound code.
        llDinnercode.setVisibility(View.GONE);
        llDinnercode.setOnClickListener(null);
        if (Constant.hasRoomDinnerConsume) {
            llDinnercode.setVisibility(View.VISIBLE);
            llDinnercode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintKeyBoard();
                    recordCodeIndex = codeResultIndex;
                    new AlertDialog.Builder(RoomAddEditActivity.this).setTitle("点餐码设置").setPositiveButton("确认", (dialog, which) -> {
                        codeResultIndex = recordCodeIndex;
                        // Runs even when the choice is unchanged, re-rendering the code area from
                        // the current state.
                        setDinnerCode(codeResultIndex);
                    }).setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordCodeIndex = codeResultIndex;
                        }
                        return false;
                    }).setNegativeButton("取消", (dialog, which) -> recordCodeIndex = codeResultIndex).setSingleChoiceItems(codeStringArray, codeResultIndex, (dialog, which) -> recordCodeIndex = which).show();
                }
            });
        }

        tvSave.setOnClickListener(v -> {
            // Checks run in order: region text, then the trimmed name, then a bound code when the
            // dinner-code row is visible and mode 2 is committed. The last check compares
            // tvCodecontrol with the label dinnerCodeTypeSet writes when no code is bound;
            // setScanCode replaces that label only when it can show a code image.
            if (TextUtils.isEmpty(tvRegion.getText().toString())) {
                ToastUtil.show("请选择区域");
                return;
            }
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                ToastUtil.show("请输入房台名称");
                return;
            }
            if (llDinnercode.getVisibility() == View.VISIBLE) {
                if (codeResultIndex == 2) {
                    String qrcode2Message = tvCodecontrol.getText().toString();
                    if (qrcode2Message.equals("扫码绑定")) {
                        ToastUtil.show("请绑定二维码");
                        return;
                    }
                }
            }
            saveRoomInfo();
        });
    }

    /**
     * Add mode applies the mode directly. In edit mode, moving from a stored nonzero type to a
     * different one first asks for confirmation; confirming renders with isNotAdd true, and
     * cancelling restores the stored type. Example: stored 1 and picked 2 shows the dialog, while
     * stored 0 and picked 2 applies at once with isNotAdd false. It reads currentQRCodeBean, which
     * getInfos builds from the detail response.
     */
    private void setDinnerCode(int index) {
        if (roomAddNow) {
            dinnerCodeTypeSet(index, false);
        } else {
            if (currentQRCodeBean.getRestaurantCodeType() != index && currentQRCodeBean.getRestaurantCodeType() != 0) {
                new MaterialDialog.Builder(RoomAddEditActivity.this).title("点餐码切换模式，原点餐码会失效，确认切换？").positiveText("确认").negativeText("取消").canceledOnTouchOutside(false).onPositive((dialog, which) -> {
                    dinnerCodeTypeSet(index, true);
                }).onNegative((dialog, which) -> {
                    // Cancel must revert both the committed index and the display, because the
                    // picker's confirm handler already overwrote codeResultIndex.
                    codeResultIndex = currentQRCodeBean.getRestaurantCodeType();
                    dinnerCodeTypeSet(codeResultIndex, false);
                    dialog.dismiss();
                }).show();
            } else {
                dinnerCodeTypeSet(index, false);
            }
        }
    }

    /**
     * Renders the code area for one mode. It first hides the area and drops its listeners, then
     * shows it for mode 1 (only when isNotAdd is false and a QR bean exists) or for mode 2.
     * isNotAdd true means a switch was just confirmed, so stored code data is ignored: mode 2
     * offers a fresh scan and mode 1 stays hidden. Any other index leaves the area hidden.
     */
    private void dinnerCodeTypeSet(int index, boolean isNotAdd) {
        tvDinnercode.setText(codeStringArray[index]);
        llScancode.setVisibility(View.GONE);
        ivCodeimg.setOnClickListener(null);
        tvCodecontrol.setOnClickListener(null);

        if (index == 1 && !isNotAdd && currentQRCodeBean != null) {
            llScancode.setVisibility(View.VISIBLE);
            // The image URL is domain plus path, and this branch copies that same URL; setScanCode
            // instead copies the bean's separate QR code URL.
            final String codeUrl = currentQRCodeBean.getImageDomain() + currentQRCodeBean.getQRCodePath();
            Glide.with(this).load(codeUrl).into(ivCodeimg);
            tvCodecontrol.setTextColor(0xFF00C08C);
            tvCodecontrol.setText("复制链接");
            tvCodecontrol.setOnClickListener(v -> {
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label", codeUrl);
                myClipboard.setPrimaryClip(myClip);
                ToastUtil.show("复制成功");
            });
        }

        if (index == 2) {
            if (isNotAdd) {
                llScancode.setVisibility(View.VISIBLE);
                ivCodeimg.setImageResource(R.mipmap.icon_bigsao);
                tvCodecontrol.setTextColor(0xFF777777);
                tvCodecontrol.setText("扫码绑定");
                ivCodeimg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intentScan = new Intent(RoomAddEditActivity.this, FullScreenScanActivity.class);
                        // Request code 1000 is the only one onActivityResult handles.
                        startActivityForResult(intentScan, 1000);
                    }
                });
            } else {
                llScancode.setVisibility(View.VISIBLE);
                // With no bean or no stored restaurant code, offer a scan; otherwise show the
                // bound code through setScanCode.
                if (currentQRCodeBean == null || TextUtils.isEmpty(currentQRCodeBean.getRestaurantCode())) {
                    ivCodeimg.setImageResource(R.mipmap.icon_bigsao);
                    tvCodecontrol.setTextColor(0xFF777777);
                    tvCodecontrol.setText("扫码绑定");
                    ivCodeimg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            Intent intentScan = new Intent(RoomAddEditActivity.this, FullScreenScanActivity.class);
                            startActivityForResult(intentScan, 1000);
                        }
                    });
                } else {
                    setScanCode();
                }
            }
        }
    }

    /**
     * Loads the regions first. Only in edit mode does it request the room details, from inside the
     * success callback, so the region list is complete before the room's region id is matched
     * against it. The loading indicator stays up until the last request finishes or either request
     * fails.
     */
    private void getInfos(String roomId) {
        showLoading();
        NetClient.postJsonAsyn("PCGetRoomRegionList", new HashMap<>(new HashMap<String, String>()), new NetClient.ResultCallback<BaseResult<List<RoomRegionBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<RoomRegionBean>, String, String> result) {
                // Cleared before refilling so a repeated load does not duplicate entries; null or
                // empty data leaves the picker empty.
                regionBeanArrayList.clear();
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    regionBeanArrayList.addAll(result.getData());
                }
                if (roomAddNow) {
                    hideLoading();
                } else {
                    Map<String, String> tempMap = new HashMap<>();
                    tempMap.put("ID", roomId);
                    NetClient.postJsonAsyn("PCFindRoomInfo", tempMap, new NetClient.ResultCallback<BaseResult<RoomDeatilsBean, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<RoomDeatilsBean, String, String> result) {
                            hideLoading();
                            if (result != null && result.getData() != null) {
                                RoomDeatilsBean roomDeatil = result.getData();
                                RoomDeatilsBean.RoomInfoBean roomInfoBean = roomDeatil.getRoomInfo();
                                RoomRegionBean regionBean = null;
                                // regionIndex is applied only when a match is found, so an unknown
                                // region id leaves tvRegion blank and saving blocked until the
                                // user picks one.
                                int regionIndex = 0;
                                int regionCount = regionBeanArrayList.size();
                                if (roomInfoBean != null) {
                                    if (regionCount > 0) {
                                        for (int i = 0; i < regionBeanArrayList.size(); i++) {
                                            RoomRegionBean roomRegionBean = regionBeanArrayList.get(i);
                                            if (roomInfoBean.getRegionID().equals(roomRegionBean.getId())) {
                                                regionBean = roomRegionBean;
                                                regionIndex = i;
                                                break;
                                            }
                                        }
                                    }

                                    etName.setText(roomInfoBean.getRoomName());
                                    // Puts the cursor at the end of the loaded name.
                                    etName.setSelection(etName.getText().toString().length());
                                    if (regionBean != null) {
                                        regionResultIndex = regionIndex;
                                        tvRegion.setText(regionBean.getRegionName());
                                    }
                                    // Committing the stored type as the current mode means the
                                    // later setDinnerCode call sees index equal to the stored type
                                    // and shows no switch prompt.
                                    codeResultIndex = roomInfoBean.getRestaurantCodeType();
                                    // Collects the image domain, code path, copyable URL, bound
                                    // code, type and room id in one object, which setDinnerCode,
                                    // setScanCode and saveRoomInfo all read.
                                    currentQRCodeBean = new QRCodeBean();
                                    currentQRCodeBean.setImageDomain(roomDeatil.getImageDomain());
                                    currentQRCodeBean.setQRCodePath(roomInfoBean.getRestaurantCodePath());
                                    currentQRCodeBean.setQrCodeUrl(roomInfoBean.getQRCodeUrl());
                                    currentQRCodeBean.setRestaurantCode(roomInfoBean.getRestaurantCode());
                                    currentQRCodeBean.setRestaurantCodeType(roomInfoBean.getRestaurantCodeType());
                                    currentQRCodeBean.setCurrentEditRoomId(roomInfoBean.getId());
                                    currentEditRoomId = roomInfoBean.getId();
                                }
                                setDinnerCode(codeResultIndex);
                            }
                        }

                        @Override
                        public void onFailure(int code, String errorMsg) {
                            hideLoading();
                            ToastUtil.show(errorMsg);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * Sends the scanned code number to the server. On success the returned bean replaces
     * currentQRCodeBean, receives the edited room's id when there is one and the scanned number as
     * its restaurant code, and is shown via setScanCode. A result without data changes nothing and
     * shows no message.
     */
    private void checkScanContent(String transeToServerCode) {
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("QRCodeNumber", transeToServerCode);
        showLoading();
        NetClient.postJsonAsyn("CheckQRCodeNumber", tempMap, new NetClient.ResultCallback<BaseResult<QRCodeBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<QRCodeBean, String, String> result) {
                hideLoading();
                if (result != null && result.getData() != null) {
                    currentQRCodeBean = result.getData();
                    if (!TextUtils.isEmpty(currentEditRoomId)) {
                        currentQRCodeBean.setCurrentEditRoomId(currentEditRoomId);
                    }
                    // Stores the number that was sent, since saveRoomInfo posts it as
                    // RestaurantCode.
                    currentQRCodeBean.setRestaurantCode(transeToServerCode);
                    setScanCode();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Shows the bound code image and a copy action only when both the domain and the path are
     * non-empty. Otherwise the area is visible with no listeners, and the image and label keep
     * what they showed before.
     */
    private void setScanCode() {
        llScancode.setVisibility(View.VISIBLE);
        ivCodeimg.setOnClickListener(null);
        tvCodecontrol.setOnClickListener(null);
        if (!TextUtils.isEmpty(currentQRCodeBean.getImageDomain()) && !TextUtils.isEmpty(currentQRCodeBean.getQRCodePath())) {
            final String codeUrl = currentQRCodeBean.getImageDomain() + currentQRCodeBean.getQRCodePath();
            Glide.with(this).load(codeUrl).into(ivCodeimg);
            tvCodecontrol.setTextColor(0xFF00C08C);
            tvCodecontrol.setText("复制链接");
            tvCodecontrol.setOnClickListener(v -> {
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The bean is read at click time, so after a later scan the newest bean's URL is
                // copied.
                ClipData myClip = ClipData.newPlainText("Label", currentQRCodeBean.getQrCodeUrl());
                myClipboard.setPrimaryClip(myClip);
                ToastUtil.show("复制成功");
            });
        }
    }

    /**
     * Posts the region id, the trimmed name and the mode. Id is sent only when currentQRCodeBean
     * exists, and RestaurantCode only when the code area is visible. regionResultIndex must point
     * into regionBeanArrayList; the save check's non-empty region text means a pick or a match set
     * it.
     */
    private void saveRoomInfo() {
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("RegionID", regionBeanArrayList.get(regionResultIndex).getId());
        tempMap.put("RoomName", etName.getText().toString().trim());
        tempMap.put("RestaurantCodeType", String.valueOf(codeResultIndex));
        if (currentQRCodeBean != null) {
            tempMap.put("Id", currentQRCodeBean.getCurrentEditRoomId());
            if (llScancode.getVisibility() == View.VISIBLE) {
                tempMap.put("RestaurantCode", currentQRCodeBean.getRestaurantCode());
            }
        }
        showLoading();
        NetClient.postJsonAsyn("PCSaveRoomInfo", tempMap, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show("保存成功");
                // Signals success to the launching activity; no extras are returned.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Handles only results from request 1000. The scanned text must contain "mp/restaurant" and is
     * URL-decoded. If it holds an '=', the part between the first and second '=' becomes the code
     * number passed to checkScanContent. Example: decoded text x?id=123 yields 123.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000:
                    String result = data.getStringExtra("scan_result");
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.show("未扫描到二维码信息");
                    } else {
                        try {
                            if (result.contains("mp/restaurant")) {
                                result = UrlEncodeUtil.urlDecode(result);
                                if (result.contains("=")) {
                                    String[] codeNumber = result.split("=");
                                    result = codeNumber[1];
                                }
                                checkScanContent(result);
                            } else {
                                ToastUtil.show("无效的二维码编号");
                            }
                        } catch (Exception ex) {
                            ToastUtil.show("无效的二维码编号");
                        }
                    }
                    break;
            }
        }
    }
}
