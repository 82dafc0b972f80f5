/*
 * Builds the screen where the user sorts function shortcuts into three grids and saves that
 * layout, and holds the static tables that turn a numeric function tag into a label, an icon and a
 * screen to open. onCreate merges each grid's saved comma-separated tag list from MMKV with the
 * defaults from getDefaultFunctionList, drops tags the account lacks permission for, and sends any
 * default tag not yet placed into the "other" grid. The toolbar button toggles edit mode on all
 * three adapters. Leaving edit mode writes the lists back only if a change was recorded in
 * modifyType. getItemTextAndIcon, showIcon and iconClicked are static, so other screens can draw
 * and open the same tags.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.business.NewRoomConsume.NewRoomActivity;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.group.voucher.ui.CouponVoucherActivity;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.activity.consume.NewCustomerGiftActivity;
import com.lanrobex.app.ui.activity.consume.NewTopUpActivity;
import com.lanrobex.app.ui.activity.ticket.TicketVerificationActivity;
import com.lanrobex.app.ui.adapter.AllFunctionsHomepageRVAdapter;
import com.lanrobex.app.ui.adapter.AllFunctionsImportantRVAdapter;
import com.lanrobex.app.ui.adapter.AllFunctionsOtherRVAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.util.ArrayList;
import java.util.Map;

import static com.lanrobex.app.common.app.NewNakeApplication.isPosDevice;
import static com.lanrobex.app.common.util.GeneralUtils.moduleHasPermmission;

/**
 * A BaseActivity whose static helpers need no instance, so other screens can call
 * getItemTextAndIcon, showIcon, iconClicked and getDefaultFunctionList directly.
 */
