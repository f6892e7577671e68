/*
 * Draws a progress indicator sized to a scaled-down bitmap. In pull mode setProgress sets the
 * angle, the bitmap turns and fades in with it, and a red arc of that angle is drawn over a gray
 * remainder. In loading mode onDraw spins the red arc by 2 degrees a frame and invalidates itself
 * until setFinished(true), after which it draws a full red circle. setProgress and setLoading
 * invalidate at once; setFinished does not, so its effect shows on the next frame.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.netease.jiu.R;

public class PullAnimation extends View {

	private Bitmap progressBitmap; 
	private Paint paint;
	/**
	 * Progress subtracted before the angle is computed; setAngleOffset stores 30 plus the given
	 * value.
	 */
	private float angleOffset = 0f;
	private float targetProgress = 0;
	private float currentAngle = 0;
	private Matrix matrix;
	/**
	 * The view's size as a fraction of the bitmap's size; innerScale is the size at which the
	 * bitmap itself is drawn.
	 */
	private float scale = 0.6f;
	private float innerScale = 0.5f;
	private boolean loading = false;
	/**
	 * Advances 2 degrees per loading frame and wraps at 360.
	 */
	private int loadingAngle = 0;
	private boolean finished = false;
	private RectF arcBounds;
	
	public PullAnimation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PullAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullAnimation(Context context) {
		super(context);
		init();
	}

	private void init(){ 
		loading = false;
		finished = false;
		progressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress2);
		
		paint = new Paint();  
        paint.setAntiAlias(true);   
        paint.setStrokeWidth(5);   
        paint.setStyle(Paint.Style.STROKE);   
      
        matrix = new Matrix(); 
        
        // The arc bounds are inset by the stroke width inside the scaled view; a 100×100 bitmap
        // gives a 60×60 view and bounds from 5 to 55, so the 5 px stroke stays inside the view.
        arcBounds = new RectF(paint.getStrokeWidth(), 
 			   paint.getStrokeWidth(),
 			   progressBitmap.getWidth() * scale - paint.getStrokeWidth(),
 			   progressBitmap.getHeight() * scale - paint.getStrokeWidth());

	}
 
	private void updateAngle(int type){
		// 200 progress units make a full circle; with offset 30, progress 130 gives (130 − 30) /
		// 200 × 360 = 180°. Type 1 is all or nothing (360 once full, else 0), type 2 caps at 360,
		// and any other type leaves the angle as computed.
		currentAngle = (targetProgress - angleOffset)/200.0f*360.0f;
		switch(type){
			case 1:
				currentAngle = (currentAngle >= 360)?360:0;
				break;
			case 2:
				currentAngle = (currentAngle > 360)?360:currentAngle;
				break;
		}
		invalidate();
	}
 
	public void setAngleOffset(float angleOffset){
		// Because 30 is always added, setAngleOffset(0) leaves an offset of 30.
		this.angleOffset = 30 + angleOffset;
	}
	
	public void setProgress(float progress, int type){
		this.targetProgress = progress;
		updateAngle(type);
	} 
	
	/**
	 * Starting a load resets loadingAngle, so each loading phase spins from the top.
	 */
	public void setLoading(boolean syncing){
		this.loading = syncing;
		if(syncing){
			loadingAngle = 0;
		}
		invalidate();
	}
	
 	
 	public void setFinished(boolean finished){
 		this.finished = finished;
 	}
 	
    @Override  
    protected void onDraw(Canvas canvas) {  
    	
        if (!loading) {   
        	matrix.setScale(innerScale, innerScale);  
			// The bitmap's alpha rises with the angle: 0° gives 127, 180° gives 191 and 360° gives
			// 255. The later setColor calls also reset alpha, so the arcs are drawn opaque.
			paint.setAlpha((int)(255 * ((currentAngle/360 + 1))/2));
			// The bitmap turns from 180° at no progress to 0° when full. preTranslate applies
			// before the scale, so a shift of 0.1 × width becomes 0.05 × width after the 0.5
			// scale, which centers the drawn bitmap in the 0.6-scale view.
			matrix.postRotate(180 - currentAngle/2, progressBitmap.getWidth() * scale/2, progressBitmap.getHeight() * scale/2);  
		    matrix.preTranslate(progressBitmap.getWidth() * (scale - innerScale), progressBitmap.getHeight() * (scale - innerScale)); 
		    canvas.drawBitmap(progressBitmap, matrix, paint); 
		    paint.setColor(Color.RED);  
			// The red arc starts at the top (270°) and sweeps counterclockwise by the angle, while
			// the gray arc sweeps clockwise by the rest, so together they always close the ring.
			canvas.drawArc(arcBounds, 270, -currentAngle, false, paint);  
			paint.setColor(Color.GRAY);  
			canvas.drawArc(arcBounds, 270, 360 - currentAngle, false, paint);  
        } 
        else{
        	matrix.setScale(innerScale, innerScale);
        	// A rotation of 0 leaves the bitmap upright while loading.
        	matrix.postRotate(0, progressBitmap.getWidth() * scale/2, progressBitmap.getHeight() * scale/2);  
		    matrix.preTranslate(progressBitmap.getWidth() * (scale - innerScale), progressBitmap.getHeight() * (scale - innerScale)); 
		    canvas.drawBitmap(progressBitmap, matrix, paint);  
		    loadingAngle = (loadingAngle >= 360)?0:loadingAngle;
		    if(!finished){
			    paint.setColor(Color.RED);  
				canvas.drawArc(arcBounds, 270, -loadingAngle, false, paint);  
				paint.setColor(Color.GRAY);  
				canvas.drawArc(arcBounds, 270, 360 - loadingAngle, false, paint);  
				// Invalidating from inside onDraw schedules the next frame, so the spin keeps
				// going, one turn per 180 frames, until finished or loading changes.
				loadingAngle += 2;
				invalidate();
		    }
		    else{  
		    	// loading finished: draw the full circle
		    	paint.setColor(Color.RED);
		    	// A 360° sweep covers the ring whatever the start angle.
		    	canvas.drawArc(arcBounds, 0, 360, false, paint);
		    }
        }
        super.onDraw(canvas);  
    }  

    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // The parent's specs are ignored and the size is always 0.6 of the bitmap's size; a
        // 100×100 bitmap gives 60×60.
        setMeasuredDimension((int)(progressBitmap.getWidth() * scale), (int)(progressBitmap.getHeight() * scale)); 
    }

}
