/*
 * Lets the user add a member level or edit one passed in as the "LevelInfo" intent extra. When
 * editing, the form is filled from that bean; when adding, the remark row is shown instead.
 * Watchers on the consume-money and get-point fields keep the shared `percent` and `pointInfo`
 * fields up to date, and the save step reads both later. Start-count goods go to
 * InitialCountingActivity and come back through the shared ActivityShareData show-goods list, and
 * are converted between ShowGoodsBean and StartCountBean each way. Saving runs paramsCheck first,
 * which validates the fields and copies them into string fields, then saveMemLevel, which posts
 * them to "SaveMemLevel".
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.InputFilterMinMax;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ClassDiscountRulesBean;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StartCountBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员等级的新增与修改界面.
 */

public class AddMemLevelActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sb_level_is_defalut)
    SwitchButton sbLevelIsDefalut;
    @BindView(R.id.sb_level_online_defalut)
    SwitchButton sbLevelOnlineDefalut;

    @BindView(R.id.et_level_name_input)
    EditText etLevelNameInput;

    @BindView(R.id.et_level_card_amount)
    EditText etLevelCardAmount;

    @BindView(R.id.et_level_init_blance)
    EditText etLevelInitBlance;

    @BindView(R.id.et_level_discount_percent)
    EditText etLevelDiscountPercent;

    @BindView(R.id.tv_level_point_percent)
    TextView tvLevelPointPercent;

    @BindView(R.id.et_consume_money)
    EditText etConsumeMoney;

    @BindView(R.id.et_get_point)
    EditText etGetPoint;

    @BindView(R.id.et_level_expirate_time)
    EditText etLevelExpirateTime;

    @BindView(R.id.et_level_fix_amount)
    EditText etLevelFixAmount;

    @BindView(R.id.et_level_remark)
    EditText etLevelRemark;

    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    //------------

    @BindView(R.id.tv_count_item )
    TextView tvCountItem;

    @BindView(R.id.iv_times_item_right )
    ImageView ivTimesItemRight;

    @BindView(R.id.rrl_init_times_item)
    RoundRelativeLayout rrl_init_times_item;

    @BindView(R.id.ll_fix)
    LinearLayout ll_fix;


    @BindView(R.id.tv_lable_level_name)
    TextView tvLableLevelName;

    @BindView(R.id.tv_lable_card_amount)
    TextView tvLableCardAmount;

    @BindView(R.id.tv_lable_init_blance)
    TextView tvLableInitBlance;

    @BindView(R.id.tv_lable_discount_percent)
    TextView tvLableDiscountPercent;

    @BindView(R.id.tv_lable_point_percent)
    TextView tvLablePointPercent;

    @BindView(R.id.tv_lable_consume)
    TextView tvLableConsume;

    @BindView(R.id.tv_lable_get)
    TextView tvLableGet;

    @BindView(R.id.tv_lable_day)
    TextView tvLableDay;

    @BindView(R.id.tv_lable_level_fix_amount)
    TextView tvLableLevelFixAmount;

    @BindView(R.id.tv_lable_remark)
    TextView tvLableRemark;

    @BindView(R.id.tv_lable_left)
    TextView tvLableLeft;

    @BindView(R.id.tv_lable_right)
    TextView tvLableRight;

    @BindView(R.id.tv_lable_card_deline_time)
    TextView tvLableCardDelineTime;

    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    //--------

    private boolean isOffLineDefalut;
    /**
     * Both default flags start false when adding and are seeded from the bean's 1/0 values when
     * editing. After that the switch listeners keep them in step, and saveMemLevel turns them back
     * into "1" or "0".
     */
    private boolean isOnLineDefalut;

    /**
     * Stays null until an edited bean supplies start counts or InitialCountingActivity returns a
     * result; saveMemLevel only sends it when it is non-empty.
     */
    private List<StartCountBean> countTimesItem = null;

    /**
     * These strings are snapshots that paramsCheck takes and saveMemLevel reads, so saveMemLevel
     * depends on paramsCheck having filled them first.
     */
    private String levelName = "";
    private String salesCardAmount = "";
    private String initBlance = "";
    private String pointPercent = "";
    private String discountPercent = "";
    private String passDate = "";
    private String fixAmount = "";
    private String remark = "";
    /**
     * Holds the typed "money|point" pair, or empty when the ratio is missing or rounds below 1%;
     * saveMemLevel sends "0|0" in place of empty.
     */
    private String pointInfo = "";

    /**
     * Points earned per unit of money as a fraction; for example, 200 money and 10 points gives
     * 0.05, which is shown as 5%.
     */
    private double percent = 0;

    private ListMemLeveBean memLeveBean = null;

    //允许输入的最大字符
    private int maxValueLength = 10;//总长度
    //允许输入的小数位数
    private int valueDecimalLength =  2;

    /**
     * ButterKnife.bind has to follow setContentView so the bound views exist before iniview uses
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mem_level);

        ButterKnife.bind(this);

        iniview();
    }


    private void iniview() {

        // initToolbar returns the toolbar view, and its title TextView is labelled below for add
        // or edit mode.
        View toolbar = initToolbar(this.toolbar);
        TextView tv_title = toolbar.findViewById(butterknife.R.id.title);
        ll_fix.setVisibility(View.GONE);

        ActivityShareData.getmInstance().getMapPermission();

        // The discount is entered as a fraction; when editing it is shown with three decimals, and
        // paramsCheck separately rejects text that is all zeros.
        etLevelDiscountPercent.setFilters(new InputFilter[]{new InputFilterMinMax(3, 0f, 1f)});

        //EditText 添加输入限制
        InputFilter[] iFilters = { new EditInputFilter(0, 0, maxValueLength, valueDecimalLength) };

        //默认0  最大2位小数
        etLevelCardAmount.setFilters(iFilters);

        // Hidden by default and shown again only in the add branch below.
        ll_remark.setVisibility(View.GONE);
        //如果是修改, 获取得到的对象.
        memLeveBean = (ListMemLeveBean) getIntent().getSerializableExtra("LevelInfo");

        if (memLeveBean != null){
            tv_title.setText("修改会员等级");
            etLevelNameInput.setText(memLeveBean.getLevelName());
            // Amounts are shown with two decimals, so 12.5 appears as "12.50"; String.format uses
            // the default locale.
            etLevelCardAmount.setText(String.format("%.2f",memLeveBean.getSaleMoney()));
            etLevelInitBlance.setText(String.format("%.2f",memLeveBean.getStartValue()));
            etLevelDiscountPercent.setText(CommonUtils.deletePoopZero(String.format("%.3f", memLeveBean.getDiscountPercent())));
            // The text watchers are attached later in this method, so these setText calls do not
            // recompute anything; pointInfo and percent keep the bean's values until the user
            // edits a point field.
            pointInfo = memLeveBean.getPointInfo();
            if(pointInfo != null){
                // split takes a regex, so the pipe is escaped; the length checks cover a value
                // with no pipe, where "100" fills only the money field.
                String temp[] = pointInfo.split("\\|");
                if(temp.length > 0) etConsumeMoney.setText(temp[0]);
                if(temp.length > 1) etGetPoint.setText(temp[1]);
            }

            percent = memLeveBean.getPointPercent();
            // The int cast truncates the displayed value, so 0.055 becomes 5.5 and shows as "5%".
            tvLevelPointPercent.setText(String.format("%d%%",(int)(percent*100)));

            countTimesItem = memLeveBean.getStartCount();
            if (countTimesItem != null ) {
                LogUtils.v(" 计次项目添加个数: "+countTimesItem.size());
                tvCountItem.setText("共" + countTimesItem.size() + "个商品");
            }
            // The card quantity is cast to int, so any fraction is dropped before display.
            etLevelExpirateTime.setText(""+((int)memLeveBean.getTimeCardQty()));
            etLevelFixAmount.setText(String.format("%.2f",memLeveBean.getFixedAmount()));
            etLevelRemark.setText(memLeveBean.getRemark());

            isOffLineDefalut = memLeveBean.getIsDefault() == 1;
            isOnLineDefalut = memLeveBean.getIsOnlineDefault() == 1;

            sbLevelIsDefalut.setEnabled(true);
            if (isOffLineDefalut) {
                sbLevelIsDefalut.setChecked(true);
            }
            sbLevelOnlineDefalut.setEnabled(true);
            if (isOnLineDefalut){
                sbLevelOnlineDefalut.setChecked(true);
            }

        }else {
            ll_remark.setVisibility(View.VISIBLE);
            tv_title.setText("新增会员等级");
        }

        // The switches were set directly above, before these listeners existed, so the flags were
        // assigned by hand in that branch.
        sbLevelIsDefalut.setOnCheckedChangeListener((view, isChecked) -> isOffLineDefalut = isChecked);

        sbLevelOnlineDefalut.setOnCheckedChangeListener((view, isChecked) -> isOnLineDefalut = isChecked);

        etConsumeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is empty or starts with a dot, such as "." or ".5", resets the label
                // to 0% and clears pointInfo without parsing anything.
                String money = s.toString().trim();
                LogUtils.v("金额 内容:  " + money);

                    if (TextUtils.isEmpty(money) || money.startsWith(".")){
                        LogUtils.d(" ---- 000 ");
                        tvLevelPointPercent.setText("0%");
                        pointInfo = "";
                        return;
                    }

                    LogUtils.d(" ---- ");
                    // The other field's current text is passed in, so the ratio always reflects
                    // both fields, whichever one changed.
                    calculatePercent(money, etGetPoint.getText().toString().trim());
            }
        });

        etGetPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String point = s.toString().trim();
                LogUtils.v("积分 内容:  " + point);

                if (TextUtils.isEmpty(point) || point.startsWith(".")){
                    LogUtils.d(" ---- 000 ");
                    tvLevelPointPercent.setText("0%");
                    pointInfo = "";
                    return;
                }

                LogUtils.d(" ---- ");
                //没输入的, 为0
                calculatePercent(etConsumeMoney.getText().toString().trim() , point);
            }
        });

        etLevelExpirateTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor moves to the end, then the day count is clamped to 0..36500, so
                // typing "40000" becomes "36500". The clamping setText runs this watcher again,
                // but the value is then in range, so it stops.
                if(!TextUtils.isEmpty(s.toString())){
                    etLevelExpirateTime.setSelection(s.toString().length());
                    long retVal = Long.parseLong(s.toString());
                    if(retVal > 36500) etLevelExpirateTime.setText("36500");
                    if(retVal < 0) etLevelExpirateTime.setText("0");
                }
            }
        });

        //是否需要隐藏初始计次, 隐藏flag = true
        boolean hideInitCount = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY",false);
        // A cached boolean under "JAVA_COMMON_HIDE_KEY" hides the start-count row when true, and
        // the default is false.
        rrl_init_times_item.setVisibility( hideInitCount ?  View.GONE : View.VISIBLE );

    }


    //计算比例
    private void calculatePercent(String money, String point){

        // Both arguments arrive trimmed from the two point fields, and either one being empty
        // resets the label and pointInfo.
        LogUtils.d("   money: "+money +"  point: "+ point);
        //非法.
        if (TextUtils.isEmpty(money)){
            tvLevelPointPercent.setText("0%");
            pointInfo = "";
            return;
        }

        if (TextUtils.isEmpty(point)){
            tvLevelPointPercent.setText("0%");
            pointInfo = "";
            return;
        }

        double dMoney = Double.parseDouble(money);
        double dPoint = Double.parseDouble(point);

        // Zero money gives infinity, or NaN for 0/0, and the next check turns either into 0, so
        // the label shows 0%.
        percent = dPoint / dMoney;

        LogUtils.i("  percent;  " + percent);
        if (Double.isInfinite(percent) || Double.isNaN(percent)) percent = 0;

        // pointInfo is only set when the ratio rounds to at least 1%. For example, 1000 money
        // and 1 point gives 0.1%, so pointInfo is cleared.
        if(Math.round((percent*100)) > 0){
            pointInfo = money+"|"+point;
        } else {
            pointInfo = "";
        }

        // The label shows the ratio times 100 through CommonUtils.formatAmount, for example 0.05
        // shows as "5" followed by "%".
        tvLevelPointPercent.setText(CommonUtils.formatAmount(percent*100) +"%");



    }

    /**
     * The row and its count text both open the start-count picker, and the save button starts
     * validation.
     */
    @OnClick({R.id.tv_count_item,R.id.rrl_init_times_item, R.id.rtv_save})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.rrl_init_times_item: // 初始计次
            case R.id.tv_count_item:
                // Existing start counts are copied as ShowGoodsBean into the shared list before
                // opening, so InitialCountingActivity starts from them; onActivityResult reads the
                // same shared list back.
                if (countTimesItem != null && countTimesItem.size() > 0){
                   List<ShowGoodsBean> list =  ActivityShareData.getmInstance().getShowGoods();
                    for (StartCountBean item : countTimesItem){
                        ShowGoodsBean bean = new ShowGoodsBean();
                        bean.setId(item.getId());
                        bean.setGoodsCode(item.getGoodsCode());
                        bean.setGoodsName(item.getGoodsName());
                        bean.setCurrentQuantity(item.getQty());
                        list.add(bean);
                    }

                }
                Intent intent = new Intent(this, InitialCountingActivity.class);
                // Request code 350 has to match the check in onActivityResult, otherwise the
                // returned goods are ignored.
                startActivityForResult(intent, 350);
                break;

            case R.id.rtv_save: //保存
                paramsCheck();
                break;

        }
    }

    /**
     * Each check that fails shows a toast and returns at the first problem; saveMemLevel runs only
     * when every check passes.
     */
    private void paramsCheck(){
        levelName = etLevelNameInput.getText().toString().trim();
        salesCardAmount = etLevelCardAmount.getText().toString().trim();
        initBlance = etLevelInitBlance.getText().toString().trim();
        pointPercent = tvLevelPointPercent.toString().trim();
        discountPercent = etLevelDiscountPercent.getText().toString().trim();

        if(TextUtils.isEmpty(levelName)) {
            ToastUtil.show("请输入等级名称");
            return;
        }

        //售卡工本费
        if (TextUtils.isEmpty(salesCardAmount) || salesCardAmount.equals(".")){
            // A lone dot counts as missing here, just like an empty field.
            ToastUtil.show("请输入售卡工本费");
            return;
        }



        if (TextUtils.isEmpty(initBlance)){
            ToastUtil.show("请输入初始余额");
            return;
        }
        // Overwrites pointPercent with percent at two decimals, so 0.05 becomes "0.05" and 0.1234
        // becomes "0.12"; ratios under 0.005 are sent as "0.00".
        pointPercent = String.format("%.2f",percent);
        //等级折扣比例
        if (TextUtils.isEmpty(discountPercent)){
            ToastUtil.show("请输入折扣比例");
            return;
        }

        //积分比例
        if (TextUtils.isEmpty(etConsumeMoney.getText().toString()) || TextUtils.isEmpty(etGetPoint.getText().toString())){
            ToastUtil.show("请设置积分比例");
            return;
        }

        // Any text that is zero, such as "0" or "0.0", is rejected here.
        if (discountPercent.matches("0*\\.?0*")){
            ToastUtil.show("折扣比例最小0.001");
            etLevelDiscountPercent.requestFocus();
            return;
        }

        // Expiry, fixed amount and remark are read only after the earlier checks pass; fixAmount
        // and remark may stay empty and are sent as they are.
        passDate = etLevelExpirateTime.getText().toString().trim();
        fixAmount = etLevelFixAmount.getText().toString().trim();
        remark = etLevelRemark.getText().toString().trim();

        if(TextUtils.isEmpty(passDate)){
            ToastUtil.show("请输入过期时间");
            return;
        }

        saveMemLevel();
    }

    //把当前布局生成图片
    public void saveMemLevel1(){

        // Only renders the form layout to an image; it posts nothing to the server.
        saveLayout2Pic();

    }

    //保存
    public void saveMemLevel(){
        // The loading indicator shown here is hidden in both network callbacks below.
        showLoading();
        Map<String,String> params = new HashMap<>();
        params.put("LevelName",levelName);
        params.put("StartValue",initBlance);

        params.put("PointPercent",pointPercent);
        // An empty pointInfo, from no ratio or a ratio under 1%, is sent as "0|0".
        params.put("PointInfo", TextUtils.isEmpty(pointInfo) ? "0|0" : pointInfo);
        params.put("DiscountPercent",discountPercent);
        // The per-class discount rules are only carried over when editing. They are rebuilt as a
        // JSON array string by concatenation, with names escaped by escapeJson.
        String specialRules = "[";
        if (memLeveBean != null) {

            List<ClassDiscountRulesBean> list = memLeveBean.getClassDiscountRules();
            if (list != null && list.size() > 0) {
                boolean hasItem = false;
                for (ClassDiscountRulesBean item : list) {
                    if (hasItem) {
                        specialRules += ",";
                    } else {
                        hasItem = true;
                    }
                    // GoodsClassId is written as a quoted string and Discount as a bare number via
                    // Double.toString, so 0.9 becomes 0.9; only the class name goes through
                    // escapeJson.
                    specialRules += "{\"GoodsClassId\":\"" + item.getGoodsClassId() + "\",\"GoodsClassName\":\"" + escapeJson(item.getGoodsClassName()) + "\",\"Discount\":" + Double.toString(item.getDiscount()) + "}";
                }
            }

            // Sending the existing Id marks this as an update, while the add branch sends an empty
            // Id.
            params.put("Id",memLeveBean.getId());
        }else{
            //新增
            params.put("Id","");
        }
        specialRules += "]";
        LogUtils.f("  specialRules  " + specialRules);
        // When there are no rules the array stays "[]" and the parameter is left out completely.
        if(specialRules.length() > 2 && !specialRules.equals("[]")) {
            params.put("ClassDiscountRulesList", specialRules);
        }

        String startCount = "";
        // The array is built like the class rules, and Qty is truncated to int, so 2.7 is sent as
        // 2.
        if (countTimesItem != null && countTimesItem.size() > 0) {
            startCount = "[";
            boolean hasItem = false;
            for (StartCountBean item : countTimesItem) {
                if (hasItem) {
                    startCount += ",";
                } else {
                    hasItem = true;
                }
                startCount += "{\"Id\":\"" + item.getId() + "\",\"GoodsCode\":\"" + item.getGoodsCode() + "\",\"GoodsName\":\"" + escapeJson(item.getGoodsName()) + "\",\"Qty\":" + Integer.toString((int) item.getQty()) + "}";
            }
            startCount += "]";
        }
        // An empty startCount becomes "[]", which the next check then leaves out of params.
        if (TextUtils.isEmpty(startCount))
            startCount = "[]";
        LogUtils.f("  startCount  " + startCount);
        if(startCount.length() > 2 && !startCount.equals("[]")) {
            params.put("StartCountList", startCount);
        }

        params.put("TimeCardQty",passDate);
        params.put("Remark",remark);
        params.put("SaleMoney",salesCardAmount);
        params.put("FixedAmount",fixAmount);
        // The flags follow the switches and are sent as "1" or "0".
        if (isOffLineDefalut){
            params.put("IsDefault","1");
        }else {
            params.put("IsDefault","0");
        }
        if (isOnLineDefalut){
            params.put("IsOnlineDefault","1");
        }else {
            params.put("IsOnlineDefault","0");
        }

        LogUtils.f("  params  " , new Gson().toJson(params));
        // The post is asynchronous; on success the toast depends on add or edit mode and the
        // screen closes, while on failure the server message is shown and the form stays open for
        // another attempt.
        NetClient.postJsonAsyn("SaveMemLevel",
                params, new NetClient.ResultCallback<BaseResult<String, String, String>>(){

                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> data) {

                        LogUtils.d("  成功了 ");
                        hideLoading();
                        if (memLeveBean != null){
                            ToastUtil.show("修改会员等级成功");
                        }else {
                            ToastUtil.show("新增会员等级成功");
                        }

                        closeActivity();
                    }

                    @Override
                    public void onFailure(int code, String message) {

                        hideLoading();
                        ToastUtil.show(message);
                    }

                });
    }


    /**
     * Gson serializes the value as a JSON string literal, and the substring strips the surrounding
     * quotes, so He said "hi" becomes He said \"hi\". String.valueOf turns null into the text
     * null, and Gson's default HTML escaping also rewrites characters such as < as unicode
     * escapes.
     */
    private String escapeJson(String value) {
        String quoted = new Gson().toJson(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.v( "  requestCode: " + requestCode+ "   resultCode: " + resultCode);

        // This runs for any resultCode. A non-null shared list replaces countTimesItem entirely,
        // reusing the existing list object when there is one.
        if (requestCode == 350 ) {

            List<ShowGoodsBean> list = ActivityShareData.getmInstance().getShowGoods();
            if (list != null) {
                if (countTimesItem != null) {
                    if (countTimesItem.size() > 0) countTimesItem.clear();
                } else {
                    countTimesItem = new ArrayList<StartCountBean>();
                }
                for (ShowGoodsBean item : list) {

                    StartCountBean bean = new StartCountBean();
                    bean.setId(item.getId());
                    bean.setGoodsCode(item.getGoodsCode());
                    bean.setGoodsName(item.getGoodsName());
                    bean.setQty(item.getCurrentQuantity());

                    countTimesItem.add(bean);
                }

                LogUtils.v(" 计次项目添加个数: "+list.size());
                // The label and the later save both reflect the returned list, so an empty return
                // shows "共0个商品" and sends no start counts.
                tvCountItem.setText("共" + list.size() + "个商品");
                // The shared list is cleared so that the next time the picker opens it is rebuilt
                // only from countTimesItem and does not collect duplicates.
                list.clear();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the shared show-goods list that this screen and InitialCountingActivity pass
        // goods through.
        ActivityShareData.getmInstance().freeShowGoods();
    }

    /**
     * 把本界面布局按屏幕大小绘制成图片, 保存到下载目录
     */
    private void saveLayout2Pic() {

        LogUtils.d("  ==>  save  layout  png ");
        // A fresh copy of the layout is inflated, so the image shows the empty form, not the
        // values typed on screen.
        View cropImage = LayoutInflater.from(this).inflate(R.layout.activity_add_mem_level,null,false);

        cropImage.setDrawingCacheEnabled(true);

        boolean drawingCacheEnabled = true;
        cropImage.setDrawingCacheEnabled(drawingCacheEnabled);
        cropImage.buildDrawingCache(drawingCacheEnabled);

        WindowManager wm = getWindowManager();
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        int widthPixels = metric.widthPixels;
        int heightPixels = metric.heightPixels;

        // The view is measured EXACTLY at the screen size, for example 1080 by 2340 pixels, so the
        // image matches the display.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.EXACTLY);
        LogUtils.d("   "+measuredWidth +"   "+measuredHeight);
        cropImage.measure(measuredWidth,measuredHeight);

        LogUtils.d("  width: "+cropImage.getMeasuredWidth() +"   height: "+ cropImage.getMeasuredHeight() );

        // Layout has to run after measure and before getDrawingCache, otherwise the cache has no
        // size to draw into.
        cropImage.layout(0,0,cropImage.getMeasuredWidth(),cropImage.getMeasuredHeight());

        try  {

                Bitmap bitmap = cropImage.getDrawingCache();
                FileOutputStream os = new FileOutputStream("/sdcard/Download/leveltest54548.png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.close();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the app's external cache, using the current
     * time in milliseconds as the file name. It then copies the file into the MediaStore image
     * collection and sends a scan broadcast for the file.
     */
    private void saveBitmapToAlbum(Bitmap bitmap) {
        File file = new File(getExternalCacheDir(), "image");//指向app专用缓存目录/sdcard/Android/data/包名目录/cache/image
        if (!file.exists()) {
            file.mkdir();//如果目录不存在则创建此目录
        }
        String filename = System.currentTimeMillis() + ".jpg";//根据系统当前时间创建文件名
        File imageFile = new File(file, filename);//指向/cache/image/<时间戳>.jpg
        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                //将图片压缩到流中：format：指定格式    quality：压缩率    stream：输出流
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws; the
                // outer catch then logs the failure.
                outputStream.close();
            }
            // insertImage adds the image to the gallery under the timestamp title, while the cache
            // file stays where it is.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    imageFile.getAbsolutePath(), filename, null);
            //sendBroadcast发送广播，通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageFile.getPath()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
