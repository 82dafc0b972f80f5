/*
 * Shows one of three statistics screens, chosen by the integer extra "dataType": 0 for members, 1
 * for count cards, 2 for products. Each screen has three summary figures and a ranking list. A
 * date, shop and user filter is kept in fiterParams and sent to the server by getListData. The
 * reply is parsed into the one result bean that matches dataType, and setDataToUI and
 * setTitleStatus then draw it. The filter button round-trips through RecordFilterActivity with
 * request code 1000, and onActivityResult copies the returned filter back and reloads. The same
 * order runs on every reload.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.CountBean;
import com.lanrobex.app.data.bean.ProductBean;
import com.lanrobex.app.data.bean.VipDataBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSequenceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_data_one)
    TextView tv_data_one;
    @BindView(R.id.tv_data_two)
    TextView tv_data_two;
    @BindView(R.id.tv_data_three)
    TextView tv_data_three;
    @BindView(R.id.ll_commontitle)
    LinearLayout ll_commontitle;
    @BindView(R.id.tv_datamark_one)
    TextView tv_datamark_one;
    @BindView(R.id.tv_datamark_two)
    TextView tv_datamark_two;
    @BindView(R.id.tv_datamark_three)
    TextView tv_datamark_three;
    @BindView(R.id.tv_type_one)
    TextView tv_type_one;
    @BindView(R.id.tv_type_two)
    TextView tv_type_two;
    @BindView(R.id.tv_type_three)
    TextView tv_type_three;
    @BindView(R.id.v_type_one)
    View v_type_one;
    @BindView(R.id.v_type_two)
    View v_type_two;
    @BindView(R.id.v_type_three)
    View v_type_three;
    @BindView(R.id.ll_type_three)
    LinearLayout ll_type_three;
    @BindView(R.id.ll_counttitle)
    LinearLayout ll_counttitle;
    @BindView(R.id.tv_title_one)
    TextView tv_title_one;
    @BindView(R.id.tv_title_two)
    TextView tv_title_two;
    @BindView(R.id.tv_title_three)
    TextView tv_title_three;
    @BindView(R.id.tv_title_four)
    TextView tv_title_four;
    /**
     * Chosen once in onCreate from the intent. Every branch in this class compares against 0, 1 or
     * 2. Any other value leaves the title unset, hides all header rows and sends an empty request
     * tag.
     */
    private int dataType = 0;
    /**
     * Selected ranking tab, 0 to 2. It is not reset on reload, so a filter change keeps the user
     * on the same tab. For dataType 1 it stays 0 because no tab listeners are attached.
     */
    private int currentTabPosition = 0;
    /**
     * At most one of these three results is non-null at a time. getListData nulls all three before
     * parsing the reply into the one matching dataType.
     */
    private VipDataBean resultVipDataBean;
    private ProductBean resultProductBean;
    private CountBean resultCountBean;
    private DataAdapter dataAdapter;
    //时间
    private Map<String, String> fiterParams = new HashMap<>();
    /**
     * Backing list shared with dataAdapter. It holds beans of mixed types, so it is typed as
     * Object, and DataAdapter.convert picks the row layout by instanceof.
     */
    private ArrayList<Object> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vipdata);
        ButterKnife.bind(this);

        //默认是最近30天
        String RecentDate[] = TimeUtil.getPastDate(30 - 1, true, false);
        if (RecentDate != null) {
            // The date strings get a start-of-day or end-of-day time suffix and lose their dashes.
            // This gives the compact form that getListData hands to DateUtils.getDate and that the
            // filter screen receives.
            String sTime = RecentDate[0] + "000000";
            sTime = sTime.replace("-", "");
            String eTime = RecentDate[1] + "235959";
            eTime = eTime.replace("-", "");
            //默认时间选择最近30天
            fiterParams.put("currentSelectTimeIndex", "4");
            fiterParams.put("OptMinTime", sTime);
            fiterParams.put("OptMaxTime", eTime);
            // Empty strings, not missing keys, so the first request sends blank shop and user
            // values instead of nulls.
            fiterParams.put("UserID", "");
            fiterParams.put("ShopID", "");
        }

        View titleView = initToolbar(toolbar);
        TextView titleTxt = titleView.findViewById(R.id.title);

        dataType = getIntent().getIntExtra("dataType", 0);

        //初始化
        ll_commontitle.setVisibility(View.GONE);
        ll_counttitle.setVisibility(View.GONE);
        ll_type_three.setVisibility(View.GONE);

        if (dataType == 0) {
            titleTxt.setText("会员数据");
            ll_commontitle.setVisibility(View.VISIBLE);
            tv_datamark_one.setText("会员总数(人)");
            tv_datamark_two.setText("会员总储值(元)");
            tv_datamark_three.setText("会员总消费(元)");
            tv_type_one.setText("消费排行");
            tv_type_two.setText("储值排行");
        }
        if (dataType == 1) {
            titleTxt.setText("计次数据");
            ll_counttitle.setVisibility(View.VISIBLE);
            tv_datamark_one.setText("充次总次数");
            tv_datamark_two.setText("扣次总次数");
            tv_datamark_three.setText("剩余有效总次数");
        }
        if (dataType == 2) {
            titleTxt.setText("商品数据");
            ll_commontitle.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.VISIBLE);
            tv_datamark_one.setText("销售总量");
            tv_datamark_two.setText("销售总额(元)");
            tv_datamark_three.setText("销售利润(元)");
            tv_type_one.setText("销量排行");
            tv_type_two.setText("销售排行");
            tv_type_three.setText("利润排行");
        }

        // Only the member and product screens have ranking tabs, and only the product screen has a
        // third one. Each click just changes currentTabPosition and redraws from the result
        // already held, with no new request.
        if (dataType == 0 || dataType == 2) {
            tv_type_one.setOnClickListener(v -> {
                currentTabPosition = 0;
                setTitleStatus();
            });
            tv_type_two.setOnClickListener(v -> {
                currentTabPosition = 1;
                setTitleStatus();
            });
            if (dataType == 2) {
                tv_type_three.setOnClickListener(v -> {
                    currentTabPosition = 2;
                    setTitleStatus();
                });
            }
        }

        LinearLayout rightLayTwo = titleView.findViewById(R.id.right_lay_two);
        rightLayTwo.setVisibility(View.VISIBLE);
        ImageView rightImgTwo = titleView.findViewById(R.id.right_img_two);
        rightImgTwo.setImageResource(R.mipmap.rli);
        rightLayTwo.setOnClickListener(v -> {
            Intent intent = new Intent(DataSequenceActivity.this, RecordFilterActivity.class);
            if (dataType == 0) {
                intent.putExtra("title", "会员数据筛选");
            }
            if (dataType == 1) {
                intent.putExtra("title", "计次数据筛选");
            }
            if (dataType == 2) {
                intent.putExtra("title", "商品数据筛选");
            }
            // The live map is passed as the extra. The filter screen sends its own map back, and
            // onActivityResult copies values out of it rather than replacing the field.
            intent.putExtra("params", (Serializable) fiterParams);
            startActivityForResult(intent, 1000);
        });

        // The list and adapter must exist before getListData, because setTitleStatus clears
        // dataList and notifies dataAdapter when the reply arrives.
        dataList = new ArrayList<>();
        dataAdapter = new DataAdapter(this, dataList, R.layout.include_item_data);
        lvList.setAdapter(dataAdapter);
        getListData();
    }

    /**
     * Builds the request from fiterParams on every call, so it always reflects the latest filter.
     * The endpoint tag is chosen by dataType.
     */
    private void getListData() {
        Map<String, String> maps = new HashMap<>();
        // If a time key is missing, which happens when RecentDate was null or the filter screen
        // returned an empty time, a null is passed on here.
        maps.put("sDate", DateUtils.getDate(true, fiterParams.get("OptMinTime")));
        maps.put("eDate", DateUtils.getDate(true, fiterParams.get("OptMaxTime")));
        maps.put("shopID", fiterParams.get("ShopID"));
        maps.put("CreateUid", fiterParams.get("UserID"));
        String tag = "";
        if (dataType == 2) {
            //商品
            tag = "GetGoodClassList";
        } else if (dataType == 1) {
            //次卡
            tag = "GetMeteringClassList";
        } else if (dataType == 0) {
            //会员
            tag = "GetMemClassList";
        }
        showLoading();
        NetClient.postJsonAsyn(tag, maps, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int error_code, BaseResult<String,String,String> httpResult) {
                hideLoading();
                try {
                    // Clearing all three results first means an empty or null body redraws the
                    // screen with zero figures and an empty list, instead of showing the previous
                    // filter's data.
                    resultVipDataBean = null;
                    resultCountBean = null;
                    resultProductBean = null;
                    if (httpResult != null) {
                        String body = httpResult.getData();
                        if (!TextUtils.isEmpty(body)) {
                            if (dataType == 0) {
                                resultVipDataBean = JSON.parseObject(body, VipDataBean.class);
                            }
                            if (dataType == 1) {
                                resultCountBean = JSON.parseObject(body, CountBean.class);
                            }
                            if (dataType == 2) {
                                resultProductBean = JSON.parseObject(body, ProductBean.class);
                            }
                        }
                    }
                    // If parsing throws, this is skipped. The catch below then redraws the
                    // screen with empty results and tells the user the data could not be read.
                    setDataToUI();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    resultVipDataBean = null;
                    resultCountBean = null;
                    resultProductBean = null;
                    setDataToUI();
                    ToastUtil.show("数据解析失败");
                }
            }

            @Override
            public void onFailure(int error_code, String errorMsg) {
                // A failed request only shows the error text. The results and the list are left as
                // they were.
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Each figure starts at "0" and is replaced only when the matching result and its summary
     * object are present. The figure is formatted with CommonUtils.showDouble, and setTitleStatus
     * then refills the ranking list from the same result.
     */
    private void setDataToUI() {
        String oneCount = "0";
        String twoCount = "0";
        String threeCount = "0";
        if (dataType == 0 && resultVipDataBean != null) {
            VipDataBean.VipCountDtosBean vipCountBean = resultVipDataBean.getVipCountDtos();
            if (vipCountBean != null) {
                oneCount = CommonUtils.showDouble(vipCountBean.getMemCount(), true);
                twoCount = CommonUtils.showDouble(vipCountBean.getMemTopUpTotalMoney(), true);
                threeCount = CommonUtils.showDouble(vipCountBean.getMemConsumeMoney(), true);
            }
        }
        if (dataType == 1 && resultCountBean != null) {
            CountBean.SumGoodsSummaryDtoBean sumGoodsSummaryDtoBean = resultCountBean.getSumGoodsSummaryDto();
            if (sumGoodsSummaryDtoBean != null) {
                oneCount = CommonUtils.showDouble(sumGoodsSummaryDtoBean.getTotalRegCount(), true);
                twoCount = CommonUtils.showDouble(sumGoodsSummaryDtoBean.getTotalUseCount(), true);
                threeCount = CommonUtils.showDouble(sumGoodsSummaryDtoBean.getLeftoverValidCount(), true);
            }
        }
        if (dataType == 2 && resultProductBean != null) {
            ProductBean.ProductDataBean productDataBean = resultProductBean.getProductData();
            if (productDataBean != null) {
                oneCount = CommonUtils.showDouble(productDataBean.getNumber(), true);
                twoCount = CommonUtils.showDouble(productDataBean.getTotalMoney(), true);
                threeCount = CommonUtils.showDouble(productDataBean.getProfit(), true);
            }
        }

        dealTextSize(tv_data_one, oneCount);
        dealTextSize(tv_data_two, twoCount);
        dealTextSize(tv_data_three, threeCount);

        setTitleStatus();
    }

    /**
     * Also does the list rebuild, so it runs both after a reply and on every tab click. All three
     * tabs are first painted in the unselected grey, and then only the current one gets the theme
     * colour. Without that reset, a previously selected tab would stay highlighted.
     */
    private void setTitleStatus() {
        if (dataType == 0 || dataType == 2) {
            tv_type_one.setTextColor(0xFF333333);
            v_type_one.setBackgroundColor(0xFFF5F5F5);

            tv_type_two.setTextColor(0xFF333333);
            v_type_two.setBackgroundColor(0xFFF5F5F5);

            tv_type_three.setTextColor(0xFF333333);
            v_type_three.setBackgroundColor(0xFFF5F5F5);

            if (currentTabPosition == 0) {
                tv_type_one.setTextColor(getResources().getColor(R.color.themecolor));
                v_type_one.setBackgroundColor(getResources().getColor(R.color.themecolor));
            }
            if (currentTabPosition == 1) {
                tv_type_two.setTextColor(getResources().getColor(R.color.themecolor));
                v_type_two.setBackgroundColor(getResources().getColor(R.color.themecolor));
            }
            if (currentTabPosition == 2) {
                tv_type_three.setTextColor(getResources().getColor(R.color.themecolor));
                v_type_three.setBackgroundColor(getResources().getColor(R.color.themecolor));
            }
        }

        // Clearing first is needed because each call adds a whole ranking. Without it, switching
        // tabs would append one list after another.
        dataList.clear();
        // Column headers are set only when a result is present. With no result the headers keep
        // their previous text, but the list is empty and hidden anyway.
        if (dataType == 0 && resultVipDataBean != null) {
            if (currentTabPosition == 0) {
                tv_title_one.setText("排名");
                tv_title_two.setText("会员卡号");
                tv_title_three.setText("会员名称");
                tv_title_four.setText("消费总额");
                List<VipDataBean.MemberConsumptionDtoBean> memberConsumptionDtoBeanList = resultVipDataBean.getMemberConsumptionDto();
                if (memberConsumptionDtoBeanList != null && memberConsumptionDtoBeanList.size() > 0) {
                    dataList.addAll(memberConsumptionDtoBeanList);
                }
            }
            if (currentTabPosition == 1) {
                tv_title_one.setText("排名");
                tv_title_two.setText("会员卡号");
                tv_title_three.setText("会员名称");
                tv_title_four.setText("储值总额");
                List<VipDataBean.MemberOfTheStoredValueDtoBean> memberOfTheStoredValueDtoBeanList = resultVipDataBean.getMemberOfTheStoredValueDto();
                if (memberOfTheStoredValueDtoBeanList != null && memberOfTheStoredValueDtoBeanList.size() > 0) {
                    dataList.addAll(memberOfTheStoredValueDtoBeanList);
                }
            }
        }

        // The count screen has a single ranking, so currentTabPosition is not consulted here.
        if (dataType == 1 && resultCountBean != null) {
            tv_title_one.setText("排名");
            tv_title_two.setText("商品编号");
            tv_title_three.setText("商品名称");
            tv_title_four.setText("累计扣次");
            List<CountBean.CountGoodsSummaryDtosBean> countGoodsSummaryDtosBeanList = resultCountBean.getCountGoodsSummaryDtos();
            if (countGoodsSummaryDtosBeanList != null && countGoodsSummaryDtosBeanList.size() > 0) {
                dataList.addAll(countGoodsSummaryDtosBeanList);
            }
        }

        if (dataType == 2 && resultProductBean != null) {
            if (currentTabPosition == 0) {
                tv_title_one.setText("排名");
                tv_title_two.setText("商品编号");
                tv_title_three.setText("商品名称");
                tv_title_four.setText("销售总量");
                List<ProductBean.GoodSalesVolumesBean> goodSalesVolumesBeanList = resultProductBean.getGoodSalesVolumes();
                if (goodSalesVolumesBeanList != null && goodSalesVolumesBeanList.size() > 0) {
                    dataList.addAll(goodSalesVolumesBeanList);
                }
            }
            if (currentTabPosition == 1) {
                tv_title_one.setText("排名");
                tv_title_two.setText("商品编号");
                tv_title_three.setText("商品名称");
                tv_title_four.setText("销售总额");
                List<ProductBean.GoodSellsBean> goodSellsBeanList = resultProductBean.getGoodSells();
                if (goodSellsBeanList != null && goodSellsBeanList.size() > 0) {
                    dataList.addAll(goodSellsBeanList);
                }
            }
            if (currentTabPosition == 2) {
                tv_title_one.setText("排名");
                tv_title_two.setText("商品编号");
                tv_title_three.setText("商品名称");
                tv_title_four.setText("销售利润");
                List<ProductBean.GoodProfitsBean> goodProfitsBeanList = resultProductBean.getGoodProfits();
                if (goodProfitsBeanList != null && goodProfitsBeanList.size() > 0) {
                    dataList.addAll(goodProfitsBeanList);
                }
            }
        }
        // Notifying before the visibility change keeps the adapter in step with the cleared and
        // refilled list, whichever branch ran.
        dataAdapter.notifyDataSetChanged();

        // An empty ranking hides the ListView entirely rather than showing zero rows.
        if (dataList.size() > 0) {
            lvList.setVisibility(View.VISIBLE);
        } else {
            lvList.setVisibility(View.GONE);
        }
    }

    /**
     * 长度不超过6位文字大小24，大于6位文字大小14
     */
    private void dealTextSize(TextView tv_content, String value) {
        if (tv_content != null) {
            if (!TextUtils.isEmpty(value)) {
                if (value.length() > 6) {
                    tv_content.setTextSize(14);
                } else {
                    tv_content.setTextSize(24);
                }
                tv_content.setText(value);
            } else {
                tv_content.setText("0");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any return from request 1000 that carries data with a
        // "params" map replaces the filter and reloads.
        if (requestCode == 1000 && data != null) {
            Map<String, String> getParams = (Map<String, String>) data.getSerializableExtra("params");
            if (getParams != null) {
                // Because the map is cleared first, an empty returned time leaves its key absent,
                // not the old value. That key then reaches getListData as null.
                fiterParams.clear();
                fiterParams.put("currentSelectTimeIndex", getParams.get("currentSelectTimeIndex"));
                if (!TextUtils.isEmpty(getParams.get("OptMinTime"))) {
                    fiterParams.put("OptMinTime", getParams.get("OptMinTime"));
                }
                if (!TextUtils.isEmpty(getParams.get("OptMaxTime"))) {
                    fiterParams.put("OptMaxTime", getParams.get("OptMaxTime"));
                }
                // Shop and user are copied as returned, null included, with no emptiness check
                // unlike the two times.
                fiterParams.put("ShopID", getParams.get("ShopID"));
                fiterParams.put("UserID", getParams.get("UserID"));

                getListData();
            }
        }
    }

    //排行列表数据处理
    class DataAdapter extends CommonAdapter<Object> {
        public DataAdapter(Context context, List<Object> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, Object itemData, int position) {
            TextView tv_content_one = (TextView) holder.getView(R.id.tv_content_one);
            TextView tv_content_two = (TextView) holder.getView(R.id.tv_content_two);
            TextView tv_content_three = (TextView) holder.getView(R.id.tv_content_three);
            TextView tv_content_four = (TextView) holder.getView(R.id.tv_content_four);

            // Every column is blanked first. An item of a type that no branch below matches then
            // shows only its rank, instead of text left over from the row the holder last drew.
            tv_content_one.setText("");
            tv_content_two.setText("");
            tv_content_three.setText("");
            tv_content_four.setText("");

            // Rank comes from list position, not from the bean, so it relies on the server
            // returning rows already in ranking order. For example, position 0 shows "1".
            tv_content_one.setText(String.valueOf(position + 1));
            if (itemData != null) {
                if (itemData instanceof VipDataBean.MemberConsumptionDtoBean) {
                    VipDataBean.MemberConsumptionDtoBean memberConsumptionDtoBean = (VipDataBean.MemberConsumptionDtoBean) itemData;
                    tv_content_two.setText(memberConsumptionDtoBean.getCardID());
                    // An empty card number or "0000" is shown with the walk-in label instead of
                    // the card name. The card number column still shows the raw value.
                    if (!TextUtils.isEmpty(memberConsumptionDtoBean.getCardID()) && !memberConsumptionDtoBean.getCardID().equals("0000")) {
                        tv_content_three.setText(memberConsumptionDtoBean.getCardName());
                    } else {
                        tv_content_three.setText("散客");
                    }
                    // Money columns are rounded to two decimals with CommonUtils.round.
                    tv_content_four.setText(CommonUtils.round(memberConsumptionDtoBean.getConsumeMoney(), 2));
                }
                if (itemData instanceof VipDataBean.MemberOfTheStoredValueDtoBean) {
                    VipDataBean.MemberOfTheStoredValueDtoBean memberOfTheStoredValueDtoBean = (VipDataBean.MemberOfTheStoredValueDtoBean) itemData;
                    tv_content_two.setText(memberOfTheStoredValueDtoBean.getCardID());
                    if (!TextUtils.isEmpty(memberOfTheStoredValueDtoBean.getCardID()) && !memberOfTheStoredValueDtoBean.getCardID().equals("0000")) {
                        tv_content_three.setText(memberOfTheStoredValueDtoBean.getCardName());
                    } else {
                        tv_content_three.setText("散客");
                    }
                    tv_content_four.setText(CommonUtils.round(memberOfTheStoredValueDtoBean.getTopUpMoney(), 2));
                }

                if (itemData instanceof CountBean.CountGoodsSummaryDtosBean) {
                    CountBean.CountGoodsSummaryDtosBean countGoodsSummaryDtosBean = (CountBean.CountGoodsSummaryDtosBean) itemData;
                    tv_content_two.setText(countGoodsSummaryDtosBean.getGoodsCode());
                    tv_content_three.setText(countGoodsSummaryDtosBean.getGoodsName());
                    // Counts go through CommonUtils.formatAmount rather than round.
                    tv_content_four.setText(CommonUtils.formatAmount(countGoodsSummaryDtosBean.getTotalUseCount()));
                }

                if (itemData instanceof ProductBean.GoodSalesVolumesBean) {
                    ProductBean.GoodSalesVolumesBean goodSalesVolumesBean = (ProductBean.GoodSalesVolumesBean) itemData;
                    tv_content_two.setText(goodSalesVolumesBean.getGoodsCode());
                    String goodName = "";
                    // A product whose getProDelStatus returns 1 keeps its row, with a deleted
                    // marker appended to its name. Any other status shows the plain name.
                    if (goodSalesVolumesBean.getProDelStatus() == 1) {
                        goodName = goodSalesVolumesBean.getGoodsName() + "(已删除)";
                    } else {
                        goodName = goodSalesVolumesBean.getGoodsName();
                    }
                    tv_content_three.setText(goodName);
                    tv_content_four.setText(CommonUtils.formatAmount(goodSalesVolumesBean.getNumber()));
                }

                if (itemData instanceof ProductBean.GoodSellsBean) {
                    ProductBean.GoodSellsBean goodSellsBean = (ProductBean.GoodSellsBean) itemData;
                    tv_content_two.setText(goodSellsBean.getGoodsCode());
                    String goodName = "";
                    if (goodSellsBean.getProDelStatus() == 1) {
                        goodName = goodSellsBean.getGoodsName() + "(已删除)";
                    } else {
                        goodName = goodSellsBean.getGoodsName();
                    }
                    tv_content_three.setText(goodName);
                    tv_content_four.setText(CommonUtils.round(goodSellsBean.getTotalMoney(), 2));
                }

                if (itemData instanceof ProductBean.GoodProfitsBean) {
                    ProductBean.GoodProfitsBean goodProfitsBean = (ProductBean.GoodProfitsBean) itemData;
                    tv_content_two.setText(goodProfitsBean.getGoodsCode());
                    String goodName = "";
                    if (goodProfitsBean.getProDelStatus() == 1) {
                        goodName = goodProfitsBean.getGoodsName() + "(已删除)";
                    } else {
                        goodName = goodProfitsBean.getGoodsName();
                    }
                    tv_content_three.setText(goodName);
                    // Profit uses formatAmount like the counts, while the sales-total tab above
                    // uses round with two decimals.
                    tv_content_four.setText(CommonUtils.formatAmount(goodProfitsBean.getProfit()));
                }
            }
        }
    }
}
