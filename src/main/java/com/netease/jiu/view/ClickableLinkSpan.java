/*
 * Span for a tappable run of text. A tap stores the span's string in AppState.province, then opens
 * FoundNormalActivity with an "index" extra of "3". The span draws in an opaque red-orange with no
 * underline.
 */
package com.netease.jiu.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.jiu.ui.FoundNormalActivity;
import com.netease.jiu.util.AppState;

public class ClickableLinkSpan extends ClickableSpan
{
    // ---------- 私有成员变量
    private String url;
    private Activity activity;

    // ---------- 构造函数
    public ClickableLinkSpan(Activity activity, String url)
    {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget)
    {
        AppState.province = this.url;
        Intent intent = new Intent(activity, FoundNormalActivity.class);
        intent.putExtra("index", "3");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // Alpha 255 makes the text fully opaque, with red 222, green 76 and blue 51.
        ds.setColor(Color.argb(255, 222, 76, 51));
        // Turns off the underline that a clickable span would otherwise draw.
        ds.setUnderlineText(false);
    }
}
