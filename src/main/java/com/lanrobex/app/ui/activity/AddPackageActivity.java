/*
 * Screen for entering a new package: it binds its views with ButterKnife, sets the toolbar title,
 * and reacts to taps on the package image and the level row. Tapping the image opens a bottom
 * dialog whose camera or gallery choice hands a file path back to a callback that shows the
 * decoded bitmap and passes the path to FileUtils.clearImage. Tapping the level row starts
 * CommodityManageActivity. The entered name, code and price fields are bound but nothing here
 * reads them.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.cocoa.picture.PictureSelectorUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.FileUtils;
import com.melvozo.BottomPickDialog;
import com.selsalor.app.R;

public class AddPackageActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_package_img)
    AvatarImageView ctivPackageImg;
    @BindView(R.id.tv_package_lable_name)
    TextView tvPackageLableName;
    @BindView(R.id.et_package_name)
    EditText etPackageName;
    @BindView(R.id.tv_package_lable_code)
    TextView tvPackageLableCode;
    @BindView(R.id.et_package_code)
    EditText etPackageCode;
    @BindView(R.id.tv_packget_add_lable)
    TextView tvPackgetAddLable;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.qj)
    ImageView qj;
    @BindView(R.id.level_ray)
    RoundRelativeLayout levelRay;
    @BindView(R.id.tv_package_selling_price)
    TextView tvPackageSellingPrice;
    @BindView(R.id.et_package_selling_price)
    EditText etPackageSellingPrice;
    @BindView(R.id.lay)
    LinearLayout lay;

    /**
     * setContentView has to come before ButterKnife.bind, because binding looks views up in the
     * window's decor view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_package);
        ButterKnife.bind(this);
        iniview();
    }

    /**
     * initToolbar returns a view that contains the title TextView, whose text is set here.
     */
    private void iniview() {
        View view = initToolbar(toolbar);
        TextView titletv = view.findViewById(R.id.title);
        titletv.setText("新增套餐");

    }

    /**
     * Adds nothing beyond the superclass; image results arrive through the PictureSelectorUtils
     * callbacks instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles both bound ids; for the image the generated binding calls the no-argument
     * onViewClicked first and then this one on each click.
     */
    @OnClick({R.id.ctiv_package_img, R.id.level_ray})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctiv_package_img:
                BottomPickDialog pictureDialog = new BottomPickDialog(this);
                pictureDialog.setOnBottomDialogSelect(new BottomPickDialog.OnBottomDialogSelect() {
                    @Override
                    public void onCarema() {
                        // The path callback runs later, after the user has taken a picture, so the
                        // surrounding click handler has already returned by then.
                        PictureSelectorUtils.getInstance(AddPackageActivity.this).openCarema(false, path -> {
                            ctivPackageImg.setImageBitmap(BitmapFactory.decodeFile(path));
                            if (path != null) {
                                ctivPackageImg.setImageBitmap(BitmapFactory.decodeFile(path));
                                // Runs only after the bitmap has been decoded and set, so the
                                // displayed image is read from the file before
                                // FileUtils.clearImage receives the path.
                                if (!TextUtils.isEmpty(path)) {
                                    FileUtils.clearImage(path, AddPackageActivity.this);
                                }
                            }
                        });


                    }

                    @Override
                    public void onPicture() {
                        // Gallery branch mirrors the camera branch: decode, display, then pass a
                        // non-empty path to FileUtils.clearImage.
                        PictureSelectorUtils.getInstance(AddPackageActivity.this).openPhoto(path -> {
                            ctivPackageImg.setImageBitmap(BitmapFactory.decodeFile(path));
                            if (path != null) {
                                ctivPackageImg.setImageBitmap(BitmapFactory.decodeFile(path));
                                if (!TextUtils.isEmpty(path)) {
                                    FileUtils.clearImage(path, AddPackageActivity.this);
                                }
                            }

                        });
                    }
                });
                pictureDialog.show(getSupportFragmentManager(), "BottomPickDialog");

                // Executes right after show, before either dialog callback fires, so the state is
                // 1 whether or not the user goes on to pick a picture.
                NewNakeApplication.getInstance().setShowNakeSplashState(1);
                break;
            case R.id.level_ray:
                // Starts the commodity screen without requesting a result, so nothing returns from
                // it to this activity.
                startActivity(CommodityManageActivity.class);
                break;
        }
    }

    /**
     * Empty handler; still invoked by the binding on every image click, just before
     * onViewClicked(View).
     */
    @OnClick(R.id.ctiv_package_img)
    public void onViewClicked() {
    }
}
