/*
 * Collects member filter choices on one screen and returns them to the calling activity as Intent
 * extras. On creation it fetches the member level list and one page of shops in the background,
 * and their popups open only once those lists have arrived non-empty. The status and birthday
 * popups use fixed options, and four date rows share one picker whose target label is chosen by
 * timepos. The submit button turns the labels' current text into filter values, treating
 * placeholder text as unset, and finishes with RESULT_OK. The reset button restarts the screen so
 * every choice returns to its layout default.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.selsalor.app.R;
import com.selsalor.app.bean.MemLevelInfo;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.ShopListBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.MemLevelResult;
import com.selsalor.app.http.reponse.impl.ShopListResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.SelectPopupWindow;
import com.selsalor.modulebase.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class VipSelectActivity extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.lay_dengji)
	LinearLayout lay_dengji;
	//选择等级
	@BindView(R.id.dj)
	TextView dj;
	@BindView(R.id.lay_shop)
	LinearLayout lay_shop;	//选择门店
	@BindView(R.id.dp)
	TextView dp;
	@BindView(R.id.vip_zhuangtaitext)
	TextView vip_zhuangtaitext;//会员状态
	@BindView(R.id.vip_zhuangtai)
	LinearLayout vip_zhuangtai;
	@BindView(R.id.vipday)
	TextView vipday;//生日
	@BindView(R.id.lay_time)
	LinearLayout lay_time;
	@BindView(R.id.lay_startime)
	LinearLayout lay_startime;
	@BindView(R.id.ks_yi)
	TextView ks_yi;
	@BindView(R.id.ks_er)
	TextView ks_er;//开卡时间
	@BindView(R.id.lay_jieshutime)
	LinearLayout lay_jieshutime;
	@BindView(R.id.lay_stardaoqi)
	LinearLayout lay_stardaoqi;
	@BindView(R.id.ks_sa)
	TextView ks_sa;
	@BindView(R.id.ks_si)
	TextView ks_si;          //到期时间
	@BindView(R.id.daoqi_time)
	LinearLayout daoqi_time;
	@BindView(R.id.cz)
	Button czbtn;
	@BindView(R.id.sub)
	Button subbtn;


	String vipbirthday;
	String fendianlist;
	SelectPopupWindow levelPopWindow;
	SelectPopupWindow shoplistpop;
	SelectPopupWindow vipzt;
	SelectPopupWindow vipzrdaypop;

	/**
	 * Filled only by a successful level request with at least one entry; while it is null, tapping
	 * the level row does nothing.
	 */
	ArrayList<MemLevelInfo> memLevelList;
	String memLevel;
	String[] memLevels;

	String[] cardlist;
	ArrayList<MemberMessage> cardlistbean;

	String[] shopList;
	ArrayList<ShopListBean> shoparrayList;
	String[] templateType;
	/**
	 * Fixed options "1" through "12" for the birthday popup; the chosen string goes into the label
	 * and is later sent unchanged.
	 */
	String[] vipsrday = new String[]{"1","2","3","4","5","6","7","8","9","10","11","12"};

	/**
	 * Selects which label the shared date picker writes to: 1 and 2 are the card-opening start and
	 * end, 3 and 4 the expiry start and end, and 0 means no row has been tapped yet.
	 */
	int timepos=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vipselect);
		ButterKnife.bind(this);
		tvTitle.setText("会员筛选");
		iniview();
	}
	private void iniview(){

		getLevelList();//获取会员等级列表
		getShopList();//获取分店列表

		lay_dengji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Keeps the popup from opening before the asynchronous level request has delivered
				// data.
				if(memLevelList != null && memLevelList.size() > 0){
					chooseLevel();
				}
			}
		});

		lay_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if(shoparrayList != null && shoparrayList.size() > 0){
					shoplistpop();
				}
			}
		});
		vip_zhuangtai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TemplateSex();
			}
		});

		lay_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Vipsrday();
			}
		});
		lay_startime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				timepos=1;
				timepicker();
			}
		});
		lay_jieshutime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				timepos=2;
				timepicker();
			}
		});
		lay_stardaoqi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				timepos=3;
				timepicker();
			}
		});
		daoqi_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				timepos=4;
				timepicker();
			}
		});
		czbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishing and relaunching the same activity with no transition clears every
				// selection without resetting each view by hand; no result is set before
				// finishing.
				finish();
				startActivity(new Intent(VipSelectActivity.this, VipSelectActivity.class));
				overridePendingTransition(0, 0);
			}
		});
		subbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String zhuangtai = vip_zhuangtaitext.getText().toString();
				vipbirthday=vipday.getText().toString();
				// Status stays null unless the label reads one of two known texts: "正常" maps to
				// "0" and "挂失" maps to "2".
				String status=null;
				if(zhuangtai.equals("正常")){
					status="0";
				}else if(zhuangtai.equals("挂失")){
					status="2";
				}
				// Each date label that still shows its placeholder text is sent as an empty
				// string, meaning no bound on that side.
				String opencard_start="";
				if(!ks_yi.getText().toString().equals("开始时间")){
					opencard_start=ks_yi.getText().toString();
				}
				String opencard_end="";
				if(!ks_er.getText().toString().equals("结束时间")){
					opencard_end=ks_er.getText().toString();
				}
				String maturity_star="";
				if(!ks_sa.getText().toString().equals("开始时间")){
					maturity_star=ks_sa.getText().toString();
				}

				String maturity_end="";
				if(!ks_si.getText().toString().equals("结束时间")){
					maturity_end=ks_si.getText().toString();
				}

				Intent intent=new Intent();
				intent.putExtra("grade",memLevel);//等级
				intent.putExtra("issend", "issend");
				intent.putExtra("shop", fendianlist);		//选择分店
				// level holds the ID of the chosen level, or "" if none was picked; the shop extra
				// holds the chosen shop ID, or null if none was picked.
				intent.putExtra("level", level);		//会员等级
				intent.putExtra("status", status);		//会员状态
				intent.putExtra("vipbirthday", vipbirthday);		//会员生日
				intent.putExtra("opencard_star", opencard_start);		//开卡起始日期
				intent.putExtra("opencard_end", opencard_end);		//开卡结束日期
				intent.putExtra("maturity_star", maturity_star);		//到期起始日期
				intent.putExtra("maturity_end", maturity_end);		//到期结束日期

				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	/**
	 * Opens a date-only picker, with the first three of its six columns enabled, and formats the
	 * pick as yyyy-MM-dd for the label that timepos selects.
	 */
	void timepicker(){
		new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View view) {
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

				if(timepos==1){
					ks_yi.setText(String.valueOf(f.format(date)));
				}else if(timepos==2){
					// Placeholder text in the start label fails to parse and leaves date1 null.
					// Otherwise both dates go through CommonUtils.getBirthTimestamp and are
					// compared. For example, a start on the 10th and an end picked on the 1st of
					// the same month gives stime > etime, which shows a message and leaves the end
					// label unchanged. An end equal to the start is accepted.
					Date date1 = null;
					try {
						date1 = f.parse(ks_yi.getText().toString());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// no start date chosen yet: any end date is accepted
					String startTime = date1 == null ? null : f.format(date1);
					String endTime = f.format(date);
					long stime = startTime == null ? Long.MIN_VALUE : CommonUtils.getBirthTimestamp(startTime);
					long etime = CommonUtils.getBirthTimestamp(endTime);
					if (stime > etime) {
						showMsg("结束时间不能小于开始时间");
					} else {
						ks_er.setText(endTime);
					}
				}else if(timepos==3){
					ks_sa.setText(String.valueOf(f.format(date)));
				}
				else if(timepos==4){
					// Same check as for the card-opening range, here against the expiry start
					// label.
					Date date1 = null;
					try {
						date1 = f.parse(ks_sa.getText().toString());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// no start date chosen yet: any end date is accepted
					String startTime = date1 == null ? null : f.format(date1);
					String endTime = f.format(date);
					long stime = startTime == null ? Long.MIN_VALUE : CommonUtils.getBirthTimestamp(startTime);
					long etime = CommonUtils.getBirthTimestamp(endTime);
					if (stime > etime) {
						showMsg("结束时间不能小于开始时间");
					} else {
						ks_si.setText(endTime);
					}
				}
			}
		}).setSubmitColor(getResources().getColor(R.color.green))
				.setCancelColor(getResources().getColor(R.color.green))
				.setType(new boolean[]{true, true, true, false, false, false}).build().show();
	}

	/**
	 * 获取商户部分门店列表
	 *
	 */
	private void getShopList() {
		// Only page 1 with a size of 20 is requested, so the shop popup lists just what that one
		// page returns.
		SmartClient client=new SmartClient(this);
		HashMap<String, String> map = new HashMap<>();
		map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
		map.put("PageIndex", DESEncryption.encrypt("1"));
		map.put("PageSize", DESEncryption.encrypt("20"));
		map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
		map.put("do", DESEncryption.encrypt("ShopList"));
		client.post(HttpUrlConstant.Interface(), map, new SmartCallback<ShopListResult>() {
			@Override
			public void onSuccess(int statusCode, ShopListResult data) {
				// Stored as received; the shop row's click check skips the popup while this is
				// null or empty.
				shoparrayList = data.getData();
			}

			@Override
			public void onFailure(int statusCode, String error) {
				showMsg(error);
				dismissProgress();
			}
		}, ShopListResult.class);
	}
	/***
	 * 会员等级列表
	 */
	private void getLevelList() {

		HashMap<String, String> map = new HashMap<>();		//获取会员的所有会员等级列表
		map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
		map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
		map.put("do", DESEncryption.encrypt(HttpUrlConstant.LevelList()));
		new SmartClient(this).post(
				HttpUrlConstant.Interface(),
				map,
				new SmartCallback<MemLevelResult>() {
					@Override
					public void onSuccess(int statusCode, MemLevelResult data) {
						// A null or empty level list leaves memLevelList as it was.
						if (data.getData()!= null && data.getData().size() > 0 ) {
							memLevelList = data.getData();
						}
					}

					@Override
					public void onFailure(int statusCode, String error) {
						showMsg(error);
					}
				},
				MemLevelResult.class
		);
	}
	/**
	 * 选择等级
	 *
	 */
	private void chooseLevel() {
		// Names are built in the same order as memLevelList, so a popup position indexes both.
		memLevels = new String[memLevelList.size()];
		for(int i=0;i <memLevelList.size();i++){

			memLevels[i] = memLevelList.get(i).getLevelName();		//会员等级名称
		}
		levelPopWindow = new SelectPopupWindow(VipSelectActivity.this, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// The label shows the level name while the filter keeps its ID.
				level = memLevelList.get(position).getID();
				dj.setText(memLevels[position]);
				levelPopWindow.dismiss();
			}
		}, memLevels);
		// Every popup on this screen is anchored to the bottom centre of the R.id.root view.
		levelPopWindow.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * The default "" means no level was chosen, and it is sent as is on submit.
	 */
	String level="";
