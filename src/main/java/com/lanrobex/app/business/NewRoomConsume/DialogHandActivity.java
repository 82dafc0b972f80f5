/*
 * A dialog-styled screen for editing a hand code, a water code or both, as chosen by modifyType
 * from the launching intent. Card reads fill the hand code field from two sources: NFC intents
 * through foreground dispatch, which is enabled in onResume and disabled in onPause, and the
 * SwipeCardFactory callback set in onResume. Confirm returns both values with RESULT_OK under the
 * same extra keys that getThisIntent uses. Close and cancel finish without setting a result.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.device.SwipeCardFactory;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

public class DialogHandActivity extends AppCompatActivity {

    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory=null;



    /**
     * The hand code field stays non-null even when hidden, so card reads still write into it.
     */
    EditText tempEditText=null;
    /**
     * Assigned only when the water code row is shown; a null here is what skips the required check
     * on confirm.
     */
    EditText etWatercode=null;
    ImageView ivClearhandcode=null;
    ImageView ivClearwatercode=null;
    String Watercode=null;
    String Handcode=null;
    /**
     * 1 shows only the hand code, 2 only the water code and 3 both; the default is 1.
     */
    int modifyType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newroom_handcode);
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        Window dialogWindow = this.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = this.getWindowManager();
        m.getDefaultDisplay().getMetrics(d);
        // The width is 80% of the screen, so a 1080 px screen gives 864 px; the height wraps the
        // content.
        dialogWindow.setLayout((int) (d.widthPixels * 0.8),WindowManager.LayoutParams.WRAP_CONTENT);
        Watercode=getIntent().getStringExtra("Watercode");
        Handcode=getIntent().getStringExtra("Handcode");
        modifyType=getIntent().getIntExtra("modifyType",1);
        LogUtils.f("modifyType:"+modifyType);
        initData();

    }

    /**
     * Builds the launch intent; its extra keys must match the ones onCreate reads.
     */
    public static Intent getThisIntent(Activity activity, String Watercode, String Handcode,int modifyType) {
        Intent intent = new Intent(activity, DialogHandActivity.class);
        intent.putExtra("Watercode", Watercode);
        intent.putExtra("Handcode", Handcode);
        intent.putExtra("modifyType", modifyType);
        return intent;
    }
    private void initData() {


        boolean isShowHandcode = false;
        boolean isShowWatercode = false;

        // Any other value leaves both flags false: the hand code row is hidden and the water code
        // row keeps its layout visibility.
        switch (modifyType){
            case 1:
                isShowHandcode = true;
                isShowWatercode = false;

                break;
            case 2:
                isShowHandcode = false;
                isShowWatercode = true;
                break;

            case 3:

                isShowHandcode = true;
                isShowWatercode = true;
                break;
        }

        tempEditText=(EditText)findViewById(R.id.et_handcode);
        TextView textHandcode = findViewById(R.id.tv_handcode);
        ivClearhandcode=(ImageView) findViewById(R.id.iv_clearhandcode);

        if(isShowHandcode){
            if(!TextUtils.isEmpty(Handcode)){
                tempEditText.setText(Handcode);
            }

        }else{
            tempEditText.setVisibility(View.GONE);
            textHandcode.setVisibility(View.GONE);
            ivClearhandcode.setVisibility(View.GONE);
            // Nulled so that no click listener is attached to the hidden clear button below.
            ivClearhandcode=null;
        }

        if(isShowWatercode){
            TextView textWatercodemust = findViewById(R.id.tv_watercodemust);
            etWatercode=(EditText)findViewById(R.id.et_watercode);
            TextView textWatercode = findViewById(R.id.tv_watercode);
            ivClearwatercode=(ImageView) findViewById(R.id.iv_clearwatercode);

            textWatercodemust.setVisibility(View.VISIBLE);
            etWatercode.setVisibility(View.VISIBLE);
            textWatercode.setVisibility(View.VISIBLE);
            ivClearwatercode.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(Watercode)){
                etWatercode.setText(Watercode);
            }


        }

        // Snapshots taken after the rows are set up; inside the listener, a null snapshot means
        // that row is not shown.
        final EditText tempEditTextFinal = tempEditText;
        final EditText etWatercodeFinal = etWatercode;
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.iv_clearhandcode:
                    tempEditTextFinal.setText("");
                    break;
                case R.id.iv_clearwatercode:
                    etWatercodeFinal.setText("");
                    break;
                case R.id.iv_close:
                case R.id.tv_cancel:
                   finish();
                    break;

                case R.id.tv_confirm: {
                    // These locals shadow the Watercode and Handcode fields, so the result is read
                    // from the EditTexts, not from the intent extras.
                    String Watercode = null;
                    String Handcode = null;
                    if (etWatercodeFinal != null) {
                        Watercode = etWatercodeFinal.getText().toString().trim();
                        // The water code is trimmed and required when shown, so an input of "  "
                        // becomes empty and blocks confirm with a toast.
                        if (Watercode.length() == 0) {
                            ToastUtil.show("请输入水单号");
                            return;
                        }
                    }
                    if (tempEditTextFinal != null) {
                        // The hand code is returned untrimmed.
                        Handcode = tempEditTextFinal.getText().toString();
                    }

                    Intent intent = new Intent();
                    intent.putExtra("Watercode", Watercode);
                    intent.putExtra("Handcode", Handcode);
                    setResult(RESULT_OK, intent);
                    finish();

                }
                break;
            }
        };



        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        if (ivClearhandcode != null) {
            ivClearhandcode.setOnClickListener(onClickListener);
        }

        if( ivClearwatercode !=null){
            ivClearwatercode.setOnClickListener(onClickListener);
        }
        View ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(onClickListener);
        }

        if (tvCancel != null) {
            tvCancel.setOnClickListener(onClickListener);
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(onClickListener);
        }


    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The card type used for reading is taken from the login info on each tag intent.
        int readType = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        // While foreground dispatch is enabled, NFC tag intents reach this activity here instead
        // of starting another one.
        nfcManager_.readData(intent, readType, new OnEventListener() {
            @Override
            public void onCardResultListener(boolean b, String data, int type, String message) {
                if (b) {
                    if(!TextUtils.isEmpty(data)){
                        if(tempEditText!=null){
                            tempEditText.setText(data);
                            // Moves the cursor to the end of the new text.
                            tempEditText.setSelection(tempEditText.getText().toString().length());
                        }
                    }
                }
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch may only be active while resumed, so it is turned off here. The
        // swipe listener is also cleared and polling stopped, so no card read reaches a paused
        // screen.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();


    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);

        swipeCardFactory.setOnCallBackListener(new OnEventListener() {
            @Override
            public void onCardResultListener(boolean isSuccess, String data, int type, String message) {

                if (isSuccess) {

                    if(tempEditText!=null) {
                        tempEditText.setText(data);
                        tempEditText.setSelection(tempEditText.getText().toString().length());
                    }
                } else {
                    // A failed swipe read restarts the check, so polling goes on until a read
                    // succeeds or onPause stops it.
                    swipeCardFactory.startCheck();
                }
            }
        });
        // Polling starts only after the listener is set, so the first result has a receiver.
        swipeCardFactory.startCheck();

    }


    @Override
    protected void onDestroy() {
        // Released on destroy; the lifecycle methods above use nfcManager_ without a null check.
        nfcManager_ = null;
        super.onDestroy();
    }
}
