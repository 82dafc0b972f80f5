/*
 * Runs a form that registers a new member or, when the launching Intent carries a "data"
 * MemberMessage, edits that member with the card number, level, balance and custom fields locked
 * or hidden. The card number can be typed, read from an NFC tag through foreground dispatch, read
 * by the SwipeCardFactory reader, or filled from a barcode scan activity. On load it fetches the
 * level list when none is cached, plus the custom field definitions, whose rows are inflated into
 * linMoreInfo in the same order as fileList. Pickers and callbacks write shared fields (memLevel,
 * yue, memSex, birthday parts, referCardId, headUrl). On submit, checeData validates and snapshots
 * the form, then either uploads the head photo and passes its returned URL to memRegister, or
 * calls memRegister directly, which encrypts the values and posts a register or edit action.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocoa.picture.PictureSelectorUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.PropertyConfig;
import com.selsalor.app.R;
import com.selsalor.app.bean.FileBean;
import com.selsalor.app.bean.MemLevelInfo;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.FileUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.FileListResult;
import com.selsalor.app.http.reponse.impl.MemLevelResult;
import com.selsalor.app.http.reponse.impl.MemberMessageResult;
import com.selsalor.app.http.reponse.impl.UploadFileResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.CustomDatePickerDialog;
import com.selsalor.app.widget.SelectPopupWindow;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;
import com.selsalor.shell.device.SwipeCardFactory;
import com.melvozo.BottomPickDialog;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PermissionsAssemblyUtils;
import com.wildma.pictureselector.PictureBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Description: 添加新会员的页面
 */

public class AddNewMemberActivity extends BaseActivity {
    /**
     * Filled by typing, NFC, the swipe reader or scan request 201, and locked in edit mode;
     * checeData rejects an empty value.
     */
    @BindView(R.id.et_card_num)
    EditText etCardNum;

    /**
     * Password and confirmation rows appear only when the login info has getIsRegMemPwd() == 1;
     * checeData compares the two trimmed values.
     */
    @BindView(R.id.et_input_mima)
    EditText etmima;
    @BindView(R.id.et_input_sure_mima)
    EditText etsure;
    @BindView(R.id.et_input_name)
    EditText etMemName;

    /**
     * Read by checeData only when the login's M1Type is 1, because only then is its row shown.
     */
    @BindView(R.id.et_out_card)
    EditText etOutCard;  //外部卡号/条码

    /**
     * checeData checks this row's visibility to decide whether a password is collected and later
     * sent.
     */
    @BindView(R.id.rel_mi)
    RelativeLayout relMi;
    @BindView(R.id.rel_sure_mi)
    RelativeLayout relSureMi;
    @BindView(R.id.rel_tui)
    RelativeLayout relTui;