//获取商户下的部分门店列表
	private void shoplistpop(){
		// Uses the same parallel-array scheme as chooseLevel: position j maps to
		// shoparrayList.get(j).
		shopList = new String[shoparrayList.size()];
		for(int j=0;j<shoparrayList.size();j++){
			shopList[j] = shoparrayList.get(j).getName();		//门店名称
		}

		shoplistpop = new SelectPopupWindow(VipSelectActivity.this, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// fendianlist stays null until a shop is picked.
				fendianlist=shoparrayList.get(position).getID();		//分店id
				dp.setText(shopList[position]);
				shoplistpop.dismiss();
			}
		}, shopList);
		shoplistpop.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void TemplateSex() {
		// Options come from the R.array.vipzt resource; the submit handler maps the chosen text to
		// a status code by exact string match.
		templateType=UIUtils.getStringArray(R.array.vipzt);

		vipzt= new SelectPopupWindow(VipSelectActivity.this, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				vip_zhuangtaitext.setText(templateType[position]);
				vipzt.dismiss();
			}
		}, templateType);
		vipzt.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void Vipsrday() {
		vipzrdaypop= new SelectPopupWindow(VipSelectActivity.this, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// Only the label changes; submit later reads it back as vipbirthday.
				vipday.setText(vipsrday[position]);
				vipzrdaypop.dismiss();
			}
		}, vipsrday);
		vipzrdaypop.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
