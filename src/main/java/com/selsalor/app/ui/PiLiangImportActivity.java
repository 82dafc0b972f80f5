/*
 * Lets the user pick phone numbers from the device address book. initView asks for READ_CONTACTS,
 * and once it is granted getPhoneContacts loads each phone row with a non-empty number into
 * contacts. It then binds a PhoneContactAdapter that shares the selectContacts list. Tapping a row
 * toggles that entry in selectContacts. The upload button opens a dialog: "完成" closes the screen,
 * and "继续" removes the selected entries from contacts and clears the selection.
 */
package com.selsalor.app.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.adapter.PhoneContactAdapter;
import com.selsalor.app.bean.PhoneContactBean;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.widget.MaterialDialog;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.util.ArrayList;

/**
 * 功能描述: <批量导入>
 */
public class PiLiangImportActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.lv_contact_info)
    ListView lvContactInfo;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    PhoneContactAdapter adapter;

    /**
     * One entry per phone-number row, so a contact with several numbers appears several times.
     */
    ArrayList<PhoneContactBean> contacts;
    
    /**
     * Same list instance given to the adapter, which lets the adapter see changes made by
     * onItemClick and the "继续" button.
     */
    ArrayList<PhoneContactBean> selectContacts;

    /**
     * Column order must match PHONES_DISPLAY_NAME_INDEX (0) and PHONES_NUMBER_INDEX (1).
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Photo.CONTACT_ID};

    MaterialDialog mMaterialDialog;
    //联系人显示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    //电话号码
    private static final int PHONES_NUMBER_INDEX = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piliang_import);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("批量导入");
        selectContacts = new ArrayList<>();
        // Contacts load only after READ_CONTACTS is granted; if it is refused, contacts and
        // adapter stay null, so clicking upload and then "继续" only clears the selection.
        PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(this, getSupportFragmentManager(),
                "拨打电话权限", "用于获取拨打电话权限直接拨打客服电话", Manifest.permission.READ_CONTACTS, new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean success) {
                        if (success) {
                            getPhoneContacts();
                        } else {
                            showMsg("未提供授权");
                        }
                    }
                });
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private void getPhoneContacts() {

        contacts = new ArrayList<>();

        ContentResolver resolver = getContentResolver();

        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {

                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                // 添加联系人
                contacts.add(new PhoneContactBean(contactName, phoneNumber));

            }
            // The cursor is closed after the loop, and a null cursor leaves contacts empty but
            // still bound to the adapter.
            phoneCursor.close();
        }

        adapter = new PhoneContactAdapter(this,contacts,selectContacts);
        lvContactInfo.setAdapter(adapter);
        lvContactInfo.setOnItemClickListener(this);
    }

    @OnClick(R.id.btn_upload_contact)
    void onClick(View view) {
        if (view.getId() == R.id.btn_upload_contact) {
            upLoadContact();
        }
    }

    private void upLoadContact() {
        mMaterialDialog = new MaterialDialog(this)
                .setMessage("会员添加成功，您是否还要继续添加")
                .setPositiveButton("完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (contacts != null) {
                            // removeAll goes through PhoneContactBean.equals and drops every entry
                            // equal to any selected one.
                            contacts.removeAll(selectContacts);
                        }
                        selectContacts.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        mMaterialDialog.dismiss();

                    }
                })
                .setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes contacts directly, because the adapter was built over the same list.
        // contains and remove go through PhoneContactBean.equals, so a second tap on a row
        // unselects it.
        if (selectContacts.contains(contacts.get(position))){
            selectContacts.remove(contacts.get(position));
        } else {
            selectContacts.add(contacts.get(position));
        }
        adapter.notifyDataSetChanged();
    }
}