    /**
     * Text typed here is only checked through getMemInfo; memRegister sends the verified
     * referCardId, never this text.
     */
    @BindView(R.id.et_tuijian_people)
    EditText etTuiJianPeople;
    @BindView(R.id.et_input_phone)
    EditText etMemPhone;
    /**
     * Prefilled with the default level's start value for new members, and disabled both in edit
     * mode and for levels that are not value cards.
     */
    @BindView(R.id.et_input_money)
    EditText et_input_money;  //会员充值金额
    @BindView(R.id.tv_mem_vip_level)
    TextView tvLevle;
    @BindView(R.id.tv_mem_sex)
    TextView tvSex;
    @BindView(R.id.tv_mem_birthd)
    TextView tvBirthday;
    @BindView(R.id.tv_shouqi)
    TextView tvShouqi;


    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.iv_shouqi)
    ImageView ivShouqi;

    /**
     * Holds one inflated row per kept custom field, so child i matches fileList item i when
     * checeData reads values back.
     */
    @BindView(R.id.lin_more_info)
    LinearLayout linMoreInfo;

    @BindView(R.id.tv_title)
    TextView tvTitle; //页面标题
    @BindView(R.id.iv_member_head)
    ImageView ivHeader;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;  //批量导入
    @BindView(R.id.tv_zidiyi)
    TextView tvZidiyi;   //自定义属性

    @BindView(R.id.btn_get_code)
    Button btn_get_code;  //校验推荐人

    @BindView(R.id.iv_scan_mem)
    ImageView ivScanMem;//扫码卡号
    @BindView(R.id.iv_scan_mem_out)
    ImageView ivScanOutMem;//外部卡号扫码

    @BindView(R.id.right_arr3)
    ImageView ivRightArr3;   //等级选择的图标
    @BindView(R.id.rel_info)
    RelativeLayout relInfo;
    @BindView(R.id.rl_out_card)
    RelativeLayout rlOutCard;


    /**
     * Request code for a picture result whose Intent carries a "picture_result" PictureBean.
     */
    private static final int REQUEST_CODE = 101;

    /**
     * Snapshot values filled by checeData and read by memRegister, so they must be set in that
     * order.
     */
    String cardNum;
    String outCardNum;
    String memName;
    String memPassword;
    String memPhone;
    String memSex;
    /**
     * Level ID sent as LevelID: taken from the default level, matched by name in edit mode, or set
     * by chooseLevel; new members cannot be submitted while it is empty.
     */
    String memLevel;
    /**
     * Balance string sent as Money; set from a level's start value, the edited member's money, or
     * the money field at submit time.
     */
    String yue;
    /**
     * Starts empty so memRegister leaves ReferCardID out when no referrer was verified.
     */
    String referCardId = "";
    /**
     * Birthday parts stored as strings; the month is kept 1-based, converted from the picker's
     * 0-based month.
     */
    String memBirthdayDay;//生日日
    String memBirthdayMonth;//生日月
    String memBirthdayYear;//生日年
    String[] sex;
    String[] memLevels;
    SelectPopupWindow popupWindow;
    SelectPopupWindow levelPopWindow;
    OperatorMessage loginInfo;
    ArrayList<MemLevelInfo> memLevelList;  // 会员等级的集合
    ArrayList<FileBean> fileList;   //会员自定义字段的集合
    /**
     * Request code for the crop result, which is decoded from uritempFile.
     */
    private static final int PHOTO_REQUEST_CUT = 102;
    Uri uritempFile;
    /**
     * JSON object mapping custom field IDs to their entered values, built in checeData and sent as
     * customField when not empty.
     */
    String value;

    SwipeCardFactory swipeCardFactory;

    /**
     * A non-null value switches the whole screen into edit mode.
     */
    MemberMessage memberMessage = null;  //如果是从会员编辑页面过来的话  就有值
    /**
     * Mirrors memberMessage != null; initView sets it before onCreate reads it.
     */
    boolean isModMem = false;


    private NfcAdapter mNfcAdapter = null;
    private boolean isEnabled = false;
    /**
     * Holds the last scan request code, 201 for the card number or 202 for the external card.
     */
    private int requestCode = -1;
    /**
     * Set by chooseLevel to whether the chosen level's getIsValueCard() is 1.
     */
    private boolean IsValueCard = false;    //如果是充值类型的会员卡

    /**
     * Created in initNFC and used by onPause, onResume and onNewIntent.
     */
    private NfcManager nfcManager_ = null;

    // 加载页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_member);
        ButterKnife.bind(this);

        // Must run before the isModMem check below, because initView is where isModMem is set.
        initView();

        // When M1Type is 1 the external card row is shown and the main field is hinted as the
        // in-card number.
        if (NaKeApplication.getInstance().getLoginInfo().getM1Type() == 1) {
            rlOutCard.setVisibility(View.VISIBLE);
            etCardNum.setHint("请填入卡内号");
        } else {
            rlOutCard.setVisibility(View.GONE);
        }

        // Edit mode hides the level arrow and the external card row, overriding the M1Type choice
        // above.
        if (isModMem) {
            ivRightArr3.setVisibility(View.INVISIBLE);
            rlOutCard.setVisibility(View.GONE);
        }
        // onResume runs after onCreate and dereferences nfcManager_, so it has to be created here.
        initNFC();
    }

    private void initNFC() {
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops NFC foreground dispatch while the activity is not in front; onResume turns it back
        // on.
        nfcManager_.disableForegroundDispatch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // NFC tag intents reach this activity here while foreground dispatch is enabled.
        super.onNewIntent(intent);
        // The read mode defaults to 1 when the PropertyConfig lookup throws.
        int type = 1;
        try {
            type = PropertyConfig.getInstance(NewNakeApplication.getInstance().getApplicationContext()).getInt("NFC_READ_CARD_TYPE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.f("NFC读卡模式 ： type : " + type);
        nfcManager_.readData(intent, type, new OnEventListener() {
            @Override
            public void onCardResultListener(boolean success, String cardNumber, int shakeStatus, String msg) {
                // Only a successful read with a non-empty number overwrites the field; the cursor
                // is then moved to the end.
                if (success && !TextUtils.isEmpty(cardNumber)) {
                    etCardNum.setText(cardNumber);
                    etCardNum.setSelection(etCardNum.length());
                }
            }
        });
    }


    void initView() {
        // The "data" extra decides between new and edit mode for the rest of the screen.
        memberMessage = getIntent().getParcelableExtra("data");
        if (memberMessage != null) {
            isModMem = true;
        } else {
            isModMem = false;
        }
        tvTitle.setText("新增会员");
        loginInfo = NaKeApplication.getInstance().getLoginInfo();

        // The password rows are shown only for this flag; otherwise this code leaves them as laid
        // out.
        if (null != loginInfo && loginInfo.getIsRegMemPwd() == 1) {
            relMi.setVisibility(View.VISIBLE);
            relSureMi.setVisibility(View.VISIBLE);
        }
        // Cached levels from the application are used directly; when the cache is null or empty,
        // getLevelList fetches them asynchronously.
        memLevelList = NaKeApplication.getInstance().getLevelInfos();
        if (memLevelList == null || memLevelList.size() == 0) {
            getLevelList();//没有缓存的等级列表时，从接口获取等级列表
        } else {
            // Picks the entry with IsDefault 1; the loop does not break, so if several entries are
            // flagged the last one wins.
            for (int i = 0; i < memLevelList.size(); i++) {
                if (memLevelList.get(i).getIsDefault() == 1) {      //IsDefault	0=非默认等级；1=默认等级
                    memLevel = memLevelList.get(i).getID();  //ID 等级 id
                    LogUtils.v("  levelname:" + memLevelList.get(i).getLevelName());
                    // isModMem is already set above, so edited members keep their own balance
                    // rather than the level's start value.
                    if (!isModMem) {  //如果不是 修改会员  则可以拿到默认的 余额
                        yue = memLevelList.get(i).getStartValue();   //StartValue 初始金额
                        LogUtils.v("  现在的余额是 " + yue);
                        et_input_money.setText(String.valueOf(yue));
                    }
                }
            }
        }
        // Asynchronous; the custom field rows appear only after the response arrives.
        getMemCustomField();//自定义属性
        etMemName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trims the text and runs it through CommonUtils.stringFilter; when the result
                // differs, the field is rewritten and the cursor moved to the end. That setText
                // re-enters this watcher, and the equality check is what stops it rewriting text
                // that already matches.
                String text = charSequence.toString().trim();
                String filter = CommonUtils.stringFilter(text);
                if (!text.equals(filter)) {
                    etMemName.setText(filter);
                    etMemName.setSelection(filter.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The factory is a shared instance; startCheck begins listening for a card and the
        // listener writes the number into the card field.
        swipeCardFactory = SwipeCardFactory.getInstance();
        swipeCardFactory.startCheck();
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean success, String cardNumber, int shakeStatus, String msg) {
                if (success) {
                    LogUtils.v("  从实例回调到页面 的  " + cardNumber);
                    etCardNum.setText(cardNumber);
                    etCardNum.setSelection(cardNumber.length());
                } else {
                    //读卡失败时继续检测
                    swipeCardFactory.startCheck();
                }
            }
        });

        //当是编辑会员时
        if (memberMessage != null) {
            // Edit mode hides scanning, password, custom field and referrer verification controls,
            // and locks the card and referrer fields.
            ivScanMem.setVisibility(View.GONE);
            relMi.setVisibility(View.GONE);
            relSureMi.setVisibility(View.GONE);
            relInfo.setVisibility(View.GONE);
            btn_get_code.setVisibility(View.GONE);//隐藏

            etCardNum.setEnabled(false);  //设置不可编辑
            etTuiJianPeople.setEnabled(false);
            tvTitle.setText("修改会员");
            String image = memberMessage.getPhoto();  //用picasso 加载图片
            LogUtils.v(" image: " + image);
            if (!TextUtils.isEmpty(image)) {
                // Picasso loads the stored photo centre-cropped to the iv_width1 by iv_height1
                // dimensions, decoded as RGB_565 to save memory.
                Picasso.with(this).load(memberMessage.getPhoto())
                        .centerCrop()
                        .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                        .placeholder(R.mipmap.goodpic)
                        .config(Bitmap.Config.RGB_565)
                        .into(ivHeader);
            }
            String cardId = memberMessage.getCardID();
            if (!TextUtils.isEmpty(cardId)) {
                etCardNum.setText(cardId);
            }
            String cardName = memberMessage.getCardName();
            if (!TextUtils.isEmpty(cardName)) {
                etMemName.setText(cardName);
            }
            String cardPhone = memberMessage.getMobile();
            if (!TextUtils.isEmpty(cardPhone)) {
                etMemPhone.setText(cardPhone);
            }
            String levelname = memberMessage.getLevelName();
            if (!TextUtils.isEmpty(levelname)) {
                LogUtils.v("  levelname:" + levelname);
                tvLevle.setText(levelname);
                // The member carries only a level name, so its ID is recovered by matching names
                // in the cached list; if no list is cached, memLevel is left to getLevelList. It
                // is not sent when editing anyway.
                if (memLevelList != null && memLevelList.size() > 0) {
                    for (int i = 0; i < memLevelList.size(); i++) {
                        if (levelname.equals(memLevelList.get(i).getLevelName())) {
                            memLevel = memLevelList.get(i).getID();
                            LogUtils.d("  memLevel: " + memLevel);
                        }
                    }
                }
            }

            String sex = memberMessage.getSex();
            if (!TextUtils.isEmpty(sex)) {
                tvSex.setText(sex);
            }

            String birthYear = String.valueOf(memberMessage.getBirthdayYear());
            String birthMonth = String.valueOf(memberMessage.getBirthdayMonth());
            String birthDay = String.valueOf(memberMessage.getBirthdayDay());


            // The birthday is applied only when all three parts are positive; for example 1990, 5
            // and 3 show as "1990-5-3", without zero padding.
            if (memberMessage.getBirthdayYear() > 0 && memberMessage.getBirthdayMonth() > 0 && memberMessage.getBirthdayDay() > 0) {
                tvBirthday.setText(birthYear + "-" + birthMonth + "-" + birthDay);
                memBirthdayYear = birthYear;
                memBirthdayMonth = birthMonth;
                memBirthdayDay = birthDay;
            }

            // An empty money value shows "0.00" without touching yue; checeData later copies the
            // field text into yue.
            String cardMayName = memberMessage.getMoney();
            if (!TextUtils.isEmpty(cardMayName)) {
                et_input_money.setText(cardMayName);
                yue = cardMayName;
                LogUtils.v(" 被修改  " + yue);
            } else {
                et_input_money.setText("0.00");
            }

            et_input_money.setEnabled(false);    //会员修改不能修改会员余额

            // memSex takes the member's stored sex string, so it is sent back unchanged unless
            // chooseSex replaces it with an index.
            memSex = memberMessage.getSex();
            referCardId = memberMessage.getRefererID();
        }
    }

    // 获取本店的会员等级集合
    private void getLevelList() {
        // CompCode is sent as is, while the account and the action name in "do" go through
        // DESEncryption.encrypt; every request goes to the single HttpUrlConstant.Interface()
        // endpoint.
        HashMap<String, String> paras = new HashMap<>();
        paras.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());   //CompCode 公司名称号
        paras.put("MasterAccount", (DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()))); // 操作员的 AccountName
        paras.put("do", (DESEncryption.encrypt(HttpUrlConstant.LevelList())));

        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), paras, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int responseCode, MemLevelResult result) {
                // A null or empty list leaves memLevelList as it was; a non-empty one replaces it
                // for this activity only.
                if (result.getData() != null && result.getData().size() > 0) {
                    memLevelList = result.getData();
                    for (int i = 0; i < memLevelList.size(); i++) {
                        MemLevelInfo bean = memLevelList.get(i);
                        // As in initView, the last entry with IsDefault 1 decides memLevel, and
                        // the balance prefill is skipped in edit mode.
                        if (bean.getIsDefault() == 1) {      //默认等级
                            memLevel = bean.getID();  //ID 等级 id

                            LogUtils.v("当前的 默认的的等级:  " + memLevel + "   默认的名称:    " + bean.getLevelName());
                            if (!isModMem) {  //如果不是 修改会员  则可以拿到默认的 余额
                                yue = bean.getStartValue();   //StartValue 初始金额
                                LogUtils.v(" 非修改会员 " + yue);
                                et_input_money.setText(String.valueOf(yue));
                            } else {
                                LogUtils.v(" 修改会员时 默认的 levelname:" + bean.getLevelName());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String data) {
                showMsg(data);
            }
        }, MemLevelResult.class);
    }

    //动态添加  自定义属性 控件
    private void addCustomFieldView() {
        // Inflates one row per field type 1 to 4 and appends it to linMoreInfo, so row order
        // follows fileList order.
        for (int i = 0; i < fileList.size(); i++) {
            FileBean mFileBean = fileList.get(i);
            //FieldType（字段类型）; 1= 单行文本； 2=多行文本；3=时间；4= 下拉框
            int count = mFileBean.getFieldType();
            switch (count) {   //FieldType
                case 1:
                    View view = LayoutInflater.from(this).inflate(R.layout.add_mem_custom_item1, null);
                    TextView custom1 = (TextView) view.findViewById(R.id.tv_item1);
                    TextView isnull1 = (TextView) view.findViewById(R.id.isnull);
                    // IsNull "1" marks an optional field, so its marker label is cleared; required
                    // fields keep the layout's marker.
                    if ("1".equals(mFileBean.getIsNull())) {  //IsNull 是否可为空 0=否；1=是
                        isnull1.setText("");
                    }
                    custom1.setText(mFileBean.getFieldName());   //        FieldName"字段名称",
                    linMoreInfo.addView(view);
                    break;
                case 2:
                    View view2 = LayoutInflater.from(this).inflate(R.layout.add_mem_custom_item2, null);
                    TextView custom2 = (TextView) view2.findViewById(R.id.tv_item2);
                    TextView isnull2 = (TextView) view2.findViewById(R.id.isnull);
                    if ("1".equals(mFileBean.getIsNull())) {  //IsNull 是否可为空 0=否；1=是
                        isnull2.setText("");
                    }
                    custom2.setText(mFileBean.getFieldName());   //        FieldName"字段名称",
                    linMoreInfo.addView(view2);
                    break;
                case 3:
                    View view3 = LayoutInflater.from(this).inflate(R.layout.add_mem_custom_item3, null);
                    TextView custom3 = (TextView) view3.findViewById(R.id.tv_item3);
                    TextView isnull3 = (TextView) view3.findViewById(R.id.isnull);
                    if ("1".equals(mFileBean.getIsNull())) {  //IsNull 是否可为空 0=否；1=是
                        isnull3.setText("");
                    }
                    custom3.setText(mFileBean.getFieldName());   //        FieldName"字段名称",
                    final TextView tvCustom3 = (TextView) view3.findViewById(R.id.tv_custom3);
                    tvCustom3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each date row opens its own picker, which writes the chosen date
                            // back into this TextView.
                            selectDate(tvCustom3);
                        }
                    });
                    linMoreInfo.addView(view3);
                    break;
                case 4:
                    View view4 = LayoutInflater.from(this).inflate(R.layout.add_mem_custom_item4, null);
                    TextView custom4 = (TextView) view4.findViewById(R.id.tv_item4);
                    final Spinner spinner = (Spinner) view4.findViewById(R.id.spinner_4);
                    TextView isnull = (TextView) view4.findViewById(R.id.isnull);
                    if ("1".equals(mFileBean.getIsNull())) {  //IsNull 是否可为空 0=否；1=是
                        isnull.setText("");
                    }
                    custom4.setText(mFileBean.getFieldName());   //        FieldName"字段名称",
                    // split takes a regex, so the pipe is escaped; for example "A|B|C" gives three
                    // options. checeData repeats this split to map the selected position back to a
                    // value.
                    final String[] vauleStrs = mFileBean.getFieldValue().split("\\|");
                    //将可选内容与ArrayAdapter连接起来
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, vauleStrs);
                    //设置下拉列表的风格
                    adapter.setDropDownViewResource(R.layout.custom_spinner_item);
                    //将adapter 添加到spinner中
                    spinner.setAdapter(adapter);
                    //添加事件Spinner事件监听
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Recolours the selected item black and shows the option matching the
                            // position.
                            TextView tv = (TextView) view;
                            tv.setText(vauleStrs[position]);
                            tv.setTextColor(UIUtils.getColor(R.color.black));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    linMoreInfo.addView(view4);
                    break;
                default:
                    // Unknown types get no row, so they are removed and i stepped back to keep
                    // fileList aligned with linMoreInfo. For types [1, 9, 2], the 9 at i = 1 is
                    // removed, i becomes 0, then the loop's i++ reaches the former third item at
                    // index 1.
                    fileList.remove(i);
                    i--;
                    break;
            }
        }
    }

    // 获取自定义属性
    private void getMemCustomField() {
        HashMap<String, String> paras = new HashMap<>();
        paras.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());   //CompCode 公司名称号
        paras.put("MasterAccount", (DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()))); // 操作员的 AccountName
        paras.put("do", (DESEncryption.encrypt(HttpUrlConstant.GetMemCustomField())));

        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), paras, new SmartCallback<FileListResult>() {
            @Override
            public void onSuccess(int responseCode, FileListResult result) {
                // An empty or null list leaves the custom field section's visibility untouched.
                if (result.getData() != null && result.getData().size() > 0) {
                    // Custom fields apply only to new members; in edit mode the section stays
                    // hidden and fileList stays null, so checeData skips it.
                    if (null == memberMessage) {
                        fileList = result.getData();
                        tvZidiyi.setVisibility(View.VISIBLE);
                        relInfo.setVisibility(View.VISIBLE);
                        addCustomFieldView();  //动态添加控件
                    } else {
                        tvZidiyi.setVisibility(View.GONE);
                        relInfo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode, String data) {
                showMsg(data);
                // On failure the section is hidden, and fileList keeps whatever it held, null on
                // first load.
                tvZidiyi.setVisibility(View.GONE);
                relInfo.setVisibility(View.GONE);
            }
        }, FileListResult.class);
    }

    @OnClick({R.id.rel_choose_level, R.id.rel_choose_sex, R.id.rel_more_info, R.id.rel_choose_birthday
            , R.id.btn_get_code, R.id.tv_title_right, R.id.iv_member_head, R.id.iv_scan_mem, R.id.iv_scan_mem_out
            , R.id.btn_add_new_member})
    void onClick(View v) {
        //防止完成2次点击
        if (CommonUtils.isFastClick()) {
            // CommonUtils.isFastClick drops rapid repeat taps, so submit cannot fire twice.
            return;
        }
        switch (v.getId()) {
            case R.id.btn_add_new_member:  //提交
                checeData();
                break;
            case R.id.iv_member_head:
                showPhotoPicker();
                break;
            case R.id.rel_choose_level:  //选择等级
                // Editing a member never changes its level, and memRegister leaves LevelID out in
                // that mode.
                if (isModMem) {
                    //会员修改 不能选择等级
                    break;
                }
                tvLevle.setError(null);
                // When no list is loaded yet, this tap only starts the fetch; a later tap opens
                // the picker.
                if (memLevelList != null && memLevelList.size() > 0) {
                    chooseLevel();
                } else {
                    getLevelList();
                }
                break;
            case R.id.rel_choose_sex:  //选择性别
                tvSex.setError(null);
                chooseSex();
                break;
            case R.id.rel_more_info:  //更多选项
                // Toggles the extra info section and swaps the arrow icon and label to match.
                if (linMoreInfo.getVisibility() == View.VISIBLE) {  // 当是可见的时候
                    linMoreInfo.setVisibility(View.GONE);   //设为隐藏
                    ivShouqi.setImageResource(R.mipmap.open_2);
                    tvShouqi.setText("展开");
                } else {    //当是隐藏的时候
                    linMoreInfo.setVisibility(View.VISIBLE);
                    ivShouqi.setImageResource(R.mipmap.hide_2);
                    tvShouqi.setText("收起");
                }
                break;

            case R.id.rel_choose_birthday:  //选择生日
                tvBirthday.setError(null);
                chooseBirthday();
                break;
            case R.id.btn_get_code:  //校验推荐人
                // An empty referrer shows an error on the field and sends no request.
                String phoneCode = etTuiJianPeople.getText().toString().trim();  //推荐人
                if (TextUtils.isEmpty(phoneCode)) {
                    etTuiJianPeople.setError("请先输入推荐人");
                    break;
                }
                getMemInfo(phoneCode);
                break;

            case R.id.tv_title_right:   //批量导入
                startActivity(new Intent(this, PiLiangImportActivity.class));
                break;

            case R.id.iv_scan_mem:
                // Request codes 201 and 202 tell onActivityResult which field receives the scanned
                // text.
                requestCode = 201;
                openScanUi(requestCode);
                break;

            case R.id.iv_scan_mem_out:
                requestCode = 202;
                openScanUi(requestCode);
                break;
        }
    }

    private void openScanUi(int reqcode) {
        // Asks for the camera permission first; only when it is granted is the scan activity
        // started with "barcode" set and the given request code.
        PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(this, getSupportFragmentManager(), "相机权限", "获取相机权限用于扫码识别商品条码信息", "android.permission.CAMERA", new PermissionsAssemblyUtils.CallBack() {
            @Override
            public void callback(boolean success) {
                if (success) {
                    startActivityForResult(new Intent(AddNewMemberActivity.this, NewMipCaptureActivity.class).putExtra("barcode", true), reqcode);
                } else {
                    showMsg("未提供授权");
                }
            }
        });
    }

    /**
     * Both options store the chosen file path in headUrl and show the decoded image; a non-empty
     * headUrl makes checeData upload it before registering.
     */
    private void showPhotoPicker() {
        final BottomPickDialog pickDialog = new BottomPickDialog(this);
        pickDialog.setOnBottomDialogSelect(new BottomPickDialog.OnBottomDialogSelect() {
            @Override
            public void onCarema() {
                PictureSelectorUtils.getInstance(AddNewMemberActivity.this).openCarema(false, new PictureSelectorUtils.OnPhotoSelectListener() {
                    @Override
                    public void onSelect(String photoPath) {
                        headUrl = photoPath;
                        Bitmap mBitMap = BitmapFactory.decodeFile(photoPath);
                        savaBitmap(mBitMap);
                    }
                });
            }

            @Override
            public void onPicture() {
                PictureSelectorUtils.getInstance(AddNewMemberActivity.this).openPhoto(new PictureSelectorUtils.OnPhotoSelectListener() {
                    @Override
                    public void onSelect(String photoPath) {
                        headUrl = photoPath;
                        Bitmap bt = BitmapFactory.decodeFile(photoPath);
                        savaBitmap(bt);
                    }
                });
            }
        });
        pickDialog.show(getSupportFragmentManager(), "BottomPickDialog");
    }

    /**
     * 验证接口 -- 即 推荐人
     *
     * @param cardIdORMobile 推荐人的卡号或手机号
     */
    private void getMemInfo(String cardIdORMobile) {
        // The progress indicator is dismissed in both callbacks.
        showProgress();
        HashMap<String, String> para = new HashMap<>();
        para.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());   //CompCode 公司名称号
        para.put("MasterAccount", (DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()))); // 操作员的 AccountName，用来确定登录用户，然后跟随记录操作员信息
        para.put("CardIDorMobile", (DESEncryption.encrypt(cardIdORMobile)));  //CardIDorMobile	手机号/动态口令/会员卡ID验证码
        para.put("do", (DESEncryption.encrypt(HttpUrlConstant.GetMemInfo())));

        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), para, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int responseCode, MemberMessageResult result) {
                dismissProgress();
                showMsg("校验通过");
                // Keeps the verified member's card ID, which is what memRegister sends as the
                // referrer.
                referCardId = result.getData().getCardID();
            }

            @Override
            public void onFailure(int responseCode, String data) {
                dismissProgress();
                // A failed check clears any earlier verified referrer, so it is not sent.
                referCardId = "";
                showMsg(data);
            }
        }, MemberMessageResult.class);
    }

    /**
     * Local path of the chosen photo; empty means no upload is done at submit.
     */
    String headUrl = "";

    /* 检查当前的输入是否正确*/
    private void checeData() {
        if (isModMem) {
            LogUtils.v("当前是修改会员");
        } else {
            LogUtils.v("当前是新增会员");
        }

        // The card number is required, and its error text depends on the M1Type mode.
        cardNum = etCardNum.getText().toString().trim();  //会员卡号
        if (TextUtils.isEmpty(cardNum)) {
            if (NaKeApplication.getInstance().getLoginInfo().getM1Type() == 1) {
                etCardNum.setError("请填入卡内号");
            } else {
                etCardNum.setError("请输入会员卡号");
            }
            return;
        }

        // outCardNum is read only in M1Type 1 mode; otherwise it keeps its previous value and
        // memRegister omits it while it is empty.
        if (NaKeApplication.getInstance().getLoginInfo().getM1Type() == 1) {
            outCardNum = etOutCard.getText().toString().trim();  //会员外部卡号
        }
        memName = etMemName.getText().toString().trim();  //会员姓名
        if (TextUtils.isEmpty(memName)) {
            etMemName.setError("请输入会员姓名");
            return;
        }
        String moneys = et_input_money.getText().toString().trim();  //   EditText et_input_money 会员金额
        LogUtils.v("  获取输入的值:  " + moneys);
        // An empty money field keeps the earlier yue, for example a level's start value.
        if (!TextUtils.isEmpty(moneys)) {
            yue = moneys;
        }

        // Reset first so memRegister omits PassWord when the rows are hidden; when they are shown,
        // even an empty password is sent.
        memPassword = null;
        if (relMi.getVisibility() == View.VISIBLE) {
            memPassword = etmima.getText().toString().trim();
            if (memPassword == null) {
                memPassword = "";
            } else if (memPassword.length() > 20) {
                etmima.setError("请输入1-20位密码");
                return;
            }

            //确认密码栏
            String memPassWord2 = etsure.getText().toString().trim();
            if (memPassWord2 == null) {
                memPassWord2 = "";
            }
            if (!memPassword.equals(memPassWord2)) {
                etsure.setError("两次密码输入不一致");
                return;
            }

        }


        memPhone = etMemPhone.getText().toString().trim();    //会员电话号码

        // Only new members need a level; edit mode skips the check because LevelID is not sent.
        if (!isModMem) { //不是 修改会员  就是新增会员
            if (TextUtils.isEmpty(memLevel)) {
                tvLevle.setError("请选择会员等级");
                return;
            }
        }

        //校验 自定义字段
        if (fileList != null && fileList.size() > 0) {
            HashMap<String, String> map = new HashMap<>();
            for (int i = 0; i < fileList.size(); i++) {
                int count = fileList.get(i).getFieldType();
                switch (count) {   //FieldType
                    case 1:
                        View view = linMoreInfo.getChildAt(i);
                        EditText et = (EditText) view.findViewById(R.id.et_custom1);
                        String setValue = et.getText().toString().trim();
                        if (!TextUtils.isEmpty(setValue)) {  //判断是否为空
                            map.put(fileList.get(i).getId(), setValue);
                            LogUtils.d("自定义属性：" + i + "," + setValue);
                        } else {
                            if ("0".equals(fileList.get(i).getIsNull())) {  //判断是否必填
                                showMsg("请输入必填自定义属性");
                                return;
                            }
                        }
                        break;
                    case 2:
                        View view2 = linMoreInfo.getChildAt(i);
                        EditText et2 = (EditText) view2.findViewById(R.id.et_custom2);
                        String setValue2 = et2.getText().toString().trim();
                        if (!TextUtils.isEmpty(setValue2)) {  //判断是否为空
                            map.put(fileList.get(i).getId(), setValue2);
                            LogUtils.d("自定义属性：" + i + "," + setValue2);
                        } else {
                            if ("0".equals(fileList.get(i).getIsNull())) {  //判断是否必填
                                showMsg("请输入必填自定义属性");
                                return;
                            }
                        }
                        break;

                    case 3:
                        View view3 = linMoreInfo.getChildAt(i);
                        TextView et3 = (TextView) view3.findViewById(R.id.tv_custom3);
                        String setValue3 = (String) et3.getText();
                        // An untouched date row still shows its placeholder label, which counts as
                        // no value here.
                        if (!"请选择".equals(setValue3)) {  //判断是否已选择
                            map.put(fileList.get(i).getId(), setValue3);
                            LogUtils.d("自定义属性：" + i + "," + setValue3);
                        } else {
                            if ("0".equals(fileList.get(i).getIsNull())) {  //判断是否必填
                                showMsg("请输入必填自定义属性");
                                return;
                            }
                        }
                        break;

                    case 4:
                        View view4 = linMoreInfo.getChildAt(i);
                        Spinner spinner = (Spinner) view4.findViewById(R.id.spinner_4);
                        // The selected position indexes the same pipe-split options the spinner
                        // was built from, so a spinner always contributes a value.
                        int posit = spinner.getSelectedItemPosition();   //下标 从0开始计算

                        String[] vauleStrs = fileList.get(i).getFieldValue().split("\\|");
                        map.put(fileList.get(i).getId(), vauleStrs[posit]);
                        LogUtils.d("自定义属性：" + i + "," + vauleStrs[posit]);
                        break;
                }
                // Rebuilt on each pass, so after the loop it holds every collected field.
                value = new Gson().toJson(map);
                LogUtils.d("自定义属性" + value.toString());
            }
        }
        // Shown here and dismissed by the upload failure path or by memRegister's callbacks.
        showProgress();
        LogUtils.v(" 头像地址: " + headUrl);
        if (TextUtils.isEmpty(headUrl)) {
            LogUtils.v(" 没有发现头像 ");
            memRegister("");
        } else {
            uploadFile();
        }
    }

    private void uploadFile() {
        SmartClient client = new SmartClient(this);

        HashMap<String, String> paras = new HashMap<>();
        // The upload carries only CompID with the file at headUrl; the returned source URL becomes
        // the photo parameter.
        paras.put("CompID", NaKeApplication.getInstance().getLoginInfo().getCompID());   //CompID 公司Id
        client.upload(HttpUrlConstant.uploadHeader(), new File(headUrl), paras, new SmartCallback<UploadFileResult>() {
            @Override
            public void onSuccess(int responseCode, UploadFileResult result) {
                // The local image is cleared through FileUtils.clearImage on both success and
                // failure.
                if (!TextUtils.isEmpty(headUrl)) {
                    FileUtils.clearImage(headUrl, AddNewMemberActivity.this);
                }
                // On success the progress indicator stays up, because memRegister dismisses it
                // when it finishes.
                if (result != null && result.isSuccess()) {
                    memRegister(result.getSourceUrl());
                } else {
                    dismissProgress();
                    ToastUtil.show(" 头像上传失败！");
                }
            }

            @Override
            public void onFailure(int responseCode, String data) {
                if (!TextUtils.isEmpty(headUrl)) {
                    FileUtils.clearImage(headUrl, AddNewMemberActivity.this);
                }
                dismissProgress();
                showMsg(data);
            }
        }, UploadFileResult.class);
    }

    /**
     * 会员注册或修改
     *
     * @param headImagePath 上传后的头像地址
     */
    private void memRegister(String headImagePath) {
        // Every value but CompCode is encrypted before posting; the "do" entry selects the action.
        HashMap<String, String> paras = new HashMap<>();
        paras.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());   //CompCode 公司名称号
        paras.put("MasterAccount", (DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()))); // 操作员的 AccountName
        paras.put("CardID", (DESEncryption.encrypt(cardNum)));//会员卡ID
        paras.put("Mobile", (DESEncryption.encrypt(memPhone))); // 手机号
        paras.put("Name", (DESEncryption.encrypt(memName)));      //会员姓名
        LogUtils.d("  memLevel: " + memLevel);
        // LevelID is sent only for new members, matching the level lock in edit mode.
        if (!isModMem) {
            paras.put("LevelID", (DESEncryption.encrypt(memLevel)));  //系统的会员等级ID
        } else {
            LogUtils.d("  不允许修改  ");
        }
        String money = this.yue;
        // Money is left out when yue is empty, for example an edited member with no stored money
        // and an empty field.
        if (!TextUtils.isEmpty(money)) {
            paras.put("Money", (DESEncryption.encrypt(money)));  //初始金额

        }

        if (!StringUtils.isEmpty(outCardNum)) {
            paras.put("OutCardID", (DESEncryption.encrypt(outCardNum)));  //会员外部卡号
        }

        // Sex is always sent, as an encrypted empty string when unset; chooseSex stores the picked
        // index, for example "1" for the second entry.
        if (!TextUtils.isEmpty(memSex)) {
            paras.put("Sex", (DESEncryption.encrypt(memSex)));   //性别   Sex	0=不详；1=男；2=女
        } else {
            paras.put("Sex", (DESEncryption.encrypt("")));   //性别   Sex	0=不详；1=男；2=女
        }

        // Whether the birthday is sent depends on the year alone; chooseBirthday and initView
        // always set all three parts together.
        if (!TextUtils.isEmpty(memBirthdayYear)) {
            paras.put("Year", (DESEncryption.encrypt(memBirthdayYear)));   //生日   Year	生日年
            paras.put("Month", (DESEncryption.encrypt(memBirthdayMonth)));   //生日   Month	生日月
            paras.put("Day", (DESEncryption.encrypt(memBirthdayDay)));   //生日   Day 生日日
        } else {
            paras.put("Year", (DESEncryption.encrypt("")));   //生日   Year	生日年
            paras.put("Month", (DESEncryption.encrypt("")));   //生日   Month	生日月
            paras.put("Day", (DESEncryption.encrypt("")));   //生日   Day 生日日
        }
        LogUtils.d("memBirthdayYear:" + memBirthdayYear + ",memBirthdayMonth:" + memBirthdayMonth);
        if (!TextUtils.isEmpty(referCardId)) {    // 推荐人
            paras.put("ReferCardID", (DESEncryption.encrypt(referCardId)));   //推荐人会员卡号
        }
        if (!TextUtils.isEmpty(value)) {
            paras.put("customField", (DESEncryption.encrypt(value)));       //自定义字段
        }

        if (!TextUtils.isEmpty(headImagePath)) {
            paras.put("photo", (DESEncryption.encrypt(headImagePath)));
        }

        if (memPassword != null) {
            paras.put("PassWord", (DESEncryption.encrypt(memPassword)));
        }

        // Edit mode posts the MemberEdit action, otherwise the MemberReg action.
        if (memberMessage != null) {
            paras.put("do", (DESEncryption.encrypt(HttpUrlConstant.MemberEdit)));
        } else {
            paras.put("do", (DESEncryption.encrypt(HttpUrlConstant.MemberReg())));
        }

        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), paras, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int responseCode, Result result) {
                // Edits return RESULT_OK so the caller can refresh; new registrations just close
                // the screen.
                if (memberMessage != null) {
                    dismissProgress();
                    showMsg("修改成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    dismissProgress();
                    showMsg("添加成功");
                    finish();
                }
            }

            @Override
            public void onFailure(int responseCode, String data) {
                dismissProgress();
                showMsg(data);
            }
        }, Result.class);
    }


    //选择会员等级
    private void chooseLevel() {
        // Builds a name array parallel to memLevelList, so pos indexes both.
        memLevels = new String[memLevelList.size()];
        for (int i = 0; i < memLevelList.size(); i++) {
            memLevels[i] = memLevelList.get(i).getLevelName();
        }
        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                LogUtils.v("会员等级切换 ");
                MemLevelInfo bean = memLevelList.get(pos);
                memLevel = bean.getID();  //ID 等级 id
                LogUtils.v("  levelname:" + memLevels[pos]);

                tvLevle.setText(memLevels[pos]);   //等级名称

                // yue always takes the start value, but for non-value-card levels the field is set
                // to "0" and checeData copies that back. For a start value of "100", yue becomes
                // "100", then "0" at submit.
                yue = bean.getStartValue(); //获取此等级的  开卡余额

                IsValueCard = bean.getIsValueCard() == 1;  //等于一是充值等级

                // Value-card levels unlock the money field and, for new members, fill it with the
                // start value.
                if (IsValueCard) {
                    et_input_money.setEnabled(true);
                    if (!isModMem) {  //如果 修改会员  则不改 余额
                        et_input_money.setText(String.valueOf(yue));  //会员金额的输入框
                    } else {
                        LogUtils.v("修改会员不能改余额 ");
                    }
                } else {
                    et_input_money.setText("0");
                    et_input_money.setEnabled(false);
                }

                levelPopWindow.dismiss();
            }
        }, memLevels);

        // 显示窗口
        levelPopWindow.showAtLocation(this.findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    // 选择生日
    private void chooseBirthday() {
        // Opens on today; Calendar months are 0-based, matching what the picker reports.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DATE);

        final CustomDatePickerDialog datePickerDialog = CustomDatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                String time = CommonUtils.getDate(year, monthOfYear, dayOfMonth);
                // Dates later than now are rejected and the previous birthday is kept.
                long timestramp = CommonUtils.getBirthTimestamp(time);
                if (timestramp > System.currentTimeMillis()) {
                    showMsg("生日不能选择未来日期");
                    return;
                }
                memBirthdayYear = year + "";
                // Stores a 1-based month; a picked May arrives as 4 and is saved as "5".
                memBirthdayMonth = (monthOfYear + 1) + "";
                memBirthdayDay = dayOfMonth + "";
                tvBirthday.setText(time);
            }
        }, year, month, day, true);
        datePickerDialog.setVibrate(true);
        // The picker offers only years from 1920 to 2028.
        datePickerDialog.setYearRange(1920, 2028);
        datePickerDialog.show(this.getSupportFragmentManager(), null);
    }

    // 选择自定义属性时间
    private void selectDate(final TextView tight) {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DATE);
        final CustomDatePickerDialog datePickerDialog = CustomDatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Writes the formatted date into the row, replacing the placeholder checeData
                // tests for; unlike the birthday picker, future dates are allowed.
                String date = CommonUtils.getDate(year, monthOfYear, dayOfMonth);
                tight.setText(date);
            }
        }, year, month, day, true);
        datePickerDialog.setVibrate(true);
        datePickerDialog.setYearRange(1920, 2028);
        datePickerDialog.show(this.getSupportFragmentManager(), null);
    }

    // 选择性别
    private void chooseSex() {
        // 这里的数据可根据或者实际添加或删除
        sex = UIUtils.getStringArray(R.array.choose_sex);
        // The picked position is stored as memSex, so the values sent depend on the order of
        // R.array.choose_sex.
        popupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                memSex = pos + "";   //Sex		0=不详；1=男；2=女
                tvSex.setText(sex[pos]);
                popupWindow.dismiss();
            }
        }, sex);
        // 显示窗口
        popupWindow.showAtLocation(findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.d("   " + requestCode + "  " + resultCode);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            // A picture result updates headUrl, so the new photo is uploaded at submit, and shows
            // it.
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    PictureBean pictureBean = data.getParcelableExtra("picture_result");
                    if (pictureBean != null) {
                        LogUtils.v(" picturePath: " + pictureBean.getPath());
                        headUrl = pictureBean.getPath();
                        Bitmap mBitmap = BitmapFactory.decodeFile(pictureBean.getPath());
                        savaBitmap(mBitmap);
                    }
                }
            } else if (requestCode == PHOTO_REQUEST_CUT) {
                // The crop result is only shown; headUrl is not changed here. A missing output
                // file is logged.
                try {
                    Bitmap mBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
                    savaBitmap(mBitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 201) {
                // Scan results carry the text under "result"; 201 fills the card number and 202
                // the external card.
                String saoMaResult = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + saoMaResult);
                etCardNum.setText(saoMaResult);
                etCardNum.setSelection(etCardNum.length());
            } else if (requestCode == 202) {
                String saoMaResult = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + saoMaResult);
                etOutCard.setText(saoMaResult);
                etOutCard.setSelection(etOutCard.length());
            } else {
                LogUtils.e(" 未处理 ");
            }
        }
    }


    /**
     * 显示头像
     *
     * @param mBitmap 头像图片
     */
    public void savaBitmap(Bitmap mBitmap) {
        // Only displays the image; the upload reads the file at headUrl, not this bitmap.
        LogUtils.v(" 头像地址: " + headUrl);
        ivHeader.setImageBitmap(mBitmap);
    }

    //裁剪图片
    public void startPhotoZoom(Uri uri) {
        // Starts the system crop action; from API 24 the target gets read and write access to the
        // URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        // The crop is written to small.jpg under the icon directory; onActivityResult reads it
        // back through uritempFile.
        uritempFile = Uri.parse("file://" + com.selsalor.modulebase.utils.FileUtils.getIconDir() + "small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached before stopping, so the shared factory keeps no callback into
        // this finished activity.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

}
