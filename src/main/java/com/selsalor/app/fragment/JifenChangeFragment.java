/*
 * Collects a point-change count and a remark for the member chosen in the host activity, checks
 * them, and posts an encrypted adjustment request. On success it clears the form and, if the local
 * print switch is on, prints a receipt. The adjustment type comes from the fragment arguments and
 * is sent as AdjustType. A receipt can go to a connected Bluetooth printer, repeated on a pool
 * thread once per configured copy, and also to a built-in device printer. The time field set when
 * the request is built is reused on both receipts.
 */
package com.selsalor.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selsalor.app.R;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.PaySuccessBean;
import com.selsalor.app.bean.PointChange;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.PointChangeResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.JiFenBianDongActivity;
import com.selsalor.modulebase.component.ThreadPoolManager;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.shell.device.PrinterFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class JifenChangeFragment extends Fragment {

    @BindView(R.id.et_change_count)
    EditText etCount;
    @BindView(R.id.et_change_remark)
    EditText etRemark;
    private Unbinder unbinder;

    /**
     * Read from the "type" argument; it is parsed as an integer during validation and sent
     * encrypted as AdjustType.
     */
    String type;
    /**
     * Formatted as yyyy-MM-dd HH:mm:ss when a request is built, then printed as the receipt time
     * by both printer paths.
     */
    String time;
    private BluetoothPrinter printer;
    /**
     * Bluetooth copies still to print: each Bluetooth pass decrements it, and it is reloaded from
     * the login info once it reaches zero.
     */
    int printNumber = 1;// 打印数量
    /**
     * Fetched from the host activity on each save, then passed whole to the built-in printer.
     */
    MemberMessage memberMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_jifen, container, false);
        // Fills etCount and etRemark and wires the save button; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views and click listener bound in onCreateView.
        unbinder.unbind();
    }

    void initView() {
        // Expects the fragment to be created with arguments holding a "type" entry.
        type = getArguments().getString("type");
        LogUtils.d("积分变动：" + type);
        printNumber = NaKeApplication.getInstance().getLoginInfo().getPrintNumber();
        printer = BluetoothPrinter.getInstance();
    }

    @OnClick(R.id.btn_save)
    void onClick(View view) {
        // Requires the host to be a JiFenBianDongActivity; reading the member on each click picks
        // up a member chosen after the fragment opened.
        memberMessage = ((JiFenBianDongActivity) getActivity()).getMemberMessager();
        if (memberMessage == null) {
            ((BaseActivity) getActivity()).showMsg("请输入会员卡号");
            return;
        }
        String count = etCount.getText().toString().trim();
        // The count is trimmed first, so whitespace-only input is rejected here too.
        if (TextUtils.isEmpty(count)) {
            etCount.setError("请输入变动数量");
            return;
        } else if (Integer.valueOf(type) == 1) {//扣除积分
            BigDecimal decimal = new BigDecimal(count);
            BigDecimal memberPoint = new BigDecimal(memberMessage.getPoint());
            if (decimal.compareTo(memberPoint) > 0) {
                etCount.setError("扣除积分大于剩余积分");
                return;
            }
        }
        // Reached only after validation; other type values skip the balance check.
        AdjustPoint(count);
    }

    /**
     * 变动积分
     */
    private void AdjustPoint(String count) {
        ((BaseActivity) getActivity()).showProgress();
        // Captured before the request, so receipts show when the adjustment was sent rather than
        // when the reply arrived.
        Date currentTime = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time = fmt.format(currentTime);
        HashMap<String, String> params = new HashMap<>();
        // CompCode is the only parameter sent as plain text; every other value, including the
        // action name under "do", goes through DESEncryption.encrypt.
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        params.put("Point", DESEncryption.encrypt(count));
        params.put("AdjustType", DESEncryption.encrypt(type));
        params.put("Remark", DESEncryption.encrypt(etRemark.getText().toString().trim()));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.AdjustPoint));
        SmartClient client = new SmartClient(getActivity());
        // The reply is parsed into PointChangeResult; both callbacks dismiss the progress shown
        // above.
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<PointChangeResult>() {

            @Override
            public void onSuccess(int code, PointChangeResult result) {
                ((BaseActivity) getActivity()).dismissProgress();
                // The fields and the activity's member are cleared so the next adjustment starts
                // empty.
                etCount.setText("");
                etRemark.setText("");
                ((JiFenBianDongActivity) getActivity()).CleanMem();
                ((BaseActivity) getActivity()).showMsg("变动成功");
                // local_printer defaults to true, so printing happens unless the switch has been
                // stored as false.
                boolean isPrint = MMKVCacheUtil.getBoolean("local_printer", true);
                NetLog.v(" 本机打开 总开关 " + isPrint);
                if (isPrint) {
                    // Printing needs the returned PointChange; a null result or null data skips
                    // printing, while success has already been shown.
                    if (result != null && result.getData() != null) {
                        startPrint(result.getData());
                    }
                } else {
                    NetLog.v(" 打印总开关没有打开  ");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ((BaseActivity) getActivity()).dismissProgress();
                ((BaseActivity) getActivity()).showMsg(msg);
            }
        }, PointChangeResult.class);
    }

    /**
     * The two checks are independent, so a device with a built-in printer and a connected
     * Bluetooth printer prints on both.
     */
    private void startPrint(PointChange point) {
        // Snapshot for the built-in printer, because the Bluetooth path counts the field down on
        // another thread.
        final int copies = printNumber;
        if (printer.isConnected()) {
            GenernalPrint(point);
        }
        if (PrinterFactory.deviceHasPrinter()) {
            // Copies the reply fields into the bean the built-in printer takes, using the locally
            // formatted time as the create time.
            PaySuccessBean bean = new PaySuccessBean();
            bean.setCardID(point.getCardID());
            bean.setBillCode(point.getBillCode());
            bean.setCardName(point.getCardName());
            bean.setMasterName(point.getMasterName());
            bean.setContact(point.getContact());
            bean.setCreateTime(time);
            bean.setRemark(point.getRemark());
            bean.setFooter(point.getFooter());
            bean.setMemID(point.getMemID());
            bean.setMoney(point.getMoney());
            bean.setPoint(point.getPoint());
            bean.setShopName(point.getShopName());
            bean.setShopID(point.getShopID());
            bean.setShopTitle(point.getShopTitle());
            // Fixed "0" and empty strings fill the arguments this receipt leaves unused; the
            // start, change and end points are passed as strings, and 7 and copies close the call.
            PrinterFactory.getInstance().printText(
                    "",
                    false,
                    memberMessage,
                    "0",
                    "0",
                    "",
                    "",
                    String.valueOf(point.getStartPoint()),
                    String.valueOf(point.getChangePoint()),
                    String.valueOf(point.getEndPoint()),
                    "0",
                    "0",
                    "0",
                    time,
                    bean,
                    null,
                    7, copies);
        }
    }

    /**
     * 蓝牙小票打印
     */
    private void GenernalPrint(final PointChange sucessbean) {
        // Each pass runs as a task on the shared thread pool instead of the calling thread.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Alignment 1 is used for the title lines, then 0 for the body lines.
                    printer.printAlignment(1);
                    printer.printText(sucessbean.getShopTitle());
                    printer.printLine();
                    printer.printText("积分变动");
                    printer.printLine();

                    printer.printAlignment(0);
                    printer.printText("会员卡号:" + sucessbean.getCardID());
                    printer.printLine();
                    printer.printText("会员姓名:" + sucessbean.getCardName());
                    printer.printLine();
                    printer.printText("会员余额:" + sucessbean.getMoney());
                    printer.printLine();
                    printer.printText("会员积分:" + sucessbean.getPoint());
                    printer.printLine();
                    printer.printDashLine();
                    printer.printLine();
                    printer.printText("开始积分:" + sucessbean.getStartPoint());
                    printer.printLine();
                    printer.printText("变动积分:" + sucessbean.getChangePoint());
                    printer.printLine();
                    printer.printText("现在积分:" + sucessbean.getEndPoint());
                    printer.printLine();
                    printer.printText("订单号:" + sucessbean.getBillCode());
                    printer.printLine();
                    printer.printText("操作员:" + sucessbean.getMasterName());
                    printer.printLine();
                    printer.printText("消费时间:" + time);
                    printer.printLine();
                    // The remark line is printed only when the remark is non-empty.
                    if (!StringUtils.isEmpty(sucessbean.getRemark())) {
                        printer.printText("备注:" + sucessbean.getRemark());
                        printer.printLine();
                    }
                    printer.printText("联系方式:" + sucessbean.getContact());
                    printer.printLine();
                    printer.printText(sucessbean.getFooter());
                    printer.printLine();
                    printer.printLine();
                    printer.printLine();
                    // Each pass submits the next one as a new pool task until the count reaches
                    // zero: with 2 copies, 2→1 prints again, then 1→0 stops and reloads the
                    // configured count.
                    printNumber--;
                    if (printNumber > 0) {
                        GenernalPrint(sucessbean);
                    } else {
                        printNumber = NaKeApplication.getInstance().getLoginInfo().getPrintNumber();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
