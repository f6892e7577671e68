/*
 * Shows a full-screen share sheet at the bottom of the anchor's window. The background view and
 * six option rows all send clicks to the single listener given to the constructor. The popup is
 * focusable and outside-touchable, with a transparent background. showDeleteOption and
 * showReportOption reuse the same last row, swapping its icon and text and making it visible.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.jiu.R;

public class SharePopupWindow {

    private View anchorView;
    private Context context;
    private LayoutInflater inflater;
    private RelativeLayout contentView;
    private PopupWindow popupWindow;

    public SharePopupWindow(View anchorView, View.OnClickListener onClickListener) {
        this.anchorView = anchorView;
        context = anchorView.getContext();
        inflater = LayoutInflater.from(context);
        contentView = (RelativeLayout) inflater.inflate(R.layout.share_select_view, null);

        // The background also gets the listener, so a tap outside the option rows reaches the same
        // handler as the buttons.
        contentView.findViewById(R.id.share_bg).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.yixin_layout).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.yixin_friend_layout).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.weibo_layout).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.weixin_layout).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.weixin_friend_layout).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.delete_layout).setOnClickListener(onClickListener);


        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable, here a fully transparent color, is what lets outside
        // touches and the back key dismiss the popup on older Android releases.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.drawable.popup_animation);
    }

    public void show() {
        // showAtLocation ignores the call while the popup is showing, so dismissing first makes a
        // second show call open it again.
        if (popupWindow.isShowing()) {
            dismiss();
        }
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showDeleteOption() {
        // Delete and report share one row, so calling this after showReportOption turns it back
        // into delete. Neither method hides the row again.
        ImageView imageView = (ImageView) contentView.findViewById(R.id.delete);
        TextView textView = (TextView) contentView.findViewById(R.id.delete_text);
        imageView.setImageResource(R.drawable.delete);
        textView.setText(R.string.delete);
        contentView.findViewById(R.id.delete_layout).setVisibility(View.VISIBLE);
    }

    public void showReportOption() {
        ImageView imageView = (ImageView) contentView.findViewById(R.id.delete);
        TextView textView = (TextView) contentView.findViewById(R.id.delete_text);
        imageView.setImageResource(R.drawable.report);
        textView.setText(R.string.report);
        contentView.findViewById(R.id.delete_layout).setVisibility(View.VISIBLE);
    }

}
