/*
 * Receives JPush results for tag, tag check, alias and mobile number operations; each handler logs
 * the event, forwards the result to the shared TagAliasOperatorHelper instance, then runs the
 * superclass default.
 */
package com.lanrobex.app.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.selsalor.modulebase.utils.LogUtils;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage)
	{
		LogUtils.f("onTagOperatorResult");
		// The helper sees the result before the superclass handler runs.
		TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
		super.onTagOperatorResult(context, jPushMessage);
	}



	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage)
	{
		LogUtils.f("onCheckTagOperatorResult");
		TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtils.f("现在走这个 receiver  onAliasOperatorResult");
		TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
		// Alias results also log an extra trace line after the helper has processed them.
		LogUtils.v("==========> Trace ");
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage
	jPushMessage)
	{
		LogUtils.f("onMobileNumberOperatorResult");
		// Same order for mobile number results: helper first, then super.
		TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context,
		jPushMessage);
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}


}