public class AllFunctionsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Grid of the quick-action tags (1 to 7). Each cell carries a selected flag kept in
     * importantItemStateList.
     */
    @BindView(R.id.RvImportant)
    RecyclerView RvImportant;
    @BindView(R.id.RvHomePage)
    RecyclerView RvHomePage;
    @BindView(R.id.RvOther)
    RecyclerView RvOther;

    boolean isEdit = false;		// false代表编辑  true代表保存
    TextView rightTextView;		// 标题栏右侧按钮

    /**
     * Records which kind of edit happened since the screen opened: 1 after the first toggle in the
     * important grid, 2 after the first move between home and other, 3 after any further change of
     * either kind. Zero means nothing changed, and the save step is skipped. It is never reset to
     * 0 after a save, so once set, every later save writes all three lists again.
     */
    private int modifyType=0;
    private static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Public static copy of modifyType, set only when a save actually writes. onCreate resets it
     * to 0, so it reflects only changes saved during the current visit.
     */
    public static int gModifyType=0;

    private AllFunctionsImportantRVAdapter allFunctionsImportantRVAdapter;		// 重要数据Adapter实例
    private ArrayList<String> importantItemList = new ArrayList<>();			// 重要数据模块列表
    /**
     * Runs parallel to importantItemList: the entry at index i is 1 if tag i is selected and 0 if
     * not. Both lists must always keep the same length, because the save loop reads them index by
     * index.
     */
    private ArrayList<Integer> importantItemStateList = new ArrayList<>();

    private AllFunctionsHomepageRVAdapter allFunctionsHomepageRVAdapter;		// 主页数据Adapter实例
    private ArrayList<String> homeItemList = new ArrayList<>();					// 主页模块列表

    private AllFunctionsOtherRVAdapter allFunctionsOtherRVAdapter;				// 其它模块数据Adapter实例
    private ArrayList<String> otherItemList = new ArrayList<>();				// 其它模块列表

    /**
     * Prefix placed in front of all three MMKV keys. Reads in onCreate and writes in the save
     * handler must use the same value, or the saved layout will not be found on the next visit.
     */
    private String compVersionID = "";


    /**
     * Builds the toolbar, loads the three lists (defaults merged with saved data and filtered by
     * permission), binds each to a four-column grid, and wires the edit/save toggle and the move
     * listeners. The three adapters are created further down, but the toggle listener uses them,
     * so a tap can only work after onCreate has finished.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.all_functions_activity);
        // Must run after setContentView so the @BindView fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        View toolbarView = initToolbar(toolbar);
        TextView titleTv = (TextView) toolbarView.findViewById(butterknife.R.id.title);
        titleTv.setText("全部功能");

        gModifyType=0;

        // 返回键
        LinearLayout leftoptionLayout = toolbarView.findViewById(R.id.ll_finsh_op);
        // The back area only finishes the activity. Edits not yet saved with the right-hand button
        // are dropped.
        leftoptionLayout.setOnClickListener(v -> finish());

        LinearLayout rightLinearLayout = toolbarView.findViewById(R.id.ll_right_lay);
        rightTextView = toolbarView.findViewById(R.id.tv_righttitle);
        rightLinearLayout.setVisibility(View.VISIBLE);
        rightTextView.setText("编辑");
        // Every tap flips isEdit. Entering edit mode only relabels the button. Leaving it saves,
        // but only if modifyType shows that something changed.
        rightLinearLayout.setOnClickListener(v -> {

            // 切换编辑状态
            isEdit = !isEdit;
            // 设置状态
            allFunctionsImportantRVAdapter.setStatus(isEdit);
            // notifyDataSetChanged is needed after setStatus so each adapter rebinds all cells in
            // the new mode.
            allFunctionsImportantRVAdapter.notifyDataSetChanged();
            allFunctionsHomepageRVAdapter.setStatus(isEdit);
            allFunctionsHomepageRVAdapter.notifyDataSetChanged();
            allFunctionsOtherRVAdapter.setStatus(isEdit);
            allFunctionsOtherRVAdapter.notifyDataSetChanged();

            // The label shows the next action: "保存" (save) while editing, "编辑" (edit) otherwise.
            if (isEdit) {
                rightTextView.setText("保存");
            } else {
                rightTextView.setText("编辑");

                // Skipped when modifyType is 0, so entering and leaving edit mode without any
                // change writes nothing to MMKV.
                if(modifyType>0){
                    gModifyType=modifyType;
                    // 获取CompID和MasterID
                    LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
                    // Layouts are stored per company and master account, for example "12_5", so a
                    // different login gets its own layout.
                    String keyString = loginBean.getCompID() + "_" + loginBean.getMasterID();
                    // 重要数据存储
                    boolean isFirst = false;
                    String keyItemsString = "";
                    // Joins only the selected important tags into a CSV, adding a comma before
                    // every entry except the first. For example, tags 1,2,3 with states 1,0,1 give
                    // "1,3". If nothing is selected the result is "", which is stored as is and
                    // later means "none selected", not "use defaults".
                    for(int i=0;i<importantItemList.size();i++) {
                        if(importantItemStateList.get(i)==1){
                            if(isFirst){
                                keyItemsString += ",";
                            }
                            else{
                                isFirst=true;
                            }
                            keyItemsString += importantItemList.get(i);
                        }
                    }
                    // The suffix must match the one read back in onCreate.
                    MMKVCacheUtil.putString(compVersionID+keyString+"_ImportantItemData", keyItemsString);
                    // 主页数据存储
                    isFirst = false;
                    keyItemsString = "";
                    // Saves every home tag in its current order, so moving tags between grids also
                    // keeps their order across visits.
                    for(int i=0;i<homeItemList.size();i++){
                        if(isFirst){
                            keyItemsString += ",";
                        }
                        else{
                            isFirst=true;
                        }
                        keyItemsString += homeItemList.get(i);
                    }
                    // Holds the home order. An empty home grid is saved as "".
                    MMKVCacheUtil.putString(compVersionID+keyString+"_HomeItemData", keyItemsString);
                    // 其他数据存储
                    isFirst = false;
                    keyItemsString = "";
                    for(int i=0;i<otherItemList.size();i++){
                        if(isFirst){
                            keyItemsString += ",";
                        }
                        else{
                            isFirst=true;
                        }
                        keyItemsString += otherItemList.get(i);
                    }
                    // Stores the other grid, including tags that were appended there because they
                    // had no saved place.
                    MMKVCacheUtil.putString(compVersionID+keyString+"_OtherItemData", keyItemsString);
                }

            }
        });

        // 获取CompID和MasterID
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        // Must build the same key as the save handler so that saved data is found again.
        String keyString = loginBean.getCompID() + "_" + loginBean.getMasterID();
        // Set before any read so the three getString calls and later saves share one prefix.
        compVersionID = "";

        // 重要数据
        int[] importantItems = getDefaultFunctionList(-1,1);
        // Page types 1, 2 and 3 give the default important, home and other tag sets. The first
        // argument is passed as -1 in all three calls.
        int[] homeItems = getDefaultFunctionList(-1,2);
        int[] otherItems = getDefaultFunctionList(-1,3);
        // Every important tag starts unselected. The saved data or the fallback below then marks
        // which ones are selected.
        for(int i=0;i<importantItems.length;i++){
            importantItemList.add(String.valueOf(importantItems[i]));
            importantItemStateList.add(0);
        }
        // Passing null as the default separates "never saved" (null) from "saved with nothing
        // selected" ("").
        String keyItemData = MMKVCacheUtil.getString(compVersionID+keyString+"_ImportantItemData",null);
        // Only a missing key falls back to the default selection. A stored empty string leaves all
        // important tags unselected.
        if(keyItemData!=null){
            if(keyItemData.length()>0){
                String[] keyItems = keyItemData.split(",");
                if(keyItems!=null){
                    for(int i=0;i<keyItems.length;i++){
                        for(int j=0;j<importantItemList.size();j++){
                            // Each saved tag selects only the first matching entry. Saved tags
                            // that are no longer among the allowed defaults, for example after a
                            // permission was removed, are ignored. Entries must be integer
                            // strings, because Integer.valueOf throws NumberFormatException on
                            // anything else.
                            if(Integer.valueOf(keyItems[i]) == Integer.valueOf(importantItemList.get(j))){
                                importantItemStateList.set(j,1);
                                break;
                            }
                        }
                    }
                }
            }
        }
        else{
            // With no saved data, the first three allowed tags are selected. For example, with
            // defaults [1,2,4,5], tags 1, 2 and 4 start selected. If fewer than three exist, all
            // are selected.
            for(int i=0;i<importantItemStateList.size();i++){
                if(i<3){
                    importantItemStateList.set(i,1);
                }
            }
        }

        // The adapter gets the same list objects the save handler later reads, so toggles made
        // through it are reflected in what gets saved.
        allFunctionsImportantRVAdapter = new AllFunctionsImportantRVAdapter(this, importantItemList,importantItemStateList);
        // Four cells per row. The home and other grids use the same layout.
        GridLayoutManager importantGridLayoutManager = new GridLayoutManager(this, 4);
        RvImportant.setLayoutManager(importantGridLayoutManager);
        RvImportant.setAdapter(allFunctionsImportantRVAdapter); //设置Adapter

        // This listener only records that a change happened. It does not touch
        // importantItemStateList, so the selection itself is not changed here. First change sets
        // 1, any later change sets 3.
        allFunctionsImportantRVAdapter.setOnIvSelectedClickListener(position -> {
            if(modifyType==0){
                modifyType=1;
            }
            else{
                modifyType=3;
            }
        });

        // 主页数据
        ArrayList<String> tempHomeItemList = new ArrayList<>();
        // These temporary copies of the home and other defaults track which default tags have not
        // been placed in either grid yet. The loops below remove each placed tag, and whatever
        // remains is appended to the other grid at the end.
        for(int i=0;i<homeItems.length;i++){
            tempHomeItemList.add(String.valueOf(homeItems[i]));
        }
        // 其他模块数据
        ArrayList<String> tempOtherItemList = new ArrayList<>();
        for(int i=0;i<otherItems.length;i++){
            tempOtherItemList.add(String.valueOf(otherItems[i]));
        }
        // 主页数据
        keyItemData = MMKVCacheUtil.getString(compVersionID+keyString+"_HomeItemData",null);
        // A saved CSV is used as is, in saved order. split drops trailing empty entries, and an
        // empty string is skipped, so a saved empty home stays empty.
        if(keyItemData!=null){
            if(keyItemData.length()>0){
                String[] keyItems = keyItemData.split(",");
                if(keyItems!=null){
                    for(int i=0;i<keyItems.length;i++){
                        homeItemList.add(keyItems[i]);
                    }
                }
            }
        }
        else{
            // Never saved: the home grid starts with all page-type-2 defaults.
            homeItemList.addAll(tempHomeItemList);
        }
        int count = homeItemList.size();
        if(count>0){
            // The index advances only when a tag is kept. A removed tag shifts the rest left, so
            // the same index is checked again. Example: [101,999,102] with 999 not permitted: keep
            // 101 (i=1), remove 999 (count=2, i stays 1), keep 102 (i=2), done.
            for(int i=0;i<count;){
                int itemTag = Integer.valueOf(homeItemList.get(i));
                if(GeneralUtils.moduleHasPermmission(itemTag,false)) {
                    i++;
                    boolean isOk=false;
                    // A placed tag is removed from whichever default list holds it (home defaults
                    // first, then other defaults), so it will not be appended again later.
                    for(int j=0;j<tempHomeItemList.size();j++){
                        if(Integer.valueOf(tempHomeItemList.get(j)) == itemTag){
                            tempHomeItemList.remove(j);
                            isOk=true;
                            break;
                        }
                    }
                    // A saved home tag can come from the other defaults if the user moved it
                    // there, so it is also searched for in that list.
                    if(!isOk){
                        for(int j=0;j<tempOtherItemList.size();j++){
                            if(Integer.valueOf(tempOtherItemList.get(j)) == itemTag){
                                tempOtherItemList.remove(j);
                                break;
                            }
                        }
                    }
                }
                else{
                    // Tags the account may not use are dropped from the list and are never saved
                    // back unless the user saves again.
                    count--;
                    homeItemList.remove(i);
                }
            }
        }
        // The adapter shares homeItemList, which the move listeners below change in place before
        // calling notifyDataSetChanged.
        allFunctionsHomepageRVAdapter = new AllFunctionsHomepageRVAdapter(this, homeItemList);
        GridLayoutManager homepageGridLayoutManager = new GridLayoutManager(this, 4);
        RvHomePage.setLayoutManager(homepageGridLayoutManager);
        RvHomePage.setAdapter(allFunctionsHomepageRVAdapter); //设置Adapter

        // 其他模块数据
        keyItemData = MMKVCacheUtil.getString(compVersionID+keyString+"_OtherItemData",null);
        // Same restore rule as the home grid. A stored empty string leaves the other grid empty
        // before leftover defaults are appended.
        if(keyItemData!=null){
            if(keyItemData.length()>0){
                String[] keyItems = keyItemData.split(",");
                if(keyItems!=null){
                    for(int i=0;i<keyItems.length;i++){
                        otherItemList.add(keyItems[i]);
                    }
                }
            }
        }
        else{
            // tempOtherItemList has already lost any tags placed in the home grid, so the default
            // other grid never repeats a home tag.
            otherItemList.addAll(tempOtherItemList);
        }

        count = otherItemList.size();
        if(count>0){
            // Same in-place permission filter as the home loop: the index advances only on a kept
            // tag.
            for(int i=0;i<count;){
                int itemTag = Integer.valueOf(otherItemList.get(i));
                if(GeneralUtils.moduleHasPermmission(itemTag,false)) {
                    i++;
                    boolean isOk=false;
                    // If any exception occurs during a search, it is printed, isOk stays false,
                    // and the tag is looked up in the other defaults next.
                    try {
                        for (int j = 0; j < tempHomeItemList.size(); j++) {
                            if (Integer.valueOf(tempHomeItemList.get(j)) == itemTag) {
                                tempHomeItemList.remove(j);
                                isOk = true;
                                break;
                            }
                        }
                    }
                    catch ( Exception ex){

                        ex.printStackTrace();

                    }
                    if(!isOk){
                        try {
                            for (int j = 0; j < tempOtherItemList.size(); j++) {
                                if (Integer.valueOf(tempOtherItemList.get(j)) == itemTag) {
                                    tempOtherItemList.remove(j);
                                    break;
                                }
                            }
                        }
                        catch ( Exception ex){

                            ex.printStackTrace();

                        }
                    }
                }
                else{
                    count--;
                    otherItemList.remove(i);
                }
            }
        }
        // Default home tags that ended up in neither grid, for example ones newly added to the
        // defaults, are appended to the other grid if permitted. They are not appended to the home
        // grid.
        count = tempHomeItemList.size();
        if(count>0){
            for(int i=0;i<count;i++){
                String itemString = tempHomeItemList.get(i);
                if(GeneralUtils.moduleHasPermmission(Integer.valueOf(itemString),false)) {
                    otherItemList.add(itemString);
                }
            }
        }
        // Same for leftover other defaults. The permission check repeats here because these
        // entries never passed through the filter loops.
        count = tempOtherItemList.size();
        if(count>0){
            for(int i=0;i<count;i++){
                String itemString = tempOtherItemList.get(i);
                if(GeneralUtils.moduleHasPermmission(Integer.valueOf(itemString),false)) {
                    otherItemList.add(itemString);
                }
            }
        }

        // Built after the leftover tags are appended, so the first bind already includes them.
        allFunctionsOtherRVAdapter = new AllFunctionsOtherRVAdapter(this, otherItemList);
        GridLayoutManager otherGridLayoutManager = new GridLayoutManager(this, 4);
        RvOther.setLayoutManager(otherGridLayoutManager);
        RvOther.setAdapter(allFunctionsOtherRVAdapter); //设置Adapter

        // Moves the tapped home cell to the end of the other grid. Both adapters are refreshed
        // because both lists changed. First change sets modifyType to 2, any later change sets it
        // to 3.
        allFunctionsHomepageRVAdapter.setOnIvSelectedClickListener(position -> {
            String itemString = homeItemList.get(position);
            otherItemList.add(itemString);
            homeItemList.remove(position);
            allFunctionsHomepageRVAdapter.notifyDataSetChanged();
            allFunctionsOtherRVAdapter.notifyDataSetChanged();
            if(modifyType==0){
                modifyType=2;
            }
            else{
                modifyType=3;
            }
        });

        // The reverse move: the tapped other cell goes to the end of the home grid. The modifyType
        // rule is the same as for the home listener.
        allFunctionsOtherRVAdapter.setOnIvSelectedClickListener(position -> {
            String itemString = otherItemList.get(position);
            homeItemList.add(itemString);
            otherItemList.remove(position);
            allFunctionsHomepageRVAdapter.notifyDataSetChanged();
            allFunctionsOtherRVAdapter.notifyDataSetChanged();
            if(modifyType==0){
                modifyType=2;
            }
            else{
                modifyType=3;
            }
        });
    }

    /**
     * Receives the label and icon for one tag. The OnText argument is always passed as null by
     * getItemTextAndIcon.
     */
    public interface FunctionItemInfoCallback {
        void functionItemInfo(String text,String OnText,int resourcesId);
    }
    /**
     * Maps a tag to its label and icon, then hands both to the callback. Tags 1 to 7 choose among
     * four icons by PageType (1, 2, 3, anything else). Tags from 101 up and 99999 choose PageType
     * 2 versus anything else. Unknown tags give a null label and resource 0. A null callback makes
     * the call do nothing.
     */
    public static void getItemTextAndIcon(int itemTag,int PageType,FunctionItemInfoCallback callback){
        int  resourcesId = 0;
        String text = "";

        switch (itemTag){

            case 1:
                text = "快速收银";
                // For quick-action tags, PageType 1 gives the important-grid icon, 2 and 3 give
                // two other icon sets, and any other value gives the remaining set.
                if(PageType==1){
                    resourcesId = R.mipmap.icon_important_fast_cashier;
                }
                else if(PageType==2){
                    resourcesId = R.mipmap.icon_fast_cashier;
                }
                else if(PageType==3){
                    resourcesId = R.mipmap.home_fast_cashier;
                }
                else{
                    resourcesId = R.mipmap.home_important_fast_cashier;
                }
                break;

            case 2:
                text = "商品收银";
                if(PageType==1){
                    resourcesId = R.mipmap.icon_important_commodity_cashier;
                }
                else if(PageType==2){
                    resourcesId = R.mipmap.icon_commodity_cashier;
                }
                else if(PageType==3){
                    resourcesId = R.mipmap.home_commodity_cashier;
                }
                else{
                    resourcesId = R.mipmap.home_important_commodity_cashier;
                }
                break;

            case 3:
                text = "一键加油";
                if(PageType==1){
                    resourcesId = R.mipmap.icon_important_click_refueling;
                }
                else if(PageType==2){
                    resourcesId = R.mipmap.icon_click_refueling;
                }
                else if(PageType==3){
                    resourcesId = R.mipmap.home_click_refueling;
                }
                else{
                    resourcesId = R.mipmap.home_important_click_refueling;
                }
                break;

            case 4:
                // Tags 4 and 7 both use the room name configured in LoginCacheManager plus "开单",
                // so they show the same label and differ only by icon and target screen.
                text = LoginCacheManager.getInstance().getRoomNameTag()+"开单";
                if(PageType==1){
                    resourcesId = R.mipmap.icon_important_room_dillopen;
                }
                else if(PageType==2){
                    resourcesId = R.mipmap.icon_room_dillopen;
                }
                else if(PageType==3){
                    resourcesId = R.mipmap.home_room_dillopen;
                }
                else{
                    resourcesId = R.mipmap.home_important_room_dillopen;
                }
                break;

            case 5:
                text = "点餐订单";
                if(PageType==1){
                    resourcesId = R.mipmap.icon_important_buffet_order;
                }
                else if(PageType==2){
                    resourcesId = R.mipmap.icon_buffet_order;
                }
                else if(PageType==3){
                    resourcesId = R.mipmap.home_buffet_order;
                }
                else{
                    resourcesId = R.mipmap.home_important_buffet_order;
                }
                break;

            case 6:
                text = "排队叫号";
                if(PageType==1){
                    resourcesId = R.mipmap.icon_important_call_customer;
                }
                else if(PageType==2){
                    resourcesId = R.mipmap.icon_call_customer;
                }
                else if(PageType==3){
                    resourcesId = R.mipmap.home_call_customer;
                }
                else{
                    resourcesId = R.mipmap.home_important_call_customer;
                }
                break;

            case 7:
                text = LoginCacheManager.getInstance().getRoomNameTag()+"开单";
                if(PageType==1){
                    resourcesId = R.mipmap.icon_important_room_dillopen_new;
                }
                else if(PageType==2){
                    resourcesId = R.mipmap.icon_room_dillopen_new;
                }
                else if(PageType==3){
                    resourcesId = R.mipmap.home_room_dillopen_new;
                }
                else{
                    resourcesId = R.mipmap.home_important_room_dillopen_new;
                }
                break;

            // From here on, only PageType 2 has its own icon. Every other PageType value uses the
            // second resource.
            case 101:
                text = "会员登记";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_member_registration;
                }
                else{
                    resourcesId = R.mipmap.home_member;
                }
                break;

            case 102:
                text = "会员充值";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_member_recharge;
                }
                else{
                    resourcesId = R.mipmap.home_member_recharge;
                }
                break;

            case 103:
                text = "充次续次";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_charge_continuation;
                }
                else{
                    resourcesId = R.mipmap.home_charge_and_continuation;
                }
                break;

            case 104:
                text = "会员等级";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_membership_level;
                }
                else{
                    resourcesId = R.mipmap.home_member_grade;
                }
                break;

            case 105:
                text = "商城订单";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_mall_order;
                }
                else{
                    resourcesId = R.mipmap.home_mall_order;
                }
                break;

            case 106:
                text = "积分兑换";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_points_exchange;
                }
                else{
                    resourcesId = R.mipmap.home_points_exchange;
                }
                break;

            case 107:
                text = "积分变动";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_integral_change;
                }
                else{
                    resourcesId = R.mipmap.home_charge_continuation;
                }
                break;

            case 108:
                text = "商品管理";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_commodity_management;
                }
                else{
                    resourcesId = R.mipmap.home_commodity_management;
                }
                break;

            case 109:
                text = "商品进货";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_purchase_of_goods;
                }
                else{
                    resourcesId = R.mipmap.home_member_registration;
                }
                break;

            case 110:
                text = "设备管理";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_device_manager;
                }
                else{
                    resourcesId = R.mipmap.home_device_manager;
                }
                break;

            case 111:
                text = "点餐设置";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_buffet_setting;
                }
                else{
                    resourcesId = R.mipmap.home_buffet_setting;
                }
                break;

            case 112:
                text = "排队设置";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_queue_setting;
                }
                else{
                    resourcesId = R.mipmap.home_queue_setting;
                }
                break;

            case 113:
                text = "批量改价";
                if(PageType==2){
                    resourcesId = R.mipmap.home_batch_modify_price;
                }
                else{
                    resourcesId = R.mipmap.batch_modify_price;
                }
                break;

            case 114:
                text = "团购验券";
                // Uses the same two icons as tag 1004.
                if(PageType==2){
                    resourcesId = R.mipmap.icon_coupon_management;
                }
                else{
                    resourcesId = R.mipmap.home_coupon_management;
                }
                break;

            case 115:
                text = "门票核验";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_funcation_ticket;
                }
                else{
                    resourcesId = R.mipmap.icon_home_ticket;
                }
                break;

            // 其它模块
            case 1001:
                text = "充值有礼";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_recharge_courtesy;
                }
                else{
                    resourcesId = R.mipmap.home_recharge_courtesy;
                }
                break;

            case 1002:
                text = "推荐有礼";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_polite_recommendation;
                }
                else{
                    resourcesId = R.mipmap.home_polite_recommendation;
                }
                break;

            case 1003:
                text = "新人有礼";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_new_people_gifts;
                }
                else{
                    resourcesId = R.mipmap.home_new_people_gifts;
                }
                break;

            case 1004:
                text = "优惠券管理";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_coupon_management;
                }
                else{
                    resourcesId = R.mipmap.home_coupon_management;
                }
                break;

            case 1005:
                text = "优惠券核销";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_coupon_write_off;
                }
                else{
                    resourcesId = R.mipmap.home_coupon_write_off;
                }
                break;

            case 1006:
                text = "单据管理";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_document_management;
                }
                else{
                    resourcesId = R.mipmap.home_document_management;
                }
                break;

            case 1007:
                text = "挂单列表";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_list_bills;
                }
                else{
                    resourcesId = R.mipmap.home_list_bills;
                }
                break;

            case 1008:
                text = "商品盘点";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_commodity_inventory;
                }
                else{
                    resourcesId = R.mipmap.home_commodity_inventory;
                }
                break;

            case 1009:
                text = "套餐设置";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_package_settings;
                }
                else{
                    resourcesId = R.mipmap.home_package_settings;
                }
                break;

            case 1010:
                text = "推荐设置";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_recommended_settings;
                }
                else{
                    resourcesId = R.mipmap.home_recommended_settings;
                }
                break;

            case 1011:
                text = "参数设置";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_parameter_setting;
                }
                else{
                    resourcesId = R.mipmap.home_parameter_setting;
                }
                break;

            case 1012:
                text = "规格设置";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_specification_setting;
                }
                else{
                    resourcesId = R.mipmap.home_specification_setting;
                }
                break;

            case 1013:
                text = "消费返利";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_consumption_rebate;
                }
                else{
                    resourcesId = R.mipmap.home_consumption_rebate;
                }
                break;

            case 1014:
                text = "支出管理";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_payout_management;
                }
                else{
                    resourcesId = R.mipmap.home_payout_management;
                }
                break;

            case 1015:
                text = "固额消费";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_fixedamount;
                }
                else{
                    resourcesId = R.mipmap.home_fixedamount;
                }
                break;

            case 1016:
                text = "快速扣次";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_quickdeduction;
                }
                else{
                    resourcesId = R.mipmap.home_quickdeduction;
                }
                break;

            case 1017:
                text = "计次消费";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_count_sonsume;
                }
                else{
                    resourcesId = R.mipmap.home_count_consume;
                }
                break;

            case 1018:
                text = "后厨设置";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_kitchen_setting;
                }
                else{
                    resourcesId = R.mipmap.home_kitchen_setting;
                }
                break;

            case 1019:
                // Like tags 4 and 7, the label comes from the configured room name in
                // LoginCacheManager.
                text = LoginCacheManager.getInstance().getRoomNameTag()+"管理";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_room_manage;
                }
                else{
                    resourcesId = R.mipmap.home_room_manage;
                }
                break;

            case 1020:
                text = "预约订单";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_reservation_order;
                }
                else{
                    resourcesId = R.mipmap.home_reservation_order;
                }
                break;

            case 1021:
                text = "充次套餐";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_chongci;
                }
                else{
                    resourcesId = R.mipmap.home_chongci;
                }
                break;

            case 1022:
                text = "商品调拨";
                if(PageType==2){
                    resourcesId = R.mipmap.icon_transfers;
                }
                else{
                    resourcesId = R.mipmap.home_transfers;
                }
                break;


            // 更多
            case 99999:
                // The "more" cell has the same label on every page, but with PageType 2 its
                // resource id is 0, so it gets no icon there.
                if(PageType==2){
                    text = "更多";
                    resourcesId = 0;
                }
                else {
                    text = "更多";
                    resourcesId = R.mipmap.home_more;
                }
                break;

            // resourcesId keeps its initial 0 here, so the callback still runs, with a null label
            // and resource 0.
            default:
                text = null;
                break;
        }
        // The callback runs at most once, synchronously, before this method returns.
        if(callback!=null)
            callback.functionItemInfo(text,null,resourcesId);
    }
    /**
     * Fills one cell's label and image from getItemTextAndIcon. For an unknown tag the label
     * receives null, which TextView shows as empty text, and the image receives resource id 0.
     */
    public static void showIcon(TextView name, ImageView icon, int itemTag,int PageType) {
        FunctionItemInfoCallback callback = new FunctionItemInfoCallback() {
            @Override
            public void functionItemInfo(String text, String OnText, int resourcesId) {
                name.setText(text);
                icon.setImageResource(resourcesId);
            }
        };
        getItemTextAndIcon(itemTag,PageType,callback);
    }

    /**
     * Opens the screen for a tag. Only some cases first check moduleHasPermmission, with true as
     * the second argument; the list-building code passes false. Tags with no case, and tags 1002,
     * 1004 and 1010, do nothing. activity must not be null. fragment may be null and only changes
     * who receives results for tags 99999 and 1011.
     */
    public static void iconClicked(Activity activity, Fragment fragment, int itemTag){

        // Every tap is logged with its tag before dispatch, including tags that then do nothing.
        LogUtils.f("itemTag:"+itemTag);
        switch (itemTag){
            // Tags 1 to 7 open only when moduleHasPermmission(tag, true) allows it.
            case 1:
                // 快速收银
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity, FastCashActivity.class));
                }
                break;

            case 2:
                // 商品收银
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity, CommodityCashRegisterActivity.class));
                }
                break;

            case 3:
                // 一键加油
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity, OilPayActivity.class));
                }
                break;

            case 4:
                // 房间开单
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity,RoomActivity.class));
                }
                break;

            case 5:
                // 点餐订单
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity, BuffetOrderActivity.class));
                }
                break;

            case 6:
                // 排队叫号
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity, BuffetQueueCallNumberActivity.class));
                }
                break;

            case 7:
                // 房间开单
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity, NewRoomActivity.class));
                }
                break;

            // Reopens this activity for a result with request code 0. When a fragment is given it
            // starts it, so the result goes to that fragment's onActivityResult rather than the
            // activity's.
            case 99999:
                // 更多
                if(fragment!=null){
                    fragment.startActivityForResult(new Intent(activity, AllFunctionsActivity.class),0);
                }
                else {
                    activity.startActivityForResult(new Intent(activity, AllFunctionsActivity.class),0);
                }
                break;

            // Tags 101 to 112 and 114 start their screens with no permission check in this method.
            // Only 113, 115 and 1022 among the higher tags are checked.
            case 101:
                // 会员登记
                activity.startActivity(new Intent(activity, MemberRegistrationActivity.class).putExtra("opType",true));
                break;

            case 102:
                // 会员充值
                activity.startActivity(new Intent(activity, MemberRechargeActivity.class));
                break;

            case 103:
                // 充次续次
                activity.startActivity(new Intent(activity, SuccessionActivity.class));
                break;

            case 104:
                // 会员等级
                activity.startActivity(new Intent(activity, VipLevelActivity.class));
                break;

            case 105:
                // 商城订单
                activity.startActivity(new Intent(activity, ShopOrderActivity.class));
                break;

            case 106:
                // 积分兑换
                activity.startActivity(new Intent(activity, RedeemActivity.class));
                break;

            case 107:
                // 积分变动
                activity.startActivity(new Intent(activity, PointChangeActivity.class));
                break;

            case 108:
                // 商品管理
                activity.startActivity(new Intent(activity, CommodityManageActivity.class));
                break;

            case 109:
                // 商品进货
                activity.startActivity(new Intent(activity, MerchandisePurchaseActivity.class));
                break;

            case 110:
                // 设备管理
                activity.startActivity(new Intent(activity, BuffetDeviceActivity.class));
                break;

            case 111:
                // 点餐设置
                activity.startActivity(new Intent(activity, BuffetSettingActivity.class));
                break;

            case 112:
                // 排队设置
                activity.startActivity(new Intent(activity, BuffetQueueSettingActivity.class));
                break;

            case 113:
                // 批量改价
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity, BatchPriceModifyActivity.class));
                }
                break;

            case 114:
                // 团购验券
                activity.startActivity(new Intent(activity, CouponVoucherActivity.class));
                break;

            case 115:
                // 门票核验
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity, TicketVerificationActivity.class));
                }
                break;

            // The MMKV flag "JAVA_COMMON_HIDE_KEY" (false when never set) chooses between
            // NewTopUpActivity and TopUpActivity. The "uitype" extra is true here and false for
            // tag 1013, which uses the same pair of screens.
            case 1001:
                // 充值有礼
                if(MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)){
                    activity.startActivity(new Intent(activity, NewTopUpActivity.class).putExtra("uitype",true));
                }
                else {
                    activity.startActivity(new Intent(activity, TopUpActivity.class).putExtra("uitype",true));
                }
                break;

            // No screen is opened for this tag.
            case 1002:
                // 推荐有礼
                break;

            case 1003:
                // 新人有礼
                if(MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)){
                    // Opens only when the flag is set. Otherwise the tap has no effect.
                    activity.startActivity(new Intent(activity, NewCustomerGiftActivity.class));
                }
                break;

            case 1004:
                // 优惠券管理
                break;

            case 1005:
                // 优惠券核销
                activity.startActivity(new Intent(activity, CouponWriteOffActivity.class).putExtra("tagMark", 0));
                break;

            // Picks the first bill tab the user may view, checking permissions in a fixed order:
            // consume 0, top-up 1, recharge-count 2, redeem 3, member card 4. If none of the keys
            // is present, index stays 0. Only the presence of a key is checked, not its Boolean
            // value.
            case 1006: {
                // 单据管理
                int index = 0;
                Map<String, Boolean> mapPermission = ActivityShareData.getmInstance().getMapPermission();
                if (mapPermission.containsKey("app.workbench.order.cunsume.view")) {//消费
                    index = 0;
                } else if (mapPermission.containsKey("app.workbench.order.topup.view")) {//充值
                    index = 1;
                } else if (mapPermission.containsKey("app.order.center.order.rechargecount.view")) {//充次
                    index = 2;
                } else if (mapPermission.containsKey("app.order.center.order.redeem.view")) {
                    index = 3;
                } else if (mapPermission.containsKey("app.cashier.order.memcardorder.view")) {
                    index = 4;
                }

                // The chosen tab is passed to BillManageActivity as the int extra "index".
                activity.startActivity(new Intent()
                        .putExtra(
                                "index",
                                index)
                        .setClass(activity, BillManageActivity.class));
            }
            break;

            case 1007:
                // 挂单列表
                activity.startActivity(new Intent(activity, PendingOrdersActivity.class));
                break;

            case 1008:
                // 商品盘点
                activity.startActivity(new Intent(activity, ProductInVentoryActivity.class));
                break;

            case 1009:
                // 套餐设置
                activity.startActivity(new Intent(activity, PackageSettingActivity.class));
                break;

            case 1010:
                // 推荐设置
                break;

            // Request code 160 is used whether the fragment or the activity starts the screen, so
            // whichever one receives the result must check for 160.
            case 1011:
                // 参数设置
                if (fragment != null)
                    fragment.startActivityForResult(new Intent(activity, ParameterSettingsActivity.class), 160);
                else
                    activity.startActivityForResult(new Intent(activity, ParameterSettingsActivity.class), 160);
                break;

            case 1012:
                // 规格设置
                activity.startActivity(new Intent(activity, GoodsSpecificationSettingActivity.class));
                break;

            case 1013:
                // 消费返利
                if(MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)){
                    activity.startActivity(new Intent(activity, NewTopUpActivity.class).putExtra("uitype",false));
                }
                else {
                    activity.startActivity(new Intent(activity, TopUpActivity.class).putExtra("uitype",false));
                }
                break;

            case 1014:
                // 支出管理
                activity.startActivity(new Intent(activity, PayoutManageActivity.class));
                break;

            case 1015:
                // 固额消费
                activity.startActivity(new Intent(activity, FixedAmountActivity.class));
                break;

            case 1016:
                // 快速扣次
                activity.startActivity(new Intent(activity, QuickDeductionActivity.class));
                break;

            case 1017:
                // 计次消费
                activity.startActivity(new Intent(activity, TimesConsumeActivity.class));
                break;

            case 1018:
                // 后厨设置
                activity.startActivity(new Intent(activity, KitchenSettingActivity.class));
                break;

            case 1019:
                // 房间管理
                activity.startActivity(new Intent(activity, RoomManageActivity.class));
                break;

            // With the flag set, the screen depends on whether the login's module JSON text
            // contains "reservation.manager.technician". If loginBean is null,
            // SubscribeRoomJavaAct is opened. Without the flag, SubscribeDillActivity is always
            // opened.
            case 1020:
                // 预约订单
                if(MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)){
                    LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
                    // A plain substring check on the module JSON string, so the text only has to
                    // appear somewhere in it.
                    if (loginBean != null && loginBean.getSoftModuleJson().contains("reservation.manager.technician")) {
                        activity.startActivity(new Intent(activity, SubscribeDillJavaAct.class));
                    } else {
                        activity.startActivity(new Intent(activity, SubscribeRoomJavaAct.class));
                    }
                }
                else {
                    activity.startActivity(new Intent(activity, SubscribeDillActivity.class));
                }
                break;

            case 1021:
                // 充次套餐
                activity.startActivity(new Intent(activity, ChargePackageActivity.class));
                break;

            // Opens the same screen as tag 109, but with "ActivityType" set to 3, and only after a
            // permission check, which tag 109 does not do.
            case 1022:
                // 商品调拨
                if(moduleHasPermmission(itemTag,true)) {
                    activity.startActivity(new Intent(activity, MerchandisePurchaseActivity.class).putExtra("ActivityType", 3));

                }
                break;
        }
    }


    /**
     * 创建全部功能主界面数据  itemPageType：1 重要   2 主页   3 其它
     */
    public static int[] getDefaultFunctionList(int itemType,int itemPageType){
        // Returns the default tag set for a page type: 1 gives the permitted quick-action tags, 2
        // the fixed home set of 13 tags, 3 the other set (31 tags when isPosDevice(1) is true, 30
        // otherwise). Any other page type returns null. The itemType argument is not read.
        int[] items= null;
        // 获取权限模块数量
        int moduleCount = 0;
        // First pass counts the permitted tags 1 to 7 so the array can be sized exactly. Tag 3
        // also needs isPosDevice(1). This must apply the same rules as the filling loop below, or
        // the array would be too short or have unused zero slots.
        for(int i=1;i<8;i++){
            if(moduleHasPermmission(i,false)){
                if(i==3){
                    if(isPosDevice(1)){
                        moduleCount++;
                    }
                }
                else{
                    moduleCount++;
                }
            }
        }

        switch(itemPageType){
            case 1:
                // Fills the array with the permitted tags in ascending order. For example, if only
                // tags 1, 3 and 5 are permitted and isPosDevice(1) is false, the result is [1,5].
                if(moduleCount>0){
                    items = new int[moduleCount];
                    int i=0;
                    for(int j=1;j<8;j++){
                        if(moduleHasPermmission(j,false)){
                            if(j==3){
                                if(isPosDevice(1)){
                                    items[i++]=j;
                                }
                            }
                            else{
                                items[i++]=j;
                            }
                        }
                    }
                }
                else{
                    // With no permitted quick-action tag, falls back to tags 1 and 2 without
                    // checking permission. The onCreate filters do not re-check the important
                    // list.
                    items = new int[2];
                    items[0]=1;
                    items[1]=2;
                }
                break;

            case 2:
                // This fixed set has no permission filter here. onCreate removes the tags the
                // account may not use.
                items = new int[]{101,102,103,104,105,106,108,110,111,112,113,114,115};
                break;

            case 3:
                // The other set also lists tags 1 to 7, so a quick-action tag can appear both in
                // the important grid and in the other grid. Tag 3 is left out unless
                // isPosDevice(1) is true.
                if(isPosDevice(1)){
                    items = new int[]{107,109,1001,1002,1003,1004,1005,1006,1007,1008,1009,1010,1011,1012,1013,1014,1015,1016,1017,1018,1019,1020,1021,1022,1,2,3,4,5,6,7};
                }
                else{
                    items = new int[]{107,109,1001,1002,1003,1004,1005,1006,1007,1008,1009,1010,1011,1012,1013,1014,1015,1016,1017,1018,1019,1020,1021,1022,1,2,4,5,6,7};
                }
                break;
        }
        // Callers in onCreate read .length on the result, so they must only pass page types 1, 2
        // or 3.
        return items;
    }

}
