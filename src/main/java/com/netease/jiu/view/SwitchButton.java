/*
 * Toggle switch drawn from four bitmaps: a wide bottom strip slides behind a fixed frame, and a
 * mask trims the stacked result to the frame's shape. It starts checked. Each click flips the
 * state, reports the new state to a SwitchCheckListener if one is set, then redraws. The view
 * always measures exactly the frame bitmap's size.
 */
package com.netease.jiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.netease.jiu.R;

public class SwitchButton extends View implements View.OnClickListener
{
    // ---------- 私有成员变量

    private Bitmap frameBitmap;

    private Bitmap bottomBitmap;

    private Bitmap pressedBitmap;

    private Bitmap maskBitmap;

    private float animOffset = 0.0f;

    private int maxOffset;

    private boolean checked = true;

    private float unusedProgress = 0.0f;

    private Rect frameRect = null;

    private Rect srcRect = null;

    private int offset = 0;

    private Paint maskPaint = null;

    private SwitchCheckListener stateListener = null;

    private boolean unusedFlag = false;

    // ---------- 构造函数
    public SwitchButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public void initialize()
    {
        bottomBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_bottom);
        pressedBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_btn_pressed);
        frameBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_frame);
        maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_mask);

        setOnClickListener(this);
        setOnTouchListener(new SwitchButtonTouchListener(this));

        // The distance the strip can slide; for example, a bottom 120 wide and a frame 60 wide
        // give 60.
        maxOffset = bottomBitmap.getWidth() - frameBitmap.getWidth();
        frameRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        srcRect = new Rect();
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setAlpha(255);
        // DST_IN keeps the pixels already drawn only where the mask is opaque, which trims the
        // layer to the mask's shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void onClick(View view)
    {
        // The sign of offset gives the direction of the change: positive when leaving checked,
        // negative when leaving unchecked.
        offset = checked ? maxOffset : -maxOffset;
        checked = !checked;

        if (stateListener != null)
        {
            // The listener gets the new state, before the view is invalidated.
            stateListener.onCheckedChanged(this, checked);
        }

        invalidate();
        offset = 0;
    }

    public void setSwitchCheckListener(SwitchCheckListener listener)
    {
        stateListener = listener;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // With maxOffset 60 and a frame 60 wide, checked at rest shows strip columns 60 to 120,
        // and unchecked at rest shows columns 0 to 60.
        if (offset > 0 || offset == 0 && checked)
        {
            if (srcRect != null)
            {
                srcRect.set(maxOffset - offset, 0, bottomBitmap.getWidth() - offset, frameBitmap.getHeight());
            }
        }
        else if (offset < 0 || offset == 0 && !checked)
        {
            if (srcRect != null)
            {
                srcRect.set(-offset, 0, frameBitmap.getWidth() - offset, frameBitmap.getHeight());
            }
        }

        // An offscreen layer the frame's size keeps the DST_IN mask from touching what is already
        // on the canvas; restoreToCount composites the layer back.
        int sc = canvas.saveLayer(new RectF(frameRect), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(bottomBitmap, srcRect, frameRect, null);
        // The pressed bitmap uses the same source rectangle, so it slides together with the bottom
        // strip.
        canvas.drawBitmap(pressedBitmap, srcRect, frameRect, null);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Ignores the parent's measure specs.
        setMeasuredDimension(frameBitmap.getWidth(), frameBitmap.getHeight());
    }
}
