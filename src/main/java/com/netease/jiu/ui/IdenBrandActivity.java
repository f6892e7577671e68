/*
 * Shows the ways to verify a brand: its logo and name, SMS numbers, phone numbers, official sites
 * and user-written guides. initView reads a brandId extra; a positive id starts a load thread, and
 * otherwise the cached AppState.identityData is shown. onIdenFeedLoaded stores the first loaded
 * entry in AppState.identityData before showIdenData renders it, so onClick later reads the same
 * data. Each contact section gets one item view per entry, or is hidden when it has none.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.R;
import com.netease.jiu.data.BrandBean;
import com.netease.jiu.data.IdenData;
import com.netease.jiu.data.IdenFeed;
import com.netease.jiu.data.SmsBean;
import com.netease.jiu.data.UserIdentifyBean;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.ImageLoader2;
import com.netease.jiu.util.Utils;
import com.netease.jiu.view.IdenBrandItemView;
import com.netease.jiu.view.IdenUserIdenItemView;

import java.util.List;

public class IdenBrandActivity extends BaseTitleSwipActivity {
    private String TAG = "homeActivity";

    Context context = null;
    Handler handler = new IdenBrandHandler(this);
    /*品牌的logo图标*/
    ImageView logoView;
    private TextView brandView;

    private LinearLayout idenLayout, friendLayout, smsLayout, phoneLayout, siteLayout;
    private ImageLoader2 imageLoader;
    int brandId;

    IdenFeed idenFeed;

    /*初始化显示操作*/
    private void initView() {
        setTitleRes(R.string.iden_title);
        hideRightButton();

        logoView = (ImageView) findViewById(R.id.img);
        brandView = (TextView) findViewById(R.id.brand);
        idenLayout = (LinearLayout) findViewById(R.id.iden_layout);

        /*用户鉴别方法*/
        friendLayout = (LinearLayout) findViewById(R.id.iden_friend_layout);
        smsLayout = (LinearLayout) findViewById(R.id.sms_layout);
        phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
        siteLayout = (LinearLayout) findViewById(R.id.site_layout);

        // A missing extra reads as 0, so only a positive id starts a network load. For 0 or a
        // negative id, AppState.identityData must already be non-null, since showIdenData reads
        // its fields at once.
        brandId = getIntent().getIntExtra("brandId", 0);
        if (brandId > 0) {
            showDownloading();
            new IdenBrandLoadThread(this).start();
        } else {
            showIdenData(AppState.identityData);
        }
    }

    private void showIdenData(IdenData idenData) {
        // If logo, brand and user guides are all null and sms, phone and site have no entries,
        // the whole section is hidden and the rest is skipped.
        if (idenData.logo == null &&
                idenData.brand == null &&
                idenData.userIdentify == null &&
                Utils.isListEmpty(idenData.sms) &&
                Utils.isListEmpty(idenData.phone) &&
                Utils.isListEmpty(idenData.officalSite)) {
            idenLayout.setVisibility(View.GONE);
            CommonUtils.showToastResource(context, R.string.iden_no_method);
            return;
        }
        // The logo URL on idenData and the one on the brand both start loads, each with a
        // different callback.
        if (!TextUtils.isEmpty(idenData.logo)) {
            imageLoader.displayImage(idenData.logo, new IdenBrandDrawableCallback(this));
        }
        // The name from idenData is set first and is replaced by the brand's name when a brand is
        // present.
        brandView.setText(idenData.name);
        BrandBean brandBean = idenData.brand;
        if (brandBean != null) {
            if (!TextUtils.isEmpty(brandBean.logo)) {
                imageLoader.displayImage(brandBean.logo, new IdenBrandBitmapCallback(this));
            }
            brandView.setText(brandBean.name);
        }

        // The guide list further down is appended without ever hiding friendLayout.
        if (!Utils.isListEmpty(idenData.sms)) {
            addSmsItems(idenData.sms);
        } else {
            smsLayout.setVisibility(View.GONE);
        }
        if (!Utils.isListEmpty(idenData.phone)) {
            addPhoneItems(idenData.phone);
        } else {
            phoneLayout.setVisibility(View.GONE);
        }
        if (!Utils.isListEmpty(idenData.officalSite)) {
            addSiteItems(idenData.officalSite);
        } else {
            siteLayout.setVisibility(View.GONE);
        }

        List<UserIdentifyBean> userIdentify = idenData.userIdentify;
        if (!Utils.isListEmpty(userIdentify)) {
            showUserIdentify(userIdentify);
        }
    }

    private void showUserIdentify(List<UserIdentifyBean> list) {
        if (list == null) {
            return;
        }

        UserIdentifyBean bean;
        IdenUserIdenItemView view;
        int to = list.size();
        // Each guide becomes an item view whose click listener holds that guide's bean.
        for (int i = 0; i < to; i++) {
            bean = list.get(i);
            view = new IdenUserIdenItemView(this);
            view.setTitle(bean.title);
            view.setDigest(bean.digest);
            view.setOnClickListener(new IdenBrandItemClickListener(this, bean));
            friendLayout.addView(view);
        }
    }

    final void onIdenFeedLoaded() {
        hideProgress();
        // A null feed and an empty data list both give the same error toast.
        if (idenFeed == null) {
            CommonUtils.showToastResource(context, R.string.get_error);
        } else if (Utils.isListEmpty(idenFeed.data)) {
            CommonUtils.showToastResource(context, R.string.get_error);
        } else {
            // Caching the first entry in AppState lets onClick read the loaded brand's numbers.
            AppState.identityData = idenFeed.data.get(0);
            showIdenData(AppState.identityData);
        }
    }

    private void addSmsItems(List<SmsBean> smsBeans) {
        if (smsBeans == null) {
            return;

        }
        SmsBean bean;
        IdenBrandItemView view;
        int to = smsBeans.size();
        for (int i = 0; i < to; i++) {
            bean = smsBeans.get(i);
            view = new IdenBrandItemView(this);
            view.setTitle(getString(R.string.iden_sms));
            // The SMS number fills both the formatted content line and the number field. The
            // button listener receives the whole bean.
            view.setContent(getString(R.string.iden_sms_val, bean.no));
            view.setNum(bean.no);
            view.setButtonText(getString(R.string.iden_sms_btn));
            view.getButton().setOnClickListener(new IdenBrandCallListener(this, bean));
            smsLayout.addView(view);
        }
    }

    private void addPhoneItems(List<String> list) {
        if (list == null) {
            return;
        }
        String no;
        IdenBrandItemView view;
        int to = list.size();
        for (int i = 0; i < to; i++) {
            no = list.get(i);
            view = new IdenBrandItemView(this);
            view.setTitle(getString(R.string.iden_phone));
            // Phone rows use a fixed content string. The number appears only through setNum and is
            // passed to the button listener.
            view.setContent(getString(R.string.iden_phone_val));
            view.setNum(no);
            view.setButtonText(getString(R.string.iden_phone_btn));
            view.getButton().setOnClickListener(new IdenBrandCopyTextListener(this, no));
            phoneLayout.addView(view);
        }
    }

    private void addSiteItems(List<String> list) {
        if (list == null) {
            return;
        }
        String site;
        IdenBrandItemView view;
        int to = list.size();
        for (int i = 0; i < to; i++) {
            site = list.get(i);
            view = new IdenBrandItemView(this);
            view.setTitle(getString(R.string.iden_web));
            // Site rows follow the same pattern, with the site text as the number.
            view.setContent(getString(R.string.iden_web_val));
            view.setNum(site);
            view.setButtonText(getString(R.string.iden_web_btn));
            view.getButton().setOnClickListener(new IdenBrandShareTextListener(this, site));
            siteLayout.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These buttons use only the first SMS entry and the first phone entry, so each list must
        // have at least one item when its button is pressed. The SMS body is empty.
        switch (v.getId()) {
            case R.id.sms_btn:
                CommonUtils.sendSms(context, AppState.identityData.sms.get(0).no, "");
                break;
            case R.id.phone_btn:
                CommonUtils.dialPhone(context, AppState.identityData.phone.get(0));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iden_brand);
        // context and imageLoader must be set before initView, because showIdenData can run
        // synchronously there and uses both.
        context = this;

        imageLoader = ImageLoader2.getInstance(context);
        initView();
    }

}
