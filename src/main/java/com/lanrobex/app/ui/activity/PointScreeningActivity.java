/*
 * Lets the user build a filter for point-change records. The filter has a date range (taken from a
 * quick preset or a date picker), a point change type, an operator and a shop. Confirm returns the
 * choices to the caller as a RecordFilterBean in the activity result. onCreate starts three async
 * requests, and each one fills a pair of lists: the beans and their display names. The selection
 * dialogs show the names and map the chosen index back to the bean. Dates are kept as 14-digit
 * strings, yyyyMMdd followed by 000000 or 235959, so doQuery can compare them as numbers.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.PointChangeTypeBean;
import com.lanrobex.app.data.bean.RecordFilterBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MasterBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PointScreeningActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.gender)
  TextView gender;
  @BindView(R.id.start_edit)
  TextView startEdit;
  @BindView(R.id.end_edit)
  TextView endEdit;
  @BindView(R.id.changetype)
  TextView changetype;
  @BindView(R.id.operator)
  TextView operator;
  @BindView(R.id.shop)
  TextView shop;

  /**
   * Each bean list pairs with the name list below it: the dialog position i is used as an index
   * into the bean list, so both are filled from the same response in the same order.
   */
  private List<ShopBean> shopList = new ArrayList<>();
  private List<String> shopName = new ArrayList<>();
  /**
   * Stays null when no shop is picked, and is passed on as null in the filter.
   */
  private String selectedShopID = null;//选择的店铺
  private List<MasterBean> masterList = new ArrayList<>();
  private List<String> masterName = new ArrayList<>();
  private String selectedMasterID = null;//选择的操作员
  private List<PointChangeTypeBean> pointChangeTypeList = new ArrayList<>();
  private List<String> pointChangeTypeName = new ArrayList<>();
  /**
   * -1 marks "no type chosen" and is sent as customType unchanged.
   */
  private int selectedPointChangeType = -1;//选择的积分变动类型
  /**
   * An empty string means no start date; otherwise the value has the form yyyyMMdd000000 built by
   * setSelectedTime.
   */
  private String startTime = "";//开始日期文本
  private String endTime = "";//结束日期文本

  private TimePickerView timePickerView = null;
  /**
   * A single picker serves both date fields, so this must be set before the picker is shown; its
   * callback reads it when a date is chosen.
   */
  private boolean isStartTime = false;//是否是开始时间 ,区分是哪个时间按钮被点击
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pointscreeing);
    ButterKnife.bind(this);
    iniview();
    // The three requests run asynchronously, so a dialog opened before its request returns shows
    // an empty list.
    getMasterList();
    getShopList();
    getPointChangeType();
  }

  private void iniview() {
    View bar = initToolbar(toolbar);
    TextView title = (TextView) bar.findViewById(R.id.title);
    title.setText("积分筛选");
  }

  @OnClick({R.id.rl_gender, R.id.start_edit, R.id.end_edit, R.id.rl_changetype, R.id.rl_operator, R.id.rl_shop, R.id.rtv_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Preset ranges: index 0 today, 1 last seven days, 2 this month, 3 last month, 4 last 30
      // days; each case writes the start and then the end through setSelectedTime.
      case R.id.rl_gender://时间快速选取
        String[] dateOptions=new String[]{"今日","近七天","本月","上月","近30天"};
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
            .title("选择时间范围")
            .positiveText("确认")
            .negativeText("取消")
            .items(dateOptions)
            .itemsCallback(new MaterialDialog.ListCallback() {
              @Override
              public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                LogUtils.v("  "+which+"    "+text);
                // The gender view is used here to show the chosen preset label.
                gender.setText(text);
                switch (which) {
                  case 0:
                    String[] today = TimeUtil.getPastDate(0, false, true);
                    // On a null result only the label changes and the earlier dates stay as they
                    // were.
                    if(today!=null){
                      setSelectedTime(today[0], true);
                      // Element 0 is used for both ends, so the range spans one whole day: the
                      // start gets 000000 and the end gets 235959.
                      setSelectedTime(today[0], false);
                    }
                    break;
                  case 1:
                  case 4:
                    // Index 1 passes 6 and index 4 passes 29; element 0 becomes the start and
                    // element 1 the end.
                    String[] nearly_day = TimeUtil.getPastDate(which==1?6:29, true, false);
                    if(nearly_day!=null){
                      setSelectedTime(nearly_day[0], true);
                      setSelectedTime(nearly_day[1], false);
                    }
                    break;
                  case 2:
                  case 3:
                    // Index 2 passes 0 and index 3 passes 1 to getPastMonthDate; element 0 becomes
                    // the start and element 1 the end.
                    String[] month = TimeUtil.getPastMonthDate(which==2?0:1, false);
                    if(month!=null){
                      setSelectedTime(month[0], true);
                      setSelectedTime(month[1], false);
                    }
                    break;
                  default:
                    break;
                }
              }
            })
            .show();
        break;
      case R.id.start_edit://开始时间
        isStartTime = true;
        selectRangTime();
        break;
      case R.id.end_edit://结束时间
        isStartTime = false;
        selectRangTime();
        break;
      case R.id.rl_changetype:
        materialDialog = new MaterialDialog.Builder(this)
            .title("选择积分变动类型")
            .positiveText("确认")
            .negativeText("取消")
            .items(pointChangeTypeName)
            .itemsCallback(new MaterialDialog.ListCallback() {
              @Override
              public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                LogUtils.v("  "+which+"    "+text);
                // which is a position in pointChangeTypeName and is used directly as an index into
                // pointChangeTypeList, which relies on the two lists being aligned.
                selectedPointChangeType = pointChangeTypeList.get(which).getValue();
                changetype.setText(text);
              }
            })
            .show();
        break;
      case R.id.rl_operator:
        materialDialog = new MaterialDialog.Builder(this)
            .title("选择操作员")
            .positiveText("确认")
            .negativeText("取消")
            .items(masterName)
            .itemsCallback(new MaterialDialog.ListCallback() {
              @Override
              public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                LogUtils.v("  "+which+"    "+text);
                // Stores the operator's id, not its name; the name is only shown in the text view.
                selectedMasterID = masterList.get(which).getId();
                operator.setText(text);
              }
            })
            .show();
        break;
      case R.id.rl_shop:
        materialDialog = new MaterialDialog.Builder(this)
            .title("选择店铺")
            .positiveText("确认")
            .negativeText("取消")
            .items(shopName)
            .itemsCallback(new MaterialDialog.ListCallback() {
              @Override
              public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                LogUtils.v("  "+which+"    "+text);
                // Stores the shop's id taken from the bean at the same position as the tapped
                // name.
                selectedShopID = shopList.get(which).getId();
                shop.setText(text);
              }
            })
            .show();
        break;
      case R.id.rtv_confirm://确认
        doQuery();
        break;
    }
  }

  /**
   * 判断查询条件
   */
  private void doQuery() {
    // When both dates are empty there is no date filter; when only one is set, a toast is shown
    // and the screen stays open.
    if(TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
      ToastUtil.show("请选择起始时间");
      return;
    }
    if(!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)){
      ToastUtil.show("请选择结束时间");
      return;
    }
    // Both strings are fixed-width 14-digit values, so a numeric comparison orders them correctly
    // and fits in a long. Choosing the same day for both gives ...000000 against ...235959, which
    // passes.
    if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && Long.valueOf(startTime)>Long.valueOf(endTime)){
      ToastUtil.show("选择的结束时间小于起始时间");
      return;
    }
    RecordFilterBean filterBean = new RecordFilterBean();
    filterBean.startTime = startTime;
    filterBean.endTime = endTime;
    filterBean.masterID = selectedMasterID;
    filterBean.shopID = selectedShopID;
    filterBean.customType = selectedPointChangeType;
    //finish界面的时候，把选择条件返回
    Intent intent = getIntent();
    intent.putExtra("RecordFilter", filterBean);
    setResult(Activity.RESULT_OK, intent);
    finish();   //结束当前界面，回到上一页面
  }
  /**选择时间范围
   */
  private void selectRangTime() {
    // The picker is built once and reused; its listener reads isStartTime when a date is chosen,
    // not when the picker is built, so one instance serves both fields.
    if(timePickerView==null){
      timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {//选中事件回调
          // Produces the hyphenated yyyy-MM-dd form that setSelectedTime expects.
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
          String time = simpleDateFormat.format(date);
          setSelectedTime(time, isStartTime);
        }
      }).setSubmitColor(Color.parseColor("#6fe2b8"))
          .setCancelColor(Color.parseColor("#6fe2b8"))
          .setType(new boolean[]{true, true, true, false, false, false})
          .build();
    }
    timePickerView.show();
  }
  /** 设置选择时间
   * @param time 日期，格式 yyyy-MM-dd
   * @param isStart true起始时间 false 截止时间
   */
  private void setSelectedTime(String time, boolean isStart){
    if(isStart){
      LogUtils.d("  选择 开始 时间 ： "+time);
      // The six-digit time is appended and then the hyphens are stripped, so yyyy-MM-dd becomes
      // yyyyMMdd000000.
      startTime = time+"000000";
      startTime = startTime.replace("-","");
      // The text view keeps the hyphenated date for display, while the field holds the compact
      // form.
      startEdit.setText(time);
    }else{
      LogUtils.d("  选择 截止时间 ： "+time);
      endTime = time+"235959";
      endTime = endTime.replace("-","");
      endEdit.setText(time);
    }
  }

  /**
   * 获取操作员
   * */
  public void getMasterList(){
    HashMap<String,Object> maps = new HashMap<>();
    // Sent with an empty parameter map; the result arrives through the callback.
    NetClient.postJsonAsyn("GetMasterList", maps, new NetClient.ResultCallback<BaseResult<List<MasterBean>,String,String>>() {
      @Override
      public void onSuccess(int code, BaseResult<List<MasterBean>,String,String> mastersBeanBaseResult) {
        LogUtils.d("  成功了 ");
        LogUtils.v("  个数 "+(mastersBeanBaseResult.getData()==null?0:mastersBeanBaseResult.getData().size()));
        // A null or empty list leaves the operator lists unchanged.
        if(mastersBeanBaseResult.getData()!=null&&mastersBeanBaseResult.getData().size()>0){
          masterList.clear();
          masterList.addAll(mastersBeanBaseResult.getData());
          for (MasterBean mstr:mastersBeanBaseResult.getData()) {
            masterName.add(mstr.getUserName());
          }
        }

      }
      @Override
      public void onFailure(int code,String msg) {ToastUtil.show(msg);
      }
    });
  }
  /**
   * 获取店铺
   * */
  public void getShopList(){
    HashMap<String,Object> maps = new HashMap<>();
    NetClient.postJsonAsyn("GetShopList", maps, new NetClient.ResultCallback<BaseResult<List<ShopBean>,String,String>>() {
      @Override
      public void onSuccess(int  code, BaseResult<List<ShopBean>,String,String> shopResult) {
        LogUtils.d("  成功了 ");
        LogUtils.v("  个数 "+(shopResult.getData()==null?0:shopResult.getData().size()));
        // A null or empty response leaves shopList and shopName as they were.
        if(shopResult.getData()!=null&&shopResult.getData().size()>0){
          shopList.clear();
          shopList.addAll(shopResult.getData());
          for (ShopBean shop:shopResult.getData()) {
            shopName.add(shop.getShopName());
          }
        }
      }
      @Override
      public void onFailure(int  code,String msg) {ToastUtil.show(msg);
      }
    });
  }

  /**
   获取积分变动类型选项
   * */
  public void getPointChangeType(){
    HashMap<String,Object> maps = new HashMap<>();
    NetClient.postJsonAsyn("GetPointChangeType", maps, new NetClient.ResultCallback<BaseResult<List<PointChangeTypeBean>,String,String>>() {
      @Override
      public void onSuccess(int code, BaseResult<List<PointChangeTypeBean>,String,String> typeBeanBaseResult) {
        LogUtils.d("  成功了 ");
        LogUtils.v("  个数 "+(typeBeanBaseResult.getData()==null?0:typeBeanBaseResult.getData().size()));
        // Type names come from getDescKey and their values from getValue, both read from the same
        // beans in the same order.
        if(typeBeanBaseResult.getData()!=null&&typeBeanBaseResult.getData().size()>0){
          pointChangeTypeList.clear();
          pointChangeTypeList.addAll(typeBeanBaseResult.getData());
          for (PointChangeTypeBean cbt:typeBeanBaseResult.getData()) {
            pointChangeTypeName.add(cbt.getDescKey());
          }
        }

      }
      @Override
      public void onFailure(int code,String msg) {ToastUtil.show(msg);
      }
    });
  }
}
