/*
 * Runs a camera barcode scanner and a manual code entry box that both feed one product lookup, and
 * hands the good it returns to the hosting XiaoFieShouYinActivity through notifyTest and GetTotal.
 * onResume opens the camera at once if the preview surface already exists, or else registers for
 * surfaceCreated to do it; onPause quits the decode handler and closes the camera driver. When the
 * login info has IsEnableECRules equal to 1, each code is first parsed by EWSBarCode.GetCode, and
 * a parsed code is looked up with its weight or price. The codeBean and scanCode fields carry that
 * parse and the raw scan from the request into its callbacks.
 */
package com.selsalor.app.fragment;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selsalor.app.R;
import com.selsalor.app.bean.ECodeBean;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.common.util.EWSBarCode;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.SingleGoodResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.scan.camera.CameraManager;
import com.selsalor.app.scan.decoding.CaptureActivityHandler;
import com.selsalor.app.scan.decoding.InactivityTimer;
import com.selsalor.app.scan.view.ViewfinderView;
import com.selsalor.app.ui.XiaoFieShouYinActivity;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Registered as the SurfaceHolder callback in resumeScan, so the camera opens only once the
 * preview surface exists.
 */
public class ScanCosumeFragment extends Fragment implements
        SurfaceHolder.Callback{
    private Unbinder unbinder;
    @BindView(R.id.tv_nofi) TextView tvNofi;
    @BindView(R.id.rel_input_goods_num) RelativeLayout relInputNum;
    @BindView(R.id.et_input_num) EditText etInputNum;// goods number input
    @BindView(R.id.rel_surfaceview) RelativeLayout rel_surfaceview;
    @BindView(R.id.surfaceview) SurfaceView surfaceView;
    @BindView(R.id.viewfinderview) ViewfinderView viewfinderView;
    /**
     * Created by initCamera after the camera opens and cleared by stopScan; while it is null no
     * decoding runs.
     */
    private CaptureActivityHandler handler;
    /**
     * True from surfaceCreated until surfaceDestroyed; resumeScan uses it to choose between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null with characterSet on every resume and passed unchanged into the
     * CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on each resume: false whenever the ringer mode is not normal.
     */
    private boolean playBeep;
    /**
     * Left and right channel volume for MediaPlayer.setVolume, on its 0 to 1 scale.
     */
    private static final float BEEP_VOLUME = 0.10f;
    final String TAG = "androidxx";
    private boolean vibrate;
    private static final long VIBRATE_DURATION = 200L;
    String goodsNum;
    SurfaceHolder surfaceHolder;
    /**
     * Parse of the code in flight, read inside the request callbacks; onFailure always clears it,
     * and onSuccess clears it whenever data comes back.
     */
    ECodeBean codeBean;
    MemberMessage memberMessage;
    ArrayList<SingleGood> goodList;
    BigDecimal price,couponPrice,point;
    /**
     * Raw text of the last camera decode, kept so a failed weighted lookup can be retried with it;
     * emptied on success and on failure.
     */
    private String scanCode="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_cosume,container,false);
        // initView touches the bound views, so ButterKnife.bind must run before it.
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references bound in onCreateView; the camera is closed separately in
        // onPause.
        unbinder.unbind();
    }

    void initView() {
        // The preview box spans the full width and is three quarters of the screen width tall;
        // e.g. 1080 px wide gives 3*1080/4 = 810 px, using integer division.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                3*UIUtils.getScreenWidth()/4);
        rel_surfaceview.setLayoutParams(params);
        goodList = new ArrayList<SingleGood>();
        // Initialises the shared CameraManager with the application context before any openDriver
        // call.
        CameraManager.init(getActivity().getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());

        // The keyboard action key submits the typed code just as btn_ok does. It returns true to
        // consume the action, or false on empty input so default handling runs.
        etInputNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                goodsNum = etInputNum.getText().toString().trim();

                if(!TextUtils.isEmpty(goodsNum)) {
                    // With EC rules on, a code that GetCode parses is looked up by its embedded
                    // code and flagged as weighted; otherwise the typed text is looked up as is.
                    // isInput is true because the code was typed.
                    if(NaKeApplication.getInstance().getLoginInfo().getIsEnableECRules()==1){
                        codeBean  = EWSBarCode.GetCode(goodsNum);
                        if(codeBean != null){
                            getGoodsInfo(codeBean.getCode(),true,true);
                        }else{
                            getGoodsInfo(goodsNum,false,true);
                        }
                    }else{
                        getGoodsInfo(goodsNum,false,true);
                    }
                    // hide the keyboard
                    ((BaseActivity)getActivity()).hideKeyboard();
                    return true;
                }else {
                    return false;
                }
            }

        });

        price = new BigDecimal(0);
        couponPrice = new BigDecimal(0);
        point = new BigDecimal(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        resumeScan();
    }

    public void resumeScan() {
        LogUtils.d("\u5f00\u542f");
        surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera opens now; otherwise surfaceCreated calls
        // initCamera once the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
        // Silent or vibrate ringer mode turns the beep off for this resume; initBeepSound then
        // creates no player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        initBeepSound();
        vibrate = true;
    }

    /**
     * Decoded results are handled only while the host activity's current pager is 1; otherwise the
     * result is dropped and the camera is not reset.
     */
    public void handleDecode(Result obj, Bitmap barcode) {
        try{
            // Exceptions here are printed and swallowed so that decode handling still goes on.
            inactivityTimer.onActivity();
        }catch (Exception e){
            e.printStackTrace();
        }

        if(((XiaoFieShouYinActivity)getActivity()).getCurrentPager()==1) {
            playBeepSoundAndVibrate();
            String result =  obj.getText();
            // Saved for the fallback retry in onFailure; isInput is false for every camera lookup
            // below.
            scanCode = result;
            if(NaKeApplication.getInstance().getLoginInfo().getIsEnableECRules()==1){
                codeBean = EWSBarCode.GetCode(result);
                if(codeBean != null){
                    getGoodsInfo(codeBean.getCode(),true,false);
                }else{
                    getGoodsInfo(result,false,false);
                }
            }else{
                getGoodsInfo(result,false,false);
            }

            // Reopens the camera and, if a handler exists, restarts preview and decoding 2000 ms
            // later.
            resetCamera();
        }
    }

    private void playBeepSoundAndVibrate() {
        // mediaPlayer is null when the beep was off at creation or the sound failed to load, so
        // only vibration happens then.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Rewinds after each play, so the next start plays the beep from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        stopScan();
    }

    /**
     * Quits the decode handler before closing the driver; nulling it makes the next initCamera
     * build a fresh handler.
     */
    public void stopScan(){
        LogUtils.d("\u5173\u95ed\u626b\u63cf\u529f\u80fd");
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Measures the view with unspecified specs before its top and bottom are handed to
        // openDriver.
        surfaceView.measure(0,0);
        // If opening fails with IOException or RuntimeException, no handler is made and scanning
        // stays off until the next attempt.
        try {
            CameraManager.get().openDriver(surfaceHolder,surfaceView.getTop(),surfaceView.getBottom());
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is reused, as happens when resetCamera calls this after a decode.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is created once and only when the beep is allowed; later resumes reuse it.
        if (playBeep && mediaPlayer == null) {
            // Hardware volume keys then adjust the music stream that the beep plays on.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.mo_scanner_beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On a load failure the player is dropped, so playBeepSoundAndVibrate skips the
                // sound.
                mediaPlayer = null;
            }
        }
    }
    @OnClick({R.id.iv_input_goods_num,R.id.btn_ok})
    void onClick(View view) {
        // Ignores a click that CommonUtils.isFastClick reports as too soon after the one before
        // it.
        if (CommonUtils.isFastClick()) return;
        switch (view.getId()){
            case R.id.iv_input_goods_num:
                // The icon toggles between the code entry row and the notice text; exactly one of
                // them is shown.
                if(relInputNum.getVisibility() == View.GONE){
                    relInputNum.setVisibility(View.VISIBLE);
                    tvNofi.setVisibility(View.GONE);
                }else{
                    relInputNum.setVisibility(View.GONE);
                    tvNofi.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_ok:
                String goodsCode = etInputNum.getText().toString().trim();

                // Empty input marks the field with an error and sends no request.
                if(TextUtils.isEmpty(goodsCode)){
                    etInputNum.setError("\u8bf7\u8f93\u5165\u5546\u54c1\u7f16\u53f7");
                }else{
                    // hide the keyboard
                    ((BaseActivity)getActivity()).hideKeyboard();
                    if(NaKeApplication.getInstance().getLoginInfo().getIsEnableECRules()==1){
                        codeBean  = EWSBarCode.GetCode(goodsCode);
                        if(codeBean != null){
                            getGoodsInfo(codeBean.getCode(),true,true);
                        }else{
                            getGoodsInfo(goodsCode,false,true);
                        }
                    }else{
                        getGoodsInfo(goodsCode,false,true);
                    }
                }
                break;
        }
    }
    /**
     * Posts the lookup to HttpUrlConstant.Interface(). isWeight marks a code parsed by EWSBarCode
     * and isInput marks typed rather than scanned input; both steer the fallback in onFailure.
     */
    private void getGoodsInfo(final String goodsCode, final boolean isWeight, final boolean isInput) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Every field except CompCode is DES encrypted, including the action name sent under the
        // key "do".
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // In member mode a member message must be set; without one a message is shown, the
        // progress is dismissed and no request goes out. Outside member mode the constant card
        // value is sent.
        if (((XiaoFieShouYinActivity) getActivity()).isMember()) {
            memberMessage = ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
            if (memberMessage == null) {
                ((BaseActivity) getActivity()).showMsg("\u8bf7\u5148\u8f93\u5165\u4f1a\u5458\u5361\u53f7");
                ((BaseActivity) getActivity()).dismissProgress();
                return;
            }
            map.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        } else {
            map.put("CardIDorMobile", DESEncryption.encrypt("0000"));
        }
        map.put("GoodsCode", DESEncryption.encrypt(goodsCode));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetUniqueGood));
        new SmartClient(getActivity()).post(HttpUrlConstant.Interface(), map, new SmartCallback<SingleGoodResult>() {

            @Override
            public void onSuccess(int statusCode, SingleGoodResult result) {
                // The fragment may be detached by the time the response arrives; the result is
                // then dropped.
                if (getActivity() == null) {
                    return;
                }
                scanCode = "";
                ((BaseActivity) getActivity()).dismissProgress();
                // Null data only dismisses the progress, and nothing is added.
                if (result.getData() != null) {
                    final SingleGood singleGood = result.getData();

                    GoodBean bean = new GoodBean(singleGood.getGoodsName(),singleGood.getGoodsCode(),singleGood.getGoodsID(),
                            singleGood.getIsPoint()+"",singleGood.getUnitPrice(),singleGood.getStockNum(),singleGood.getUnitPrice(),
                            singleGood.getPointPercent(),(singleGood.getGoodsType())+"");
                    // The discount price comes from getPrice, apart from the unit price passed
                    // twice above.
                    bean.setDiscountPrice(singleGood.getPrice()+"");

                    final XiaoFieShouYinActivity activity = (XiaoFieShouYinActivity) getActivity();
                    LogUtils.v("  weightFlag:  "+ isWeight);
                    // Weighted path: it uses the barcode weight, or derives one from the barcode
                    // price when the weight is empty.
                    if(isWeight && codeBean !=null){
                        if(TextUtils.isEmpty(codeBean.getWeight())){
                            if(!TextUtils.isEmpty(codeBean.getPrice())){
                                if(!TextUtils.isEmpty(singleGood.getUnitPrice()) && Double.parseDouble(singleGood.getUnitPrice())!=0){
                                    // derive the weight from the barcode price and the unit price
                                    BigDecimal p1 = new BigDecimal(codeBean.getPrice());// barcode price
                                    BigDecimal p2 = new BigDecimal(singleGood.getUnitPrice());// unit price
                                    // Weight = barcode price / unit price, to 3 decimals with
                                    // rounding mode 4 (ROUND_HALF_UP); e.g. price 10 and unit
                                    // price 3 gives 3.333. A missing or zero unit price instead
                                    // shows an error toast and returns before any division.
                                    double x = p1.divide(p2,3, 4).doubleValue();
                                    codeBean.setWeight(x+"");
                                }else{
                                    ((BaseActivity) getActivity()).dismissProgress();
                                    ToastUtil.showShortToast(getActivity(),"\u626b\u7801\u5f02\u5e38");
                                    codeBean = null;
                                    return;
                                }
                            }else{
                                ((BaseActivity) getActivity()).dismissProgress();
                                ToastUtil.showShortToast(getActivity(),"\u626b\u7801\u5f02\u5e38");
                                codeBean = null;
                                return;
                            }
                        }
                        // Stock is checked only for goods type 1. E.g. weight 2.5 against stock 2
                        // shows a toast and the good is not added.
                        if(Double.parseDouble(codeBean.getWeight()) > Double.parseDouble(singleGood.getStockNum()) && singleGood.getGoodsType() == 1){
                            ToastUtil.showShortToast(getActivity(),"\u5e93\u5b58\u4e0d\u8db3");
                        }else{
                            // Message 0 makes popupHandler show the success toast; the weight is
                            // then passed to notifyTest and totals are recomputed.
                            popupHandler.sendEmptyMessage(0);
                            activity.notifyTest(bean,Double.parseDouble(codeBean.getWeight()));
                            activity.GetTotal();
                        }
                    }else{
                        // Non-weighted goods pass 0.0 as the weight.
                        activity.notifyTest(bean,0.0);
                        activity.GetTotal();
                    }
                    codeBean = null;
                }
                ((BaseActivity) getActivity()).dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (getActivity() == null) {
                    return;
                }
                ((BaseActivity) getActivity()).dismissProgress();
                LogUtils.v("  weightFlag: "+ isWeight);
                // A failed weighted lookup is retried once as a plain code, using the typed text
                // for input or else the saved scan. The retry passes isWeight false, so its own
                // failure ends in the message branch and does not loop.
                if(isWeight){
                    codeBean = null;
                    if(isInput && !TextUtils.isEmpty(etInputNum.getText().toString().trim())){
                        getGoodsInfo(etInputNum.getText().toString().trim(),false,true);
                    }else{
                        if(!StringUtils.isEmpty(scanCode)){
                            getGoodsInfo(scanCode,false,false);
                        }
                        scanCode = "";
                    }
                }else{
                    // A failed plain lookup shows the server's message.
                    scanCode = "";
                    ((BaseActivity) getActivity()).showMsg(message);
                    codeBean = null;
                }

            }
        }, SingleGoodResult.class);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard keeps initCamera from running twice if this callback repeats before
        // surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The next resumeScan then waits for surfaceCreated before opening the camera.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {}

    public void resetCamera() {
        // Uses the holder saved by resumeScan, so resumeScan must have run first.
        initCamera(surfaceHolder);
        if (handler != null) {
            handler.postDelayed(handler::restartPreviewAndDecode, 2000);
        }
    }

    private Handler popupHandler = new Handler() {// shows the scan success toast
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled; it shows the success toast.
            if (msg.what == 0) {
                ToastUtil.showShortToast(getActivity(),"\u626b\u7801\u6210\u529f");
            }
        }
    };


}
