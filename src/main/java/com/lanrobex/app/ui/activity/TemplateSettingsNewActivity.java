/*
 * Lets a shop edit its receipt print template. On load, getTemplateSettings fetches the template,
 * and initData with its section helpers copies each bean's enable and size fields into an on/off
 * switch and a small/big choice per item. Logo and QR images are shown from base64. On save,
 * saveData and the save helpers copy widget state back into the same beans, and the whole response
 * object is posted as Gson JSON. templateSettingBean and ticketTemplate carry state between load
 * and save. uploadImgPath and uploadQrcodeImgPath hold picked images until a save succeeds, and
 * saving does nothing until the load has returned a ticket template.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocoa.picture.PictureSelectorUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PrintBottomBean;
import com.lanrobex.app.net.http.response.PrintFooterBean;
import com.lanrobex.app.net.http.response.PrintHeaderBean;
import com.lanrobex.app.net.http.response.PrintLogoBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.PrintTopBean;
import com.lanrobex.app.net.http.response.TemplateSettingBean;
import com.melvozo.BottomPickDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each printable item is matched to its widgets by the key string of its bean, in both directions,
 * so the load and save switch statements must list the same keys.
 */
public class TemplateSettingsNewActivity extends BaseActivity {

    /**
     * Every field below is filled by ButterKnife.bind in onCreate, so none of them can be used
     * before that call has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Each SwitchButton mirrors a bean's enable field: checked is written as 1 and unchecked as 0.
     */
    @BindView(R.id.sb_shop_name)
    SwitchButton sbShopName;
    @BindView(R.id.sb_ticket_type)
    SwitchButton sbTicketType;
    @BindView(R.id.sb_ticket_title)
    SwitchButton sbTicketTitle;
    @BindView(R.id.sb_mobile)
    SwitchButton sbMobile;
    @BindView(R.id.sb_out_card_id)
    SwitchButton sbOutCardId;
    @BindView(R.id.sb_card_name)
    SwitchButton sbCardName;
    @BindView(R.id.sb_money)
    SwitchButton sbMoney;
    @BindView(R.id.sb_point)
    SwitchButton sbPoint;
    @BindView(R.id.sb_level_name)
    SwitchButton sbLevelName;
    @BindView(R.id.sb_billCode)
    SwitchButton sbBillCode;
    @BindView(R.id.sb_plate_number)
    SwitchButton sbPlateNumber;
    @BindView(R.id.sb_card_id)
    SwitchButton sbCardId;
    @BindView(R.id.sb_remake)
    SwitchButton sbRemake;
    @BindView(R.id.sb_link_mobile)
    SwitchButton sbLinkMobile;
    @BindView(R.id.sb_create_time)
    SwitchButton sbCreateTime;
    @BindView(R.id.sb_user_name)
    SwitchButton sbUserName;
    @BindView(R.id.sb_address)
    SwitchButton sbAddress;
    @BindView(R.id.sb_staff_onoff)
    SwitchButton sbStaffOnoff;
    @BindView(R.id.sb_footer)
    SwitchButton sbFooter;


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Each item has a Small/Big RadioButton pair; Small stands for size 9 and Big for size 11,
     * both when loading and when saving.
     */
    @BindView(R.id.tv_ticket_type_big)
    RadioButton tvTicketTypeBig;
    @BindView(R.id.tv_ticket_type_small)
    RadioButton tvTicketTypeSmall;
    @BindView(R.id.tv_address_big)
    RadioButton tvAddressBig;
    @BindView(R.id.tv_address_small)
    RadioButton tvAddressSmall;

