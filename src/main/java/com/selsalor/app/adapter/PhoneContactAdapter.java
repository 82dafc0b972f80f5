/*
 * Fills a ListView with phone contacts, one row per PhoneContactBean showing its name and phone
 * number. A row's checkbox image is disabled when the contact already appears in selectContacts, a
 * list the caller owns and may change between refreshes.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.app.R;
import com.selsalor.app.bean.PhoneContactBean;

import java.util.ArrayList;

/**
 *
 * 手机联系人列表适配器
 *
 */
public class PhoneContactAdapter extends BaseAdapter{
    private Context mContext;
    private ArrayList<PhoneContactBean> data;
    /**
     * Checked with contains on every bind, which compares with PhoneContactBean's equals and walks
     * the whole list, so the cost grows with the number of selected contacts.
     */
    ArrayList<PhoneContactBean> selectContacts;


 public PhoneContactAdapter(Context mContext, ArrayList<PhoneContactBean> data, ArrayList<PhoneContactBean> selectContacts) {
  this.mContext = mContext;
  this.data = data;
  this.selectContacts=selectContacts;


 }

 @Override
 public int getCount() {

  return data.size();
 }

 @Override
 public Object getItem(int position) {
  return null;
 }

 @Override
 public long getItemId(int position) {
  return 0;
 }

 @Override
 public View getView(int position, View convertView, ViewGroup parent) {
  ViewHolder vHolder=null;
  // Views are inflated once per recycled row and cached in the tag, so later binds skip the
  // lookups.
  if(convertView==null){
   convertView= LayoutInflater.from(mContext).inflate(R.layout.phone_contact_item,null);
   vHolder=new ViewHolder();
   vHolder. tvContactName=(TextView)convertView.findViewById(R.id.tv_contact_name);
   vHolder.tvContactPhone=(TextView)convertView.findViewById(R.id.tv_contact_phone);
   vHolder.imgCb=(ImageView) convertView.findViewById(R.id.iv_checkbox);
   convertView.setTag(vHolder);
  }else{
   vHolder=(ViewHolder) convertView.getTag();
  }

  vHolder.tvContactName.setText(data.get(position).getName());
  vHolder.tvContactPhone.setText(data.get(position).getPhone());
  // Both branches set the enabled state, so a recycled row never keeps the state of the contact it
  // showed before.
  if(selectContacts.contains(data.get(position))){
      vHolder.imgCb.setEnabled(false);
  }else{
      vHolder.imgCb.setEnabled(true);
  }
  return convertView;
 }

 class ViewHolder{
  TextView tvContactName;
  TextView tvContactPhone;
  ImageView imgCb;
 }
}
