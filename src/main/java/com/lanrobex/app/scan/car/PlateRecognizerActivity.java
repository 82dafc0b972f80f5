/*
 * Screen that shows a live camera preview, takes a recognized plate, and returns it to the caller
 * as the "result" extra. Recognized plates arrive as PlateInfo events over EventBus on the main
 * thread; each fills the text field and tears down the preview and recognizer. In auto mode (the
 * persisted CAR_NUMBER_LAN flag) the result is returned at once; otherwise the user confirms it or
 * rescans. cameraPreview being null marks the preview as torn down, which makes onResume rebuild
 * the camera and reinitialize the recognizer. EventBus is registered only between onStart and
 * onStop.
 */
package com.lanrobex.app.scan.car;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlateRecognizerActivity extends BaseActivity   implements  View.OnClickListener{

    EditText plateTv;
    BgFrameLayout bgf_reload,bgf_sure;
    ImageView image;
    FrameLayout previewFl;
    ImageView iv_noreload;
    /**
     * When true, the reload and confirm buttons are hidden and a recognized plate is returned
     * immediately; it mirrors the "CAR_NUMBER_LAN" MMKV key.
     */
    private boolean carNumberLAN;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flashLightIv)
    AppCompatImageView flashLightIv;
    @BindView(R.id.flashLightTv)
    TextView flashLightTv;
    @BindView(R.id.flashLightLayout)
    LinearLayoutCompat flashLightLayout;
    /**
     * Null doubles as the "needs setup" flag checked by onResume and the flash toggle.
     */
    CameraPreviews cameraPreview = null;
    /**
     * Tracks the flash state; stopPreview resets it to off.
     */
    private boolean isOpened =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_recognizer);
        ButterKnife.bind(this);
        View custom= initToolbar(toolbar);
        TextView title=custom.findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        // The flash control is shown only if the system lists FEATURE_CAMERA_FLASH among its
        // available features.
        if(isSupportCameraLedFlash(getPackageManager())){
            flashLightLayout.setVisibility(View.VISIBLE);
        }else {
            flashLightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the system feature list linearly; a null PackageManager or a null list counts as no
     * flash.
     */
    public boolean isSupportCameraLedFlash(PackageManager pm) {
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    private void initCamera(){
        previewFl= (FrameLayout) findViewById(R.id.preview_fl);
        plateTv=findViewById(R.id.plate_tv);
        bgf_reload=findViewById(R.id.bgf_reload);
        bgf_sure=findViewById(R.id.bgf_sure);
        image=findViewById(R.id.image);
        iv_noreload=findViewById(R.id.iv_noreload);
        // The field stays read-only until a recognized plate arrives in onMessageEvent.
        plateTv.setEnabled(false);
        bgf_reload.setOnClickListener(this);
        iv_noreload.setOnClickListener(this);
        bgf_sure.setOnClickListener(this);
        flashLightLayout.setOnClickListener(this);

        if (cameraPreview==null)
            cameraPreview=new CameraPreviews(this);
        previewFl.addView(cameraPreview);
        bgf_reload.setVisibility(View.VISIBLE);
        bgf_sure.setVisibility(View.VISIBLE);

        // Defaults to false, i.e. manual confirmation, when the key was never stored.
        carNumberLAN= MMKVCacheUtil.getBooleanMulti("CAR_NUMBER_LAN",false);
        if(carNumberLAN){
            iv_noreload.setImageResource(R.drawable.icon_swon);
            bgf_reload.setVisibility(View.GONE);
            bgf_sure.setVisibility(View.GONE);

        }
        else {
            iv_noreload.setImageResource(R.drawable.icon_swoff);
            bgf_reload.setVisibility(View.VISIBLE);
            bgf_sure.setVisibility(View.VISIBLE);
        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        // stopPreview nulls cameraPreview, so every resume after a pause or a result rebuilds the
        // preview and starts a new recognizer initialization.
        if(cameraPreview==null){
            initCamera();
            PlateRecognitionManage.getInstance().initPlate(this);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();

        stopPreview();

    }
    private  void stopPreview(){
        // Releasing first bumps the manager's generation, so an initPlate still waiting on its
        // delay will not create a recognizer after the screen stopped.
        PlateRecognitionManage.getInstance().releasePlateRecognizer();

        previewFl.removeAllViews();
        if(cameraPreview!=null)
            cameraPreview.getHolder().getSurface().release();
        cameraPreview=null;
        isOpened=false;
        // The preview is gone, so the flash icon and label are reset to off to match isOpened.
        switchFlashImg(false);

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.v("  开始订阅 ");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        LogUtils.v("  停止订阅  ");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views; info.plateName becomes editable text with
     * the cursor at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onMessageEvent(PlateInfo info){
        LogUtils.v("  接收数据 ");

        plateTv.setEnabled(true);
        plateTv.setText(info.plateName);
        plateTv.setSelection(plateTv.length());
        // Tears down preview and recognizer after a result; scanning resumes only through reload
        // or a later onResume.
        stopPreview();
        if(carNumberLAN)
            setCallBack();
    }





    @Override
    public void onClick(View v) {
        // Reload restarts scanning: the old recognizer is released before initPlate schedules a
        // new one, which is why the generation check lets only this newer request through.
        if(v.getId()==R.id.bgf_reload){
            stopPreview();
            PlateRecognitionManage.getInstance().initPlate(this);
            if (cameraPreview==null)
                cameraPreview=new CameraPreviews(this);
            previewFl.removeAllViews();
            previewFl.addView(cameraPreview);
        }else if(R.id.bgf_sure==v.getId()){
            setCallBack();

        }else if(R.id.iv_noreload==v.getId()){
            // Toggles auto mode and persists it; switching it on while a plate is already in the
            // field returns that plate at once.
            if(carNumberLAN){
                iv_noreload.setImageResource(R.drawable.icon_swoff);
                bgf_reload.setVisibility(View.VISIBLE);
                bgf_sure.setVisibility(View.VISIBLE);
                carNumberLAN=false;
                MMKVCacheUtil.putBooleanMulti("CAR_NUMBER_LAN",false);
            }
            else {
                iv_noreload.setImageResource(R.drawable.icon_swon);
                bgf_reload.setVisibility(View.GONE);
                bgf_sure.setVisibility(View.GONE);
                carNumberLAN=true;
                MMKVCacheUtil.putBooleanMulti("CAR_NUMBER_LAN",true);

                String result=plateTv.getText().toString();
                if(!TextUtils.isEmpty(result)){
                    Intent intent=new Intent();
                    intent.putExtra("result", result);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

        }else if(R.id.flashLightLayout == v.getId()){
            // Flash toggling is ignored while no preview exists, e.g. after a result has stopped
            // it.
            if (cameraPreview==null)
                return;
            // The requested state is the inverse of isOpened, and isOpened is flipped only after
            // the call so it records the state just set.
            cameraPreview.setFlashModle(!isOpened);
            isOpened = !isOpened;
            switchFlashImg(isOpened);
        }
    }
    public void switchFlashImg(boolean flashState){
        if(flashState){
            flashLightIv.setImageResource(R.drawable.ic_open);
            flashLightTv.setText("关闭闪光灯");
        }else{
            flashLightIv.setImageResource(R.drawable.ic_close);
            flashLightTv.setText("打开闪光灯");
        }
    }

    public void finish(View view){
        LogUtils.v("关闭 ");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Empty text shows a toast and keeps the screen open; otherwise the text is returned with
     * RESULT_OK under "result" and the activity finishes.
     */
    private void setCallBack() {
        String result=plateTv.getText().toString();

        if(TextUtils.isEmpty(result)){
            ToastUtil.show("没有车牌号信息");
        }
        else {
            Intent intent=new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK,intent);
            finish();
        }

    }


}