    @BindView(R.id.tv_shop_name_big)
    RadioButton tvShopNameBig;
    @BindView(R.id.tv_shop_name_small)
    RadioButton tvShopNameSmall;
    @BindView(R.id.tv_ticket_title_big)
    RadioButton tvTicketTitleBig;
    @BindView(R.id.tv_ticket_title_small)
    RadioButton tvTicketTitleSmall;
    /**
     * Shows and edits the text of the TicketTitle header bean; it is saved trimmed.
     */
    @BindView(R.id.et_ticket_title)
    EditText etTicketTitle;
    @BindView(R.id.tv_mobile_big)
    RadioButton tvMobileBig;
    @BindView(R.id.tv_mobile_small)
    RadioButton tvMobileSmall;
    @BindView(R.id.tv_out_card_id_big)
    RadioButton tvOutCardIdBig;
    @BindView(R.id.tv_out_card_id_small)
    RadioButton tvOutCardIdSmall;
    @BindView(R.id.tv_card_name_big)
    RadioButton tvCardNameBig;
    @BindView(R.id.tv_card_name_small)
    RadioButton tvCardNameSmall;
    @BindView(R.id.tv_money_big)
    RadioButton tvMoneyBig;
    @BindView(R.id.tv_money_small)
    RadioButton tvMoneySmall;
    @BindView(R.id.tv_point_big)
    RadioButton tvPointBig;
    @BindView(R.id.tv_point_small)
    RadioButton tvPointSmall;
    @BindView(R.id.tv_level_name_big)
    RadioButton tvLevelNameBig;
    @BindView(R.id.tv_level_name_small)
    RadioButton tvLevelNameSmall;
    @BindView(R.id.tv_billCode_big)
    RadioButton tvBillCodeBig;
    @BindView(R.id.tv_billCode_small)
    RadioButton tvBillCodeSmall;
    @BindView(R.id.tv_sb_plate_number_big)
    RadioButton tvSbPlateNumberBig;
    @BindView(R.id.tv_sb_plate_number_small)
    RadioButton tvSbPlateNumberSmall;
    @BindView(R.id.tv_card_id_big)
    RadioButton tvCardIdBig;
    @BindView(R.id.tv_card_id_small)
    RadioButton tvCardIdSmall;

    @BindView(R.id.tv_remake_big)
    RadioButton tvRemakeBig;
    @BindView(R.id.tv_remake_small)
    RadioButton tvRemakeSmall;
    @BindView(R.id.tv_link_mobile_big)
    RadioButton tvLinkMobileBig;
    @BindView(R.id.tv_link_mobile_small)
    RadioButton tvLinkMobileSmall;
    @BindView(R.id.tv_create_time_big)
    RadioButton tvCreateTimeBig;
    @BindView(R.id.tv_create_time_small)
    RadioButton tvCreateTimeSmall;
    @BindView(R.id.tv_user_name_big)
    RadioButton tvUserNameBig;
    @BindView(R.id.tv_user_name_small)
    RadioButton tvUserNameSmall;
    @BindView(R.id.tv_staff_big)
    RadioButton tvStaffBig;
    @BindView(R.id.tv_staff_small)
    RadioButton tvStaffSmall;
    /**
     * Despite its label, tapping this button only saves the template (see onViewClicked).
     */
    @BindView(R.id.rtv_print_test)
    RoundTextView rtvPrintTest;
    @BindView(R.id.tv_footer_big)
    RadioButton tvFooterBig;
    @BindView(R.id.tv_footer_small)
    RadioButton tvFooterSmall;
    /**
     * Footer text, read from and written back to the footer bean's value.
     */
    @BindView(R.id.rt_footer)
    EditText rtFooter;
    /**
     * Tapping this clears both the pending logo pick and the logo stored in the template;
     * tvQrcodeDelete does the same for the QR image.
     */
    @BindView(R.id.tv_logo_delete)
    TextView tvLogoDelete;
    @BindView(R.id.tv_qrcode_delete)
    TextView tvQrcodeDelete;


    /**
     * Whole response from GetShopPrintTemplateInfo. On save this object, not only ticketTemplate,
     * is serialized, so fields the screen does not edit are sent back as they were received.
     */
    private TemplateSettingBean templateSettingBean;

    /**
     * String returned by Base64Utils.fileEncoder for a newly picked logo file, not the path
     * itself; it is empty when no pick is pending, and a delete or a successful save empties it
     * again.
     */
    private String uploadImgPath = "";

    /**
     * Same role as uploadImgPath, for the QR image.
     */
    private String uploadQrcodeImgPath = "";

    /**
     * Ticket template taken from templateSettingBean after loading. It stays null if the request
     * fails or returns no ticket template, and then saveData returns without sending anything.
     */
    private PrintTemplateBean ticketTemplate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bind, because bind looks up the annotated views in it.
        setContentView(R.layout.activity_template_settings);
        ButterKnife.bind(this);

        // The toolbar title is set before the request starts, so it is visible while loading.
        iniview();

