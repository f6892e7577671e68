/*
 * Click listener that passes the stored SmsBean's no field and an empty message body to
 * CommonUtils.sendSms through the activity's context.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.data.SmsBean;
import com.netease.jiu.util.CommonUtils;

class IdenBrandCallListener implements View.OnClickListener {

	final IdenBrandActivity activity;

	private final SmsBean bean;

	IdenBrandCallListener(IdenBrandActivity activity, SmsBean bean) {

		this.activity = activity;

		this.bean = bean;
	}

	@Override
	public void onClick(View view) {

		CommonUtils.sendSms(activity.context, bean.no, "");
	}
}
