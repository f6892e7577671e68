/*
 * Wraps one inflated form row made of a title, an edit field, an optional unit label, a right-side
 * image and a divider. The edit field starts disabled; the three-argument constructor re-enables
 * it and hides the image when no arrow is wanted. Both the two-argument constructor and a true
 * arrow flag keep the field disabled, so its text comes only from setText, for instance after a
 * click on the image. setUnit swaps the image for the unit label.
 */
package com.netease.jiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.jiu.R;

public class FormLineItem {

    private View rootView;
    private TextView titleText;
    private EditText inputEdit;
    private TextView unitText;
    private ImageView rightImage;
    private View dividerLine;
    private Context context;

    public FormLineItem(Context c, int inputType) {
        context = c;
        initViews(inputType);
    }

    public FormLineItem(Context c, boolean hasRightArrow, int inputType) {
        context = c;
        initViews(inputType);
        
        if (!hasRightArrow) {
            rightImage.setVisibility(View.GONE);
            inputEdit.setEnabled(true);
        }
    }
    
    

    @SuppressLint("InflateParams")
    private void initViews(int inputType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.share_linear,
                null);
        titleText = (TextView) rootView.findViewById(R.id.text_title);
        inputEdit = (EditText) rootView.findViewById(R.id.edit);
        unitText = (TextView) rootView.findViewById(R.id.text_unit);
        rightImage = (ImageView) rootView.findViewById(R.id.right_image);
        dividerLine = rootView.findViewById(R.id.line);
        
        inputEdit.setInputType(inputType);
        // Disabled by default; only the no-arrow constructor turns it back on, so rows showing the
        // arrow are filled by code.
        inputEdit.setEnabled(false);
    }

    public String getText() {
        return inputEdit.getText().toString();
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setRightClickListener(View.OnClickListener clickListener) {
        rightImage.setOnClickListener(clickListener);
    }

    public void setUnit(String unit) {
        // The unit label takes the image's place, so any click listener set on the image has
        // nothing visible to tap.
        rightImage.setVisibility(View.GONE);
        unitText.setVisibility(View.VISIBLE);
        unitText.setText(unit);
    }

    public View getView() {
        return rootView;
    }

    public void setText(String capacity) {
        inputEdit.setText(capacity);
    }

}