        // The request is asynchronous; until it returns, every widget keeps its layout default.
        getTemplateSettings();
    }


    /**
     * An image is drawn only when its base64 value is non-empty, so a template without a logo
     * leaves the placeholder in place. Each section helper drives its own widgets and checks null
     * on its own, so the order of the four calls does not change the result.
     */
    private void initData(PrintTemplateBean data) {
        if (data == null) return;

        PrintLogoBean logo = data.getLogo();
        if (logo != null && !TextUtils.isEmpty(logo.getValue())) {
            // Turns the stored base64 text back into a bitmap for the preview; the template value
            // itself is left as it is.
            Bitmap bitmap = Base64Utils.base64ToBitmap(logo.getValue());
            ivLogo.setImageBitmap(bitmap);
        }

        PrintLogoBean qrcode = data.getQrcode();
        if (qrcode != null && !TextUtils.isEmpty(qrcode.getValue())) {
            Bitmap bitmap = Base64Utils.base64ToBitmap(qrcode.getValue());
            ivQrcode.setImageBitmap(bitmap);
        }

        List<PrintHeaderBean> header = data.getHeader();
        List<PrintBottomBean> bottom = data.getBottom();
        PrintFooterBean footer = data.getFooter();
        List<PrintTopBean> top = data.getTop();

        initHeader(header);
        initTop(top);
        initBottom(bottom);
        initFotter(footer);
    }

    /**
     * The footer text is shown for any footer bean, but the size buttons and the switch are set
     * only when the key is exactly "Footer".
     */
    private void initFotter(PrintFooterBean footer) {
        if (footer == null) return;

        String key = footer.getKey();
        int size = footer.getSize();
        int enable = footer.getEnable();
        String value = footer.getValue();

        // This runs before the key check, so a footer with another key still fills the text box.
        rtFooter.setText(value);
        if (!TextUtils.isEmpty(key)) {
            if (key.equals("Footer")) {
                // Only 9 and 11 select a button. Any other size, for example 10, leaves both
                // buttons as they were, and if neither is checked at save time the bean keeps its
                // size of 10.
                if (size == 9) {
                    tvFooterSmall.setChecked(true);
                } else if (size == 11) {
                    tvFooterBig.setChecked(true);
                }
                // Only enable == 1 turns the switch on; 0, 2 or any other value leaves it off, and
                // saving then writes 0.
                sbFooter.setChecked(enable == 1);
            }
        }
    }

    /**
     * Beans with a null or empty key, or with a key not listed below, are skipped. If two beans
     * share a key, the later one in the list sets the widgets last.
     */
    private void initBottom(List<PrintBottomBean> bottom) {
        if (bottom != null && bottom.size() > 0) {
            for (PrintBottomBean bean : bottom) {
                String key = bean.getKey();
                int size = bean.getSize();
                int enable = bean.getEnable();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "Remark":
                            if (size == 9) {
                                tvRemakeSmall.setChecked(true);
                            } else if (size == 11) {
                                tvRemakeBig.setChecked(true);
                            }
                            // The switch is set on every matched bean, whatever its size value.
                            sbRemake.setChecked(enable == 1);
                            break;
                        case "LinkMobile":
                            if (size == 9) {
                                tvLinkMobileSmall.setChecked(true);
                            } else if (size == 11) {
                                tvLinkMobileBig.setChecked(true);
                            }
                            sbLinkMobile.setChecked(enable == 1);
                            break;
                        case "CreateTime":
                            if (size == 9) {
                                tvCreateTimeSmall.setChecked(true);
                            } else if (size == 11) {
                                tvCreateTimeBig.setChecked(true);
                            }
                            sbCreateTime.setChecked(enable == 1);
                            break;
                        case "UserName":
                            if (size == 9) {
                                tvUserNameSmall.setChecked(true);
                            } else if (size == 11) {
                                tvUserNameBig.setChecked(true);
                            }
                            sbUserName.setChecked(enable == 1);
                            break;
                        case "Address":
                            if (size == 9) {
                                tvAddressSmall.setChecked(true);
                            } else if (size == 11) {
                                tvAddressBig.setChecked(true);
                            }
                            sbAddress.setChecked(enable == 1);
                            break;
                        // The StaffStr key drives sbStaffOnoff and the tvStaff pair.
                        case "StaffStr":
                            if (size == 9) {
                                tvStaffSmall.setChecked(true);
                            } else if (size == 11) {
                                tvStaffBig.setChecked(true);
                            }
                            sbStaffOnoff.setChecked(enable == 1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Uses the same key-to-widget mapping as initBottom, for the top section. A key handled here
     * but missing from saveTopBean would load without being written back.
     */
    private void initTop(List<PrintTopBean> top) {
        if (top != null && top.size() > 0) {
            for (PrintTopBean bean : top) {
                String key = bean.getKey();
                int size = bean.getSize();
                int enable = bean.getEnable();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "Mobile":
                            if (size == 9) {
                                tvMobileSmall.setChecked(true);
                            } else if (size == 11) {
                                tvMobileBig.setChecked(true);
                            }
                            sbMobile.setChecked(enable == 1);
                            break;
                        case "OutCardID":
                            if (size == 9) {
                                tvOutCardIdSmall.setChecked(true);
                            } else if (size == 11) {
                                tvOutCardIdBig.setChecked(true);
                            }
                            sbOutCardId.setChecked(enable == 1);
                            break;
                        case "CardName":
                            if (size == 9) {
                                tvCardNameSmall.setChecked(true);
                            } else if (size == 11) {
                                tvCardNameBig.setChecked(true);
                            }
                            sbCardName.setChecked(enable == 1);
                            break;
                        case "Money":
                            if (size == 9) {
                                tvMoneySmall.setChecked(true);
                            } else if (size == 11) {
                                tvMoneyBig.setChecked(true);
                            }
                            sbMoney.setChecked(enable == 1);
                            break;
                        case "Point":
                            if (size == 9) {
                                tvPointSmall.setChecked(true);
                            } else if (size == 11) {
                                tvPointBig.setChecked(true);
                            }
                            sbPoint.setChecked(enable == 1);
                            break;
                        case "LevelName":
                            if (size == 9) {
                                tvLevelNameSmall.setChecked(true);
                            } else if (size == 11) {
                                tvLevelNameBig.setChecked(true);
                            }
                            sbLevelName.setChecked(enable == 1);
                            break;
                        case "BillCode":
                            if (size == 9) {
                                tvBillCodeSmall.setChecked(true);
                            } else if (size == 11) {
                                tvBillCodeBig.setChecked(true);
                            }
                            sbBillCode.setChecked(enable == 1);
                            break;
                        case "PlateNumber":
                            if (size == 9) {
                                // PlateNumber uses the tvSbPlateNumber radio fields.
                                tvSbPlateNumberSmall.setChecked(true);
                            } else if (size == 11) {
                                tvSbPlateNumberBig.setChecked(true);
                            }
                            sbPlateNumber.setChecked(enable == 1);
                            break;
                        case "CardID":
                            if (size == 9) {
                                tvCardIdSmall.setChecked(true);
                            } else if (size == 11) {
                                tvCardIdBig.setChecked(true);
                            }
                            sbCardId.setChecked(enable == 1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * TicketTitle is the only header item that also carries text, which goes into etTicketTitle.
     */
    private void initHeader(List<PrintHeaderBean> header) {
        if (header != null && header.size() > 0) {
            for (PrintHeaderBean bean : header) {
                String key = bean.getKey();
                int size = bean.getSize();
                int enable = bean.getEnable();
                if (!TextUtils.isEmpty(key)) {
                    switch (key) {
                        case "ShopName"://店名
                            if (size == 9) {
                                tvShopNameSmall.setChecked(true);
                            } else if (size == 11) {
                                tvShopNameBig.setChecked(true);
                            }
                            sbShopName.setChecked(enable == 1);
                            break;
                        case "TicketType":
                            if (size == 9) {
                                tvTicketTypeSmall.setChecked(true);
                            } else if (size == 11) {
                                tvTicketTypeBig.setChecked(true);
                            }
                            sbTicketType.setChecked(enable == 1);
                            break;
                        case "TicketTitle":
                            if (size == 9) {
                                tvTicketTitleSmall.setChecked(true);
                            } else if (size == 11) {
                                tvTicketTitleBig.setChecked(true);
                            }
                            // The title text is filled even when its switch ends up off, so hidden
                            // text is still shown for editing.
                            etTicketTitle.setText(bean.getValue());
                            sbTicketTitle.setChecked((enable == 1));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Sends an empty parameter map. The loading indicator is hidden in both callbacks.
     */
    private void getTemplateSettings() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        NetClient.postJsonAsyn("GetShopPrintTemplateInfo", map, new NetClient.ResultCallback<BaseResult<TemplateSettingBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<TemplateSettingBean, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                // Stored even when no ticket template is present, because this object is what a
                // save serializes.
                templateSettingBean = result.getData();
                // Without a ticket template, no widget is filled and ticketTemplate stays null, so
                // later saves do nothing.
                if (templateSettingBean.getTicketTemplate() != null) {
                    ticketTemplate = templateSettingBean.getTicketTemplate();
                    initData(ticketTemplate);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                // After a failure, only the message is shown; the screen keeps its layout defaults
                // and cannot save.
                ToastUtil.show(message);
            }
        });

    }

    private void iniview() {
        // The view returned by initToolbar holds the title TextView that gets the screen name.
        TextView title = (TextView) initToolbar(toolbar).findViewById(R.id.title);
        title.setText("模板设置");
    }


    /**
     * Handles the two image areas, the save button and the two delete links.
     */
    @OnClick({R.id.iv_logo, R.id.iv_qrcode, R.id.rtv_print_test, R.id.tv_logo_delete, R.id.tv_qrcode_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                // Offers camera or gallery. Both callbacks get a file path, decode it for the
                // preview and store its base64 encoding as the pending logo. The template bean
                // itself is changed only later, in saveData.
                BottomPickDialog bottomPick = new BottomPickDialog(this);
                bottomPick.setOnBottomDialogSelect(new BottomPickDialog.OnBottomDialogSelect() {
                    @Override
                    public void onCarema() {
                        PictureSelectorUtils.getInstance(TemplateSettingsNewActivity.this).openCarema(false, result -> {
                            Bitmap bitmap = BitmapFactory.decodeFile(result);
                            ivLogo.setImageBitmap(bitmap);
                            uploadImgPath = Base64Utils.fileEncoder(result);
                        });

                    }

                    @Override
                    public void onPicture() {
                        PictureSelectorUtils.getInstance(TemplateSettingsNewActivity.this).openPhoto(result -> {
                            Bitmap bitmap = BitmapFactory.decodeFile(result);
                            ivLogo.setImageBitmap(bitmap);
                            uploadImgPath = Base64Utils.fileEncoder(result);
                        });
                    }
                });
                bottomPick.show(getSupportFragmentManager(), "BottomPickDialog");
                // This app-wide state is set as soon as the dialog opens, before the user makes a
                // choice.
                NewNakeApplication.getInstance().setShowNakeSplashState(1);
                break;
            case R.id.iv_qrcode:
                // Same flow as the logo case, but the preview and pending value are for the QR
                // image.
                BottomPickDialog qrcode = new BottomPickDialog(this);
                qrcode.setOnBottomDialogSelect(new BottomPickDialog.OnBottomDialogSelect() {
                    @Override
                    public void onCarema() {
                        PictureSelectorUtils.getInstance(TemplateSettingsNewActivity.this).openCarema(false, result -> {
                            Bitmap bitmap = BitmapFactory.decodeFile(result);
                            ivQrcode.setImageBitmap(bitmap);
                            uploadQrcodeImgPath = Base64Utils.fileEncoder(result);
                        });
                    }

                    @Override
                    public void onPicture() {
                        PictureSelectorUtils.getInstance(TemplateSettingsNewActivity.this).openPhoto(result -> {
                            Bitmap bitmap = BitmapFactory.decodeFile(result);
                            ivQrcode.setImageBitmap(bitmap);
                            uploadQrcodeImgPath = Base64Utils.fileEncoder(result);
                        });
                    }
                });
                qrcode.show(getSupportFragmentManager(), "BottomPickDialog");
                NewNakeApplication.getInstance().setShowNakeSplashState(1);
                break;
            // Only saves; no printing is started anywhere in this screen.
            case R.id.rtv_print_test:
                saveData();
                break;
            case R.id.tv_logo_delete:
                // Puts back the upload placeholder. uploadImgPath has to be cleared, or the next
                // saveData would reapply the pending pick and enable the logo again. Blanking the
                // stored value and setting enable to 0 makes the next save send the logo as
                // removed.
                ivLogo.setImageResource(R.mipmap.upload_image);
                uploadImgPath = "";
                if (ticketTemplate != null && ticketTemplate.getLogo() != null) {
                    ticketTemplate.getLogo().setValue("");
                    ticketTemplate.getLogo().setEnable(0);
                }
                break;
            case R.id.tv_qrcode_delete:
                // Same reset for the QR image and its stored bean.
                ivQrcode.setImageResource(R.mipmap.upload_image);
                uploadQrcodeImgPath = "";
                if (ticketTemplate != null && ticketTemplate.getQrcode() != null) {
                    ticketTemplate.getQrcode().setValue("");
                    ticketTemplate.getQrcode().setEnable(0);
                }
                break;
        }
    }

    /**
     * Builds and sends the whole settings object. Nothing is sent until ticketTemplate has been
     * fetched. A new image overrides the stored value and enables it. Without a new pick, the
     * stored logo and QR values, including a blank left by a delete, are sent unchanged. A new
     * image for a template that lacks its logo or QR section adds that section.
     */
    private void saveData() {
        if (ticketTemplate == null) return;
        if (!TextUtils.isEmpty(uploadImgPath)) {
            LogUtils.d("base64:" + uploadImgPath);
            // A template without a logo section gets a new bean here, so the picked image has
            // somewhere to go.
            if (ticketTemplate.getLogo() == null) ticketTemplate.setLogo(new PrintLogoBean());
            ticketTemplate.getLogo().setValue(uploadImgPath);
            ticketTemplate.getLogo().setEnable(1);
        }

        if (!TextUtils.isEmpty(uploadQrcodeImgPath)) {
            // Same as the logo step, for the QR section.
            if (ticketTemplate.getQrcode() == null) ticketTemplate.setQrcode(new PrintLogoBean());
            ticketTemplate.getQrcode().setValue(uploadQrcodeImgPath);
            ticketTemplate.getQrcode().setEnable(1);
        }


        // Widget state is copied into the beans after the image steps and before serialization, so
        // the posted JSON matches what is on screen.
        saveHeaderBean(ticketTemplate.getHeader());
        saveBottomBean(ticketTemplate.getBottom());
        saveTopBean(ticketTemplate.getTop());
        saveFooter(ticketTemplate.getFooter());
        NetClient.postJsonStrAsyn("SaveShopPrintTemplate", new Gson().toJson(templateSettingBean), new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  打印模板保存成功了 ");
                ToastUtil.show("保存成功");
                // Pending picks are cleared only on success. After a failure they remain and are
                // applied again by the next save.
                uploadImgPath = "";
                uploadQrcodeImgPath = "";
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed save leaves the widgets, the beans and any pending images as they were.
                ToastUtil.show(message);
            }
        });
    }

    //单独上传二维码 图片
    private void uploadQrcodeImage() {
        // Sends the pending QR base64 with Type "3" and a fixed file name. On success, the string
        // the server returns replaces the QR value and the QR is enabled before commit runs. On
        // failure, only a message is shown and nothing is saved.
        Map<String, String> map = new HashMap<>();
        map.put("Type", "3");//3二维码图片
        map.put("ImgData", uploadQrcodeImgPath);
        map.put("FileName", "qrcode.jpg");
        NetClient.postJsonAsyn("UploadImg", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  上传二维码成功了 " + result.getData());
                ticketTemplate.getQrcode().setValue(result.getData());
                ticketTemplate.getQrcode().setEnable(1);
                // commit runs only after the upload succeeds, so the posted template carries the
                // server's returned value and not the raw base64.
                commit();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show("上传二维码失败");
            }
        });
    }

    private void commit() {
        // Repeats the copy-and-post tail of saveData without its image steps. It expects
        // ticketTemplate to have been loaded already.
        saveHeaderBean(ticketTemplate.getHeader());
        saveBottomBean(ticketTemplate.getBottom());
        saveTopBean(ticketTemplate.getTop());
        saveFooter(ticketTemplate.getFooter());
        NetClient.postJsonStrAsyn("SaveShopPrintTemplate", new Gson().toJson(templateSettingBean), new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  打印模板保存成功了 ");
                ToastUtil.show("保存成功");
                // Clears the pending picks so a later saveData does not apply them over the
                // uploaded value.
                uploadImgPath = "";
                uploadQrcodeImgPath = "";
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Writes back only a footer whose key is "Footer". The text is trimmed, so "  Thanks  " is
     * saved as "Thanks".
     */
    private void saveFooter(PrintFooterBean footer) {
        if (footer == null) return;
        String key = footer.getKey();
        if (!TextUtils.isEmpty(key)) {
            if (key.equals("Footer")) {
                // If neither size button is checked, the loaded size is kept.
                if (tvFooterSmall.isChecked()) {
                    footer.setSize(9);
                } else if (tvFooterBig.isChecked()) {
                    footer.setSize(11);
                }
                footer.setValue(rtFooter.getText().toString().trim());
                footer.setEnable(sbFooter.isChecked() ? 1 : 0);
            }
        }
    }

    /**
     * A null list is skipped, and beans with an empty or unknown key are left untouched. When
     * several beans share a key, each of them gets the same widget values.
     */
    private void saveTopBean(List<PrintTopBean> top) {
        if (top == null) return;
        for (PrintTopBean bean : top) {
            String key = bean.getKey();
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "Mobile"://联系电话
                        // Small is tested first, so size 9 is written if both buttons report
                        // checked.
                        if (tvMobileSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvMobileBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbMobile.isChecked() ? 1 : 0);
                        break;
                    case "OutCardID"://卡号
                        if (tvOutCardIdSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvOutCardIdBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbOutCardId.isChecked() ? 1 : 0);
                        break;
                    case "CardName"://卡片
                        if (tvCardNameSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvCardNameBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbCardName.isChecked() ? 1 : 0);
                        break;
                    case "Money"://余额
                        if (tvMoneySmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvMoneyBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbMoney.isChecked() ? 1 : 0);
                        break;
                    case "Point"://积分
                        if (tvPointSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvPointBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbPoint.isChecked() ? 1 : 0);
                        break;
                    case "LevelName"://等级
                        if (tvLevelNameSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvLevelNameBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbLevelName.isChecked() ? 1 : 0);
                        break;
                    case "BillCode"://小票号
                        if (tvBillCodeSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvBillCodeBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbBillCode.isChecked() ? 1 : 0);
                        break;
                    case "PlateNumber"://车牌号
                        if (tvSbPlateNumberSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvSbPlateNumberBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbPlateNumber.isChecked() ? 1 : 0);
                        break;
                    case "CardID":
                        if (tvCardIdSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvCardIdBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbCardId.isChecked() ? 1 : 0);
                        break;
                }
            }

        }
    }


    /**
     * Writes the bottom widgets back into the beans under the same rules as saveTopBean.
     */
    private void saveBottomBean(List<PrintBottomBean> bottom) {
        if (bottom == null) return;
        for (PrintBottomBean bean : bottom) {
            String key = bean.getKey();
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "Remark":
                        if (tvRemakeSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvRemakeBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbRemake.isChecked() ? 1 : 0);
                        break;
                    case "LinkMobile":
                        if (tvLinkMobileSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvLinkMobileBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbLinkMobile.isChecked() ? 1 : 0);
                        break;
                    case "CreateTime":
                        if (tvCreateTimeSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvCreateTimeBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbCreateTime.isChecked() ? 1 : 0);
                        break;
                    case "UserName":
                        if (tvUserNameSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvUserNameBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbUserName.isChecked() ? 1 : 0);
                        break;
                    case "Address":
                        if (tvAddressSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvAddressBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbAddress.isChecked() ? 1 : 0);
                        break;
                    case "StaffStr":
                        if (tvStaffSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvStaffBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbStaffOnoff.isChecked() ? 1 : 0);
                        break;
                }
            }

        }
    }


    /**
     * Header write-back; TicketTitle also takes the trimmed edit text.
     */
    private void saveHeaderBean(List<PrintHeaderBean> header) {
        if (header == null) return;
        for (PrintHeaderBean bean : header) {
            String key = bean.getKey();
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "ShopName":
                        if (tvShopNameSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvShopNameBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbShopName.isChecked() ? 1 : 0);
                        break;
                    case "TicketType":
                        if (tvTicketTypeSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvTicketTypeBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbTicketType.isChecked() ? 1 : 0);
                        break;
                    case "TicketTitle":
                        if (tvTicketTitleSmall.isChecked()) {
                            bean.setSize(9);
                        } else if (tvTicketTitleBig.isChecked()) {
                            bean.setSize(11);
                        }
                        bean.setEnable(sbTicketTitle.isChecked() ? 1 : 0);
                        // The title text is saved even when its switch is off, so the text
                        // survives the item being disabled.
                        bean.setValue(etTicketTitle.getText().toString().trim());
                        break;
                }
            }

        }
    }

    /**
     * Calls super first so base-class handling still runs, then only logs the codes. Image picks
     * on this screen arrive through the PictureSelectorUtils callbacks, not through this method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "  resultCode: " + resultCode);
    }
}
