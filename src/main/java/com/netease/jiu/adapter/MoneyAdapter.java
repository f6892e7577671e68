/*
 * Lists money records. Each MoneyBean's numeric type becomes a label and a signed amount line
 * built from string resources, plus a date relative to now. Rows are recycled through a
 * MoneyViewHolder kept in the view tag.
 */
package com.netease.jiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.MoneyBean;
import com.netease.jiu.util.Utils;

import java.util.List;

public class MoneyAdapter extends BaseAdapter {
	private Context context;
	private List<MoneyBean> moneys;
	private LayoutInflater inflater;

	/**
	 * These type codes are compile-time constants, so they can serve as case labels; 1 to 9 are
	 * gains, and 21 and 22 are costs.
	 */
	private final int typeFirstLogin = 1;
	private final int typeSinger = 2;
	private final int typePostPage = 3;
	private final int typeAttention = 4;
	private final int typeComment = 5;
	private final int typeShare = 6;
	private final int typeInviteFriend = 7;
	private final int typePushHome = 8;
	private final int typeActivities = 9;
	private final int typeActivitiesCost = 21;
	private final int typeExchangeCost = 22;

	public MoneyAdapter(Context context, List<MoneyBean> moneys) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.moneys = moneys;
	}

	@Override
	public int getCount() {
		return moneys.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the MoneyBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoneyViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows take their holder
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.money_item_view, null);
			holder = new MoneyViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.typeLabel = (TextView) convertView.findViewById(R.id.type);
			holder.dateText = (TextView) convertView.findViewById(R.id.date);
			holder.moneyText = (TextView) convertView.findViewById(R.id.money_do);
			convertView.setTag(holder);
		} else {
			holder = (MoneyViewHolder) convertView.getTag();
		}

		MoneyBean moneyBean = moneys.get(position);
		String typeVal = "";
		String moneyVal = "";

		// These prefix and suffix strings are fetched again on every bind.
		String common_jia = context.getString(R.string.money_type_jia);
		String common_jian = context.getString(R.string.money_type_jian);
		String common_jiawhat = context.getString(R.string.money_type_jiawhat);
		String common_jianwhat = context.getString(R.string.money_type_jianwhat);
		String common_jiawhat_forsign = context.getString(R.string.money_type_jiawhat_forsign);
		// postDt is formatted against the current time at the moment of binding.
		String dateVal = Utils.formatRelativeTime(moneyBean.postDt, System.currentTimeMillis());

		// An unknown type matches no case, so both the label and the amount stay empty.
		switch (moneyBean.type) {
			case typeFirstLogin:
				typeVal = context.getString(R.string.money_type_firstlogin);
				// For example, type 1 with money 5 gives the jia prefix, then "5", then the
				// jiawhat suffix.
				moneyVal = common_jia + moneyBean.money + common_jiawhat;
				break;
			case typeSinger:
				typeVal = context.getString(R.string.money_type_singer);
				// Type 2 uses a suffix of its own instead of jiawhat.
				moneyVal = common_jia + moneyBean.money + common_jiawhat_forsign;
				break;
			case typePostPage:
				typeVal = context.getString(R.string.money_type_postpage);
				moneyVal = common_jia + moneyBean.money + common_jiawhat;
				break;
			case typeAttention:
				typeVal = context.getString(R.string.money_type_attention);
				moneyVal = common_jia + moneyBean.money + common_jiawhat;
				break;
			case typeComment:
				typeVal = context.getString(R.string.money_type_comment);
				moneyVal = common_jia + moneyBean.money + common_jiawhat;
				break;
			case typeShare:
				typeVal = context.getString(R.string.money_type_share);
				moneyVal = common_jia + moneyBean.money + common_jiawhat;
				break;
			case typeInviteFriend:
				typeVal = context.getString(R.string.money_type_invitefriend);
				moneyVal = common_jia + moneyBean.money + common_jiawhat;
				break;
			case typePushHome:
				typeVal = context.getString(R.string.money_type_pushhome);
				moneyVal = common_jia + moneyBean.money + common_jiawhat;
				break;
			case typeActivities:
				typeVal = context.getString(R.string.money_type_activities);
				moneyVal = common_jia + moneyBean.money + common_jiawhat;
				break;
			case typeActivitiesCost:
				typeVal = context.getString(R.string.money_type_activitiescost);
				// Both cost types, 21 and 22, use the jian prefix and jianwhat suffix.
				moneyVal = common_jian + moneyBean.money + common_jianwhat;
				break;
			case typeExchangeCost:
				typeVal = context.getString(R.string.money_type_exchangecost);
				moneyVal = common_jian + moneyBean.money + common_jianwhat;
				break;
		}

		holder.typeLabel.setText(typeVal);
		holder.dateText.setText(dateVal);
		holder.moneyText.setText(moneyVal);
		// The icon is hidden on every row, whatever the type.
		holder.icon.setVisibility(View.GONE);

		return convertView;
	}

}
