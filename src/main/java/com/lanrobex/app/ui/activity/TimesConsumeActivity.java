/*
 * Runs the counted-consumption screen for one member at a time. A member is chosen by card search,
 * QR scan, plate scan, NFC tag or card swipe, and each of these routes calls setMemberInfo once it
 * has a result. setMemberInfo fills the header and reloads that member's counted goods into
 * productList through getTimeProductByMemberId. Plus and minus taps on a row go through
 * TimeProductAdapterCallBack into NewNakeApplication.addTimeConsume together with selectshoplist,
 * the cart later sent to TimesDillNowActivity. Rows of goods type 8 open ComboTicketCardDialog
 * instead, and setGoodsAddToShop turns the package goods picked there into cart entries. Child
 * screens report back through onActivityResult, keyed by request codes 1000, 2000, 3000 and 4000.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.scan.car.PlateRecognizerActivity;
import com.lanrobex.app.ui.dialog.ComboTicketCardDialog;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds three pieces of screen state: currentMember (null means no member chosen), productList
 * (the goods shown for that member) and selectshoplist (the cart). The NFC and swipe-card readers
 * only feed this screen between onResume and onPause.
 */
public class TimesConsumeActivity extends BaseActivity {

    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_selectcount)
    TextView tvSelectcount;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.text)
    RoundTextView text;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.lv_product)
    ListView lvProduct;

    /**
     * This is the list handed to the adapter. The code changes it in place and then calls
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private ArrayList<ShowGoodsBean> productList = new ArrayList<>();
    /**
     * Holds the cart entries built from productList rows and combo selections. Both branches of
     * setMemberInfo clear it, so changing or removing the member drops the whole cart. It is sent
     * as the "list" extra to TimesDillNowActivity.
     */
    public ArrayList<ShowGoodsBean> selectshoplist = new ArrayList<>();
    private TimeProductAdapter productAdapter;
    /**
     * Null while no member is selected. The submit button, the product request and the request
     * code 3000 handling all test it before use.
     */
    private MemCardBean currentMember;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    /**
     * Stays null when there is no login info. In that case the edit-box search does nothing, and
     * the plate scanner is started with disableInput false.
     */
    private SysArgumentsBean sysArgumentsBean;
    private LoginBean loginBean;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    /**
     * Parses PassDate values such as an eight-digit yyyyMMdd number inside
     * TimeProductAdapter.convert. SimpleDateFormat keeps internal state, so this single instance
     * is only used from the UI thread that binds rows.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Created in onCreate and set back to null in onDestroy. Between those two calls, onResume,
     * onPause and onNewIntent use it without a null check.
     */
    private NfcManager nfcManager_ = null;
    /**
     * Shared singleton card reader. This screen installs its listener in onResume and removes it
     * in onPause, so swipes only reach the screen while it is in the foreground.
     */
    private SwipeCardFactory swipeCardFactory = null;

    /**
     * Views must be bound before anything touches them. The adapter and its callback must be set
     * up before setMemberInfo runs, because setMemberInfo ends by calling
     * getTimeProductByMemberId, which uses productAdapter. The "data" extra may be absent, and
     * then the screen opens in its empty state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timeconsume);
        ButterKnife.bind(this);
        // Registers the observer so the member-details screen can close this activity. onDestroy
        // unregisters it.
        ObserverManager.getManager().registerObserver(observer);

        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(R.id.title);
        title.setText("计次消费");

        // The plate-scan icon is shown only when both conditions hold. The click reads
        // sysArgumentsBean at click time, so the value assigned further down is the one used. A
        // result comes back under request code 4000.
        if (GeneralUtils.canUsePlateScan() && Constant.hasLicensePlateNumberIdentify) {
            LinearLayout right = view.findViewById(R.id.right_lay_one);
            ImageView right_img = view.findViewById(R.id.right_img_one);
            right.setVisibility(View.VISIBLE);
            right_img.setImageResource(R.drawable.icon_carmark);
            right.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    PermissionsAssemblyUtils.getInstance().requestPermissions(TimesConsumeActivity.this, "申请授权相机权限，用于打开摄像头进行车牌识别", isAllow -> {
                        if (isAllow) {
                            // disableInput is true only when the login settings say
                            // IsForbidInputCardID is 1. A missing settings object counts as false.
                            boolean disableInput = sysArgumentsBean != null && sysArgumentsBean.getIsForbidInputCardID() == 1;
                            startActivityForResult(new Intent(TimesConsumeActivity.this, PlateRecognizerActivity.class).putExtra("title", "计次消费").putExtra("disableInput", disableInput), 4000);
                        }
                    }, new String[]{Manifest.permission.CAMERA});
                }
            });
        }

        // The second toolbar slot is always shown and opens the full-screen scanner under request
        // code 1000 once camera permission is granted.
        LinearLayout left = view.findViewById(R.id.right_lay_two);
        ImageView img = view.findViewById(R.id.right_img_two);
        left.setVisibility(View.VISIBLE);
        img.setImageResource(R.mipmap.sao);

        // Starts from an empty cart whenever the screen is created.
        selectshoplist.clear();
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }
        productAdapter = new TimeProductAdapter(this, productList, R.layout.item_timeproduct);
        productAdapter.setCallBack(callBack);
        lvProduct.setAdapter(productAdapter);

        // setMemberInfo accepts null, so opening the screen without a "data" extra shows the
        // prompt-to-swipe placeholder.
        Intent intent = getIntent();
        MemCardBean card = (MemCardBean) intent.getSerializableExtra("data");
        setMemberInfo(card);

        // Removing the member goes through setMemberInfo(null). That call clears the header and
        // the cart and shows the placeholder image.
        del.setOnClickListener(v -> {
            setMemberInfo(null);
        });

        left.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PermissionsAssemblyUtils.getInstance().requestPermissions(TimesConsumeActivity.this, "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询", isAllow -> {
                    if (isAllow) {
                        Intent intent = new Intent(TimesConsumeActivity.this, FullScreenScanActivity.class);
                        startActivityForResult(intent, 1000);
                    }
                }, new String[]{Manifest.permission.CAMERA});
            }
        });

        // Manual search opens only when IsForbidInputCardID is 0. Any other value, or missing
        // settings, leaves the box inert. The search returns under request code 2000, and
        // IsSearchDaughterCard 1 lets the search return sub cards as well.
        edit.setOnClickListener(v -> {
            if (sysArgumentsBean != null) {
                if (sysArgumentsBean.getIsForbidInputCardID() == 0) {
                    Intent inter = new Intent(TimesConsumeActivity.this, SearchVipActivity.class);
                    inter.putExtra("SearchType", 0);
                    inter.putExtra("IsSearchDaughterCard", 1);
                    startActivityForResult(inter, 2000,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(TimesConsumeActivity.this, editRounlay, "input").toBundle());
                }
            }
        });

        // Checks run in a fixed order: first a member must be present, then the member must have
        // counted goods, then the cart must hold at least one item. Only the first failing check
        // shows its toast.
        tv_sure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (currentMember == null) {
                    ToastUtil.show("请刷会员卡");
                    return;
                } else if (productList.size() == 0) {
                    ToastUtil.show("无计次商品");
                    return;
                } else if (selectshoplist.size() == 0) {
                    ToastUtil.show("请选择计次商品");
                    return;
                }
                // Checkout returns under request code 3000. onActivityResult then clears the
                // member, or reloads the same member.
                startActivityForResult(new Intent(TimesConsumeActivity.this, TimesDillNowActivity.class).putExtra("member", currentMember).putExtra("list", selectshoplist), 3000);
            }
        });
    }

    /**
     * Empty input is ignored without feedback. searchMember belongs to BaseActivity, and this
     * callback is the point where a lookup result becomes the current member.
     */
    private void exactSearch(String str) {
        if (!TextUtils.isEmpty(str)) {
            LogUtils.f("exactSearch : " + str);
            searchMember(true, false, str, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean memCardBean, MemDetailsBean memDetailsBean, String desc) {
                    // A null result still goes to setMemberInfo below, so a failed lookup also
                    // clears any member that was shown before. The server's message is preferred
                    // over the default toast when it is present.
                    if (memCardBean == null) {
                        ToastUtil.show(TextUtils.isEmpty(desc) ? "未找到会员信息" : desc);
                    }
                    setMemberInfo(memCardBean);
                }
            });
        }
    }

    /**
     * 根据车牌号识别会员卡信息
     */
    private void getMemByCarNum(String CarNum) {
        // Looks the member up by plate number, with sub cards included. When several cards match,
        // only the first one in the returned list is used.
        Map<String, String> params = new HashMap<>();
        params.put("PlateNumber", CarNum);
        params.put("IsSearchDaughterCard", "1");
        NetClient.postJsonAsyn("GetMemByPlateNumber", params,
                new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> cardBinResp) {
                        // An empty or missing list is handled like a failure. The user sees a
                        // toast and the current member is cleared.
                        if (cardBinResp != null && cardBinResp.getData() != null && cardBinResp.getData().size() > 0) {
                            List<MemCardBean> list = cardBinResp.getData();
                            setMemberInfo(list.get(0));
                        } else {
                            ToastUtil.show("未查询到会员信息");
                            setMemberInfo(null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        setMemberInfo(null);
                        ToastUtil.show(msg);
                    }
                });
    }

    /**
     * Always rebuilds the whole header from scratch, and always finishes by reloading the goods
     * list. Any change of member, including to null, therefore also resets productList and the
     * cart.
     */
    private void setMemberInfo(MemCardBean memCardBean) {
        this.currentMember = memCardBean;
        GeneralUtils.dealMemMarks(this, currentMember, findViewById(R.id.ll_marks));
        GeneralUtils.setMemberIdentify(ivIdentify, currentMember);
        // With no member, every text field is blanked and the search box comes back. The bottom
        // bar stays hidden, so checkout cannot be reached.
        if (this.currentMember == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.mipmap.header_default);
            tvMemNameShort.setText("");
            text.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
            // The summary is reset together with the cart so the two never disagree. The same
            // reset happens in the member branch below.
            tvSelectcount.setText("0种商品，共0次");
            selectshoplist.clear();
            llBottom.setVisibility(View.GONE);
        } else {
            LogUtils.f("setMemberInfo :currentMember:" + currentMember.toString());
            selectshoplist.clear();
            tvSelectcount.setText("0种商品，共0次");
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            // Without an avatar URL, the default picture is shown with a short name on top. With a
            // URL, the image is loaded from ImageAddr plus the avatar path and the short name is
            // blanked.
            if (TextUtils.isEmpty(currentMember.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                String realMemberName = currentMember.getCardName();
                // Names of three or more characters keep only their last two. For example, a
                // five-character name is cut with substring(3) to characters 4 and 5. A
                // two-character name is shown whole.
                if (realMemberName.length() >= 3) {
                    realMemberName = realMemberName.substring(realMemberName.length() - 2);
                }
                tvMemNameShort.setText(realMemberName);
            } else {
                String urlImage = NewNakeApplication.ImageAddr + currentMember.getAvatar();
                Glide.with(this).load(urlImage).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }
            // Sub cards show the sub card's name and number, put the main card number in the phone
            // line, and fill the point and money slots with quota limits instead of points and
            // balance.
            if (currentMember.getIsDaughterCard() == 1) {
                text.setText("子卡号");
                tvMemName.setText(currentMember.getDauCardName());
                tvCardNumber.setText(currentMember.getDauCardID());
                tvMemPhone.setText("主卡号 " + currentMember.getCardID());
                tvTimes.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(currentMember))));
                // An IsLimitQuota of 0 means no limit on the available quota. Otherwise the
                // remaining SurplusQuota is shown.
                if (currentMember.getIsLimitQuota() == 0) {
                    tvMoney.setText("可用额度：不限额度");
                } else {
                    tvMoney.setText("可用额度 ¥" + CommonUtils.showDouble(currentMember.getSurplusQuota(), true));
                }
                // A SingleQuota of 0 is displayed as no per-payment limit. Any other value is
                // shown as the limit amount.
                if (currentMember.getSingleQuota() == 0) {
                    tvPoint.setText("单笔限额：不限额度");
                } else {
                    tvPoint.setText("单笔限额 ¥" + CommonUtils.showDouble(currentMember.getSingleQuota(), true));
                }
            } else {
                text.setText("卡号");
                tvMemName.setText(currentMember.getCardName());
                tvCardNumber.setText(currentMember.getCardID());
                tvMemPhone.setText(currentMember.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(currentMember.getPoint(), false));
                tvMoney.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(currentMember))));
                tvTimes.setText("次数 " + currentMember.getRemainingCount());
            }
            // Opens member details and passes the action string that the observer below checks.
            // When that action is sent, this screen finishes.
            ctivMemHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GeneralUtils.gotoMemberDetails(TimesConsumeActivity.this, currentMember, "observer.memberdetails.timeconsume.close");
                }
            });
        }
        // Reached from both branches, so a null member also gets the empty-list placeholder.
        getTimeProductByMemberId();
    }

    /**
     * Both views are hidden and productList is cleared before anything else, so a slow response
     * never shows the previous member's goods. Views stay hidden until the response arrives.
     */
    public void getTimeProductByMemberId() {
        LogUtils.f("setMemberInfo :getTimeProductByMemberId");
        ivNull.setVisibility(View.GONE);
        lvProduct.setVisibility(View.GONE);
        productList.clear();
        // The adapter is notified right away because its data was just cleared. The no-member
        // placeholder uses a white background.
        if (currentMember == null) {
            productAdapter.notifyDataSetChanged();
            ivNull.setVisibility(View.VISIBLE);
            ivNull.setImageResource(R.mipmap.icon_qshyk);
            flBack.setBackgroundColor(Color.WHITE);
            lvProduct.setVisibility(View.GONE);

        } else {
            // Asks for page 1 with up to 200 rows, filtered by Type 3 and this member's id. Only
            // this first page is ever loaded.
            Map<String, String> map = new HashMap<>();
            map.put("Page", "1");
            map.put("Rows", "200");
            map.put("Key", "");
            map.put("Type", "3");
            map.put("ClassID", "");
            map.put("MemID", currentMember.getId());
            LogUtils.f("setMemberInfo :currentMember:" + currentMember.getId());
            NetClient.postJsonAsyn("GetCashierGoodsListPage", map,
                    new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
                        @Override
                        public void onSuccess(int code, BaseResult<GoodProductBean, String, String> resp) {
                            LogUtils.f("GetCashierGoodsListPage onSuccess");
                            // Each level of the response is null-checked. A missing response,
                            // missing data or an empty list all lead to the no-goods placeholder.
                            if (resp != null && resp.getData() != null && resp.getData().getList() != null && resp.getData().getList().size() > 0) {
                                List<ShowGoodsBean> goodsList = resp.getData().getList();
                                LogUtils.f("GetCashierGoodsListPage onSuccess  goodsList:" + goodsList.toString());
                                // GeneralUtils.dealIdAndDefaultPrice runs on the fresh list before
                                // it is merged into productList.
                                GeneralUtils.dealIdAndDefaultPrice(goodsList);
                                productList.addAll(goodsList);
                                ivNull.setVisibility(View.GONE);
                                lvProduct.setVisibility(View.VISIBLE);

                            } else {
                                LogUtils.f("GetCashierGoodsListPage onSuccess  goodsList:null");
                                // The no-goods placeholder uses a light grey background,
                                // 0xfffbfbfb, instead of white. That colour tells it apart from
                                // the no-member placeholder.
                                ivNull.setVisibility(View.VISIBLE);
                                ivNull.setImageResource(R.mipmap.icon_wjcxm);
                                flBack.setBackgroundColor(0xfffbfbfb);
                                lvProduct.setVisibility(View.GONE);
                            }
                            productAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.f("GetCashierGoodsListPage onFailure:" + code + "  message: " + msg);
                            ToastUtil.show(msg);
                            // productList was cleared before the request, so this notify shows an
                            // empty list. The failure message comes from the server callback.
                            productAdapter.notifyDataSetChanged();
                            ivNull.setVisibility(View.VISIBLE);
                            ivNull.setImageResource(R.mipmap.icon_wjcxm);
                            flBack.setBackgroundColor(0xfffbfbfb);
                            lvProduct.setVisibility(View.GONE);
                        }
                    });
        }

    }

    /**
     * Only RESULT_OK results are handled. Each request code maps to one of the flows started in
     * this class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Scanner result: a non-empty scan_result is looked up as a card number through
            // exactSearch. The loading indicator is shown first.
            if (requestCode == 1000 && data != null) {
                String result = data.getStringExtra("scan_result");
                if (!TextUtils.isEmpty(result)) {
                    showLoading();
                    LogUtils.f("onActivityResult : 1000 result:" + result);
                    exactSearch(result);
                }
            }

            // The search screen returns the member itself in "data", so no extra lookup is made.
            if (requestCode == 2000 && data != null) {
                MemCardBean card = (MemCardBean) data.getSerializableExtra("data");
                setMemberInfo(card);
            }

            // After checkout the member is always cleared, which empties the cart. When
            // IsReservedMember is 1, the card number is saved before clearing, and the same member
            // is looked up again so the header shows current values.
            if (requestCode == 3000) {
                // The card number to search again is the sub-card number for a sub card and the
                // main card number otherwise. It must be read before setMemberInfo(null) sets
                // currentMember to null.
                if (currentMember != null && sysArgumentsBean != null && sysArgumentsBean.getIsReservedMember() == 1) {
                    String cacheCardId;
                    if (currentMember.getIsDaughterCard() == 1) {
                        cacheCardId = currentMember.getDauCardID();
                    } else {
                        cacheCardId = currentMember.getCardID();
                    }
                    setMemberInfo(null);
                    LogUtils.f("onActivityResult : 3000  cacheCardId:" + cacheCardId);
                    exactSearch(cacheCardId);
                } else {
                    setMemberInfo(null);
                }

            }
            // Plate-recognizer result: the "result" extra is passed as the plate number to
            // getMemByCarNum.
            if (requestCode == 4000 && data != null) {

                String result = data.getStringExtra("result");
                getMemByCarNum(result);
            }

        }
    }

    /**
     * Receives NFC tag intents sent to this activity while foreground dispatch is enabled. The tag
     * is read using the M1 type from the login info, and a non-empty card number is looked up with
     * exactSearch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int m1Type=NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1Type, (isSuccess, memCard, code, error) -> {
            LogUtils.f("swipeCardFactory : " + isSuccess + "   memCard:" + memCard);
            if (isSuccess && !TextUtils.isEmpty(memCard)) {
                exactSearch(memCard);
            }
        });
    }

    /**
     * The NFC foreground dispatch and the swipe-reader listener are switched on here and off in
     * onPause, so they run only while the screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        // After a failed read the reader is restarted, so it keeps polling until a card is read or
        // onPause stops it.
        swipeCardFactory.setOnCallBackListener((isSuccess, memCard, code, error) -> {
            LogUtils.f("swipeCardFactory : " + isSuccess + "   memCard:" + memCard);
            if (isSuccess) {
                exactSearch(memCard);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    /**
     * Removing the listener before stopCheck keeps a late reader callback from reaching a paused
     * activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    /**
     * Unregisters the observer that onCreate registered. The NFC manager is released before the
     * parent teardown runs.
     */
    @Override
    public void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager_ = null;
        super.onDestroy();
    }

    //添加组合卡之后刷新商品列表选中转状态
    private void setGoodsAddToShop(ShowGoodsBean currentItem, List<GoodsTicketPackgeListBean> selectshoplist) {
        // The parameter selectshoplist shadows the cart field, so this method writes
        // this.selectshoplist wherever it means the cart. For each package good chosen in the
        // dialog, a free type-8 cart entry is built. Its quantity is the number selected, and its
        // id, code and batch come from the package row.
        double number = 0;
        for (GoodsTicketPackgeListBean select : selectshoplist) {
            // Every price field is set to 0.00, so package goods add times to the cart but no
            // money.
            ShowGoodsBean shopBean = new ShowGoodsBean();
            shopBean.setGoodsID(select.getGoodsId());
            shopBean.setId(currentItem.getId());
            shopBean.setGoodsCode(currentItem.getGoodsCode());
            shopBean.setGoodsName(select.getGoodsName());
            shopBean.setBatchCode(currentItem.getBatchCode());
            shopBean.setGoodsType(8);
            shopBean.setPrice(0.00);
            shopBean.setPayPrice(0.00);
            shopBean.setStartPrice(0.00);
            shopBean.setTotalPrice(0.00);
            shopBean.setUnitPrice(0.00);
            shopBean.setImages(select.getImages());
            shopBean.setCurrentQuantity(select.getSelectNum());
            // Copies the package header into a new GoodsTicketPackgeBean. The cart entry carries
            // its own package info rather than the row's object.
            GoodsTicketPackgeBean item = currentItem.getPackageConsumeInfo();

            GoodsTicketPackgeBean bean = new GoodsTicketPackgeBean();
            bean.setGoodsNumber(item.getGoodsNumber());
            bean.setNumber(item.getNumber());
            bean.setImages(item.getImages());
            //会员卡Id
            shopBean.setMemberCountCardID(currentItem.getMemberCountCardID());
            bean.setTotalNumber(item.getTotalNumber());
            bean.setTicketPackageName(item.getTicketPackageName());
            bean.setTicketPackageId(item.getTicketPackageId());
            List<GoodsTicketPackgeListBean> itemData = currentItem.getPackageConsumeInfo().getGoodsList();
            //当前商品的选择项列表存在相同数据才会修改下单使用次数
            for (int a = 0; a < itemData.size(); a++) {
                // Compares every package good with every dialog selection by GoodsId. On a match
                // it copies the selected count into SelectNum and OrderUseCount. OrderUseCount is
                // what convert later adds up for the badge on the row.
                for (int b = 0; b < selectshoplist.size(); b++) {
                    if (itemData.get(a).getGoodsId().equals(selectshoplist.get(b).getGoodsId())) {
                        itemData.get(a).setSelectNum(selectshoplist.get(b).getSelectNum());
                        itemData.get(a).setOrderUseCount(selectshoplist.get(b).getSelectNum());
                    }
                }
            }

            // The new bean gets the updated list of package goods. The row's own package info then
            // gets the dialog's list, so the next dialog opens with the last choice.
            bean.setGoodsList(itemData);
            item.setGoodsList(selectshoplist);
            shopBean.setPackageConsumeInfo(bean);
            //添加所选套餐商品组合项到购物车
            NewNakeApplication.addTimeConsume(shopBean, this.selectshoplist);

        }


        //信息合计显示
        for (ShowGoodsBean item : this.selectshoplist) {
            // The total is the sum of CurrentQuantity over the whole cart. For example, entries of
            // 2 and 3 give "2" kinds and 5 times in the summary.
            number = CommonUtils.doubleSum(number, item.getCurrentQuantity());
        }
        tvSelectcount.setText(this.selectshoplist.size() + "种商品，共" + (int) number + "次");
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Binds one counted-goods row. Each bind resets visibility and enabled state first, because
     * recycled row views would otherwise keep the state of another item.
     */
    class TimeProductAdapter extends CommonAdapter<ShowGoodsBean> {
        private Context context;
        private TimeProductAdapterCallBack callBack;

        /**
         * Set once in onCreate. Every click handler checks it for null before calling it.
         */
        public void setCallBack(TimeProductAdapterCallBack callBack) {
            this.callBack = callBack;
        }

        TimeProductAdapter(Context context, List<ShowGoodsBean> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, ShowGoodsBean item, int pos) {
            LinearLayout ll_times = holder.getView(R.id.ll_times);
            LinearLayout llOperate = holder.getView(R.id.ll_operate);
            FrameLayout flSelect = holder.getView(R.id.fl_select);
            BgFrameLayout bgfTccombo = holder.getView(R.id.bgf_tccombo);
            TextView nolimit = holder.getView(R.id.tv_nolimit);
            ImageView good_img = holder.getView(R.id.good_img);
            TextView tv_good_name = holder.getView(R.id.tv_good_name);
            TextView tvValidityTime = holder.getView(R.id.tv_validity_time);
            TextView tv_left_times = holder.getView(R.id.tv_left_times);
            TextView tvSelectspecs = holder.getView(R.id.tv_selectspecs);
            ImageView shop_del = holder.getView(R.id.shop_del);
            ImageView shop_add = holder.getView(R.id.shop_add);
            TextView shop_size = holder.getView(R.id.shop_size);
            TextView tvSpecsize = holder.getView(R.id.tv_specsize);

            // The image is chosen from the goods type and its images field.
            GeneralUtils.setGoodImg(context,good_img,item.getGoodsType(),item.getImages());

            // IsLimit 1 shows the remaining count from StockNum. Any other value shows the
            // unlimited label instead.
            if (item.getIsLimit() == 1) {
                ll_times.setVisibility(View.VISIBLE);
                nolimit.setVisibility(View.GONE);
            } else {
                ll_times.setVisibility(View.GONE);
                nolimit.setVisibility(View.VISIBLE);
            }
            tv_good_name.setText(item.getGoodsName());
            // StockNum is a double cut to an int for display. For example, 5.0 is shown as "5".
            tv_left_times.setText((int) item.getStockNum() + "次");
            if (item.getCurrentQuantity() > 0) {
                shop_del.setVisibility(View.VISIBLE);
                shop_size.setVisibility(View.VISIBLE);
                shop_size.setText("" + (int) item.getCurrentQuantity());
            } else {
                shop_del.setVisibility(View.GONE);
                shop_size.setVisibility(View.GONE);
            }
            // These defaults mean enabled. They must be set on every bind, so that a row that was
            // disabled as expired does not stay disabled after it is reused.
            shop_add.setImageResource(R.mipmap.wm_add);
            shop_add.setEnabled(true);
            flSelect.setVisibility(View.GONE);
            bgfTccombo.setVisibility(View.GONE);
            //商品类型为8 表示组合套餐卡
            if (item.getGoodsType() == 8) {
                // Type-8 combo rows use the selection frame in place of the plus and minus
                // controls.
                flSelect.setVisibility(View.VISIBLE);
                bgfTccombo.setVisibility(View.VISIBLE);
                llOperate.setVisibility(View.GONE);
            } else {
                llOperate.setVisibility(View.VISIBLE);
            }
            // The selector starts enabled and with its normal background. The expiry check below
            // may switch both off.
            flSelect.setEnabled(true);
            tvSelectspecs.setBackground(ContextCompat.getDrawable(context, R.drawable.ticket_package_goods_select_backgroup));
            //商品过期时间
            String validityTime;
            // A PassDate of 0 means the goods never expire. Any other value is shown through
            // TimeUtil.getTime and also parsed as yyyyMMdd for the expiry check.
            if (item.getPassDate() == 0) {
                validityTime = "永久有效";
            } else {
                validityTime = TimeUtil.getTime(item.getPassDate());
                try {
                    // The date is compared with TimeUtil.getPointDate(). When PassDate is earlier,
                    // the add button and the combo selector are disabled, and the row still shows
                    // its validity text.
                    long time = simpleDateFormat.parse(item.getPassDate() + "").getTime();
                    //判断商品有效期是否过期
                    long current = TimeUtil.getPointDate().getTime();
                    if (time < current) {
                        shop_add.setImageResource(R.mipmap.icon_increase_disable);
                        shop_add.setEnabled(false);
                        tvSelectspecs.setBackground(ContextCompat.getDrawable(context, R.drawable.ticket_package_goods_default_backgroup));
                        flSelect.setEnabled(false);
                    }
                } catch (ParseException e) {
                    // When PassDate cannot be parsed, the row keeps its enabled defaults.
                    e.printStackTrace();
                }
            }
            //计算商品已选择项次数
            if (item.getPackageConsumeInfo() != null && item.getPackageConsumeInfo().getGoodsList() != null) {
                // The badge shows the total OrderUseCount across the package's goods and is hidden
                // while that total is 0. setGoodsAddToShop writes these counts.
                int selectNum = 0;
                for (GoodsTicketPackgeListBean bean : item.getPackageConsumeInfo().getGoodsList()) {
                    selectNum += bean.getOrderUseCount();
                }
                if (selectNum > 0) {
                    tvSpecsize.setVisibility(View.VISIBLE);
                } else {
                    tvSpecsize.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_specsize, String.valueOf(selectNum));
            } else {
                tvSpecsize.setVisibility(View.GONE);
            }


            tvValidityTime.setText(validityTime);
            // Plus passes its own view as "add" and the minus view as "del". Minus passes them the
            // other way round, so the callback always receives add, del and size in the same
            // order.
            shop_add.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.itemClick(true, v, shop_del, shop_size, item);
                }
            });
            shop_del.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.itemClick(false, shop_add, v, shop_size, item);
                }
            });
            // The combo selector uses the no-double-click listener, so a quick second tap does not
            // start a second package request or dialog.
            flSelect.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (callBack != null) {
                        callBack.shopClick(item);
                    }
                }
            });


        }
    }

    /**
     * Field initializers run before onCreate, so this callback already exists when onCreate hands
     * it to the adapter.
     */
    private TimeProductAdapterCallBack callBack = new TimeProductAdapterCallBack() {
        @Override
        public void itemClick(boolean isAdd, View add, View del, TextView size, ShowGoodsBean item) {
            // Changes the row's CurrentQuantity in place by one, then hands the item and the cart
            // to NewNakeApplication.addTimeConsume.
            double currentNum = item.getCurrentQuantity();
            if (isAdd) {
                // The stock cap only applies when IsLimit is 1. For example, with StockNum 3 and
                // quantity 3, adding would make 4, which is more than 3, so a toast shows and
                // nothing changes. With IsLimit 0 the quantity may grow past StockNum.
                if ((currentNum + 1) > item.getStockNum() && item.getIsLimit()==1) {
                    ToastUtil.show("可用数量不足");
                    return;
                }
                item.setCurrentQuantity(currentNum + 1);
                size.setText("" + (int) (currentNum + 1));
                if (currentNum + 1 > 0) {
                    del.setVisibility(View.VISIBLE);
                    size.setVisibility(View.VISIBLE);
                }
            } else {
                // Minus is only visible while the quantity is above 0, so it steps down by one and
                // hides itself and the count once the quantity reaches 0.
                item.setCurrentQuantity(currentNum - 1);
                size.setText("" + (int) (currentNum - 1));
                if (currentNum - 1 == 0) {
                    del.setVisibility(View.GONE);
                    size.setVisibility(View.GONE);
                }
            }
            NewNakeApplication.addTimeConsume(item, selectshoplist);
            // The summary is recounted from the whole cart after every change rather than adjusted
            // by one. This way it always matches selectshoplist.
            double number = 0;
            for (ShowGoodsBean bean : selectshoplist) {
                number = CommonUtils.doubleSum(number, bean.getCurrentQuantity());
            }
            tvSelectcount.setText(selectshoplist.size() + "种商品，共" + (int) number + "次");
        }

        // Combo rows first get package details, from the row's stored copy or from the server, and
        // then the dialog opens.
        @Override
        public void shopClick(ShowGoodsBean item) {
            //展示组合套餐卡选择详情弹窗
            getTicketPackegInfo(item);
        }
    };

    //显示组合套餐卡选择详情弹窗
    private void showTicketPackgeDialog(ShowGoodsBean item) {
        //展示组合套餐卡选择详情弹窗之前需要额外判断商品已选择项不能为空
        if (item.getPackageConsumeInfo() != null) {
            // Does nothing when the row has no package info. getTicketPackegInfo only calls this
            // once that info is present.
            ComboTicketCardDialog dialog = ComboTicketCardDialog.newInstance();
            dialog.setContent(item.getPackageConsumeInfo());
            // The dialog is dismissed before its choice is applied. setGoodsAddToShop then builds
            // the cart entries and refreshes the list.
            dialog.setCallback(list -> {
                dialog.dismiss();
                setGoodsAddToShop(item, list);
            });
            dialog.show(getSupportFragmentManager(), "ComboTicketCardDialog");
        }
    }

    //请求组合卡商品明细
    private void getTicketPackegInfo(ShowGoodsBean item) {
        // Package details are fetched once per row. After that they stay on the ShowGoodsBean and
        // are reused, until productList is reloaded.
        if (item.getPackageConsumeInfo() != null) {
            showTicketPackgeDialog(item);
        } else {
            // The package is requested by the row's MemberCountCardID from the Java server
            // address. Loading is hidden on both success and failure.
            Map<String, String> params = new HashMap<>();
            params.put("id", item.getMemberCountCardID());
            showLoading();
            NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "/member/count-card/api/GeneralInterface/ticketPackageInfo", params, new NetClient.ResultCallback<BaseResult<GoodsTicketPackgeBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<GoodsTicketPackgeBean, String, String> response) {
                    hideLoading();
                    // When a response arrives without data, loading is hidden and no dialog is
                    // shown.
                    if (response != null && response.getData() != null) {
                        item.setPackageConsumeInfo(response.getData());
                        showTicketPackgeDialog(item);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        }

    }

    /**
     * Connects adapter rows to the activity. itemClick takes the direction and the row's add, del
     * and size views, and shopClick opens the package selection for a combo row.
     */
    private interface TimeProductAdapterCallBack {
        void itemClick(boolean isAdd, View add, View del, TextView size, ShowGoodsBean item);

        void shopClick(ShowGoodsBean item);
    }

    /**
     * Finishes this screen when it receives the action string that the avatar click passes to the
     * member-details screen.
     */
    private ItemObserver observer = new ItemObserver("TimesConsumeActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && !TextUtils.isEmpty(action)) {
                    // Other actions are ignored, so only the member-details screen opened from
                    // here closes this activity.
                    if (action.equals("observer.memberdetails.timeconsume.close")) {
                        finish();
                    }
                }
            }
        }
    };

}
