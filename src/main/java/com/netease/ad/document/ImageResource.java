/*
 * Holds small white control icons (back, forward, refresh, exit) drawn in code onto transparent
 * square bitmaps, plus a download icon loaded from the package. init must run before the four icon
 * getters return anything; it draws all four once at the given size. release recycles every bitmap
 * and clears the fields, so init can draw them again.
 */
package com.netease.ad.document;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.netease.ad.util.AdUtil;

public class ImageResource {
	Bitmap iForwardImg;
	Bitmap iBackImg;
	Bitmap iRefreshImg;
	Bitmap iExitImg;
	
	Bitmap iDownLoadIcon = null;
	
	
	/**
	 * Loaded on first request from down_load.png through AdUtil, independently of init, and freed
	 * by release.
	 */
	public Bitmap getDownLoadIcon() {
		if(null == iDownLoadIcon){
			int size = AdSize.heigh;
			iDownLoadIcon = AdUtil.getPackageBitmap("down_load.png");
		}
		return iDownLoadIcon;
	}

	/**
	 * Left arrow: a triangle with its tip at the middle of the left edge and its base at x =
	 * size/2, plus a shaft from there to the right edge. For size 48, the tip is (0,24), the base
	 * runs from (24,0) to (24,48), and the shaft covers x 24..48, y 12..36.
	 */
	private void drawBackImg(int size) {
		Canvas cs = new Canvas(iBackImg);
		cs.drawColor(Color.TRANSPARENT);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.FILL);
		Path pa = new Path();
		pa.moveTo(0, size / 2);
		pa.lineTo(size / 2, 0);
		pa.lineTo(size / 2, size);
		pa.lineTo(0, size / 2);
		pa.setFillType(Path.FillType.EVEN_ODD);
		cs.drawPath(pa, p);
		cs.drawRect(new Rect(size / 2, size / 4, size, 3 * size / 4), p);
	}

	/**
	 * Exit sign: an open bracket stroked at size/6 on the right, and a filled right-pointing
	 * arrow. The arrow's tip stops at size - size/12, the inner edge of the bracket's right
	 * stroke, because that stroke is centred on x = size.
	 */
	private void drawExitImg(int size) {
		Canvas cs = new Canvas(iExitImg);
		cs.drawColor(Color.TRANSPARENT);
		Paint p = new Paint();
		p.setStrokeWidth(size / 6);
		p.setAntiAlias(true);
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.STROKE);//设置为空心
		Path pa = new Path();
		pa.moveTo(size / 3, 0);
		pa.lineTo(size, 0);
		pa.lineTo(size, size);
		pa.lineTo(size / 3, size);
		cs.drawPath(pa, p);
		
		p.setStyle(Paint.Style.FILL);
		p.setStrokeWidth(1);
		Path pa1 = new Path();
		// For size 48: the stroke is 8, the tip is at (44,24), the base is at x 28 from y 4 to 44,
		// and the shaft covers x 0..28, y 16..32.
		pa1.moveTo(size - size / 6 / 2, size / 2);
		pa1.lineTo(size - size / 6 / 2 - size / 3, size / 12);
		pa1.lineTo(size - size / 6 / 2 - size / 3, 11 * size / 12);
		pa1.lineTo(size - size / 6 / 2, size / 2);

		pa1.setFillType(Path.FillType.EVEN_ODD);
		cs.drawPath(pa1, p);
		cs.drawRect(new Rect(0, size / 3, size - size / 6 / 2 - size / 3, 2 * size / 3),p);
	}

	/**
	 * Mirror of drawBackImg: the tip is at the middle of the right edge, and the shaft is on the
	 * left half.
	 */
	private void drawForwardImg(int size) {
		Canvas cs = new Canvas(iForwardImg);
		cs.drawColor(Color.TRANSPARENT);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.FILL);
		Path pa = new Path();
		pa.moveTo(size, size / 2);
		pa.lineTo(size / 2, 0);
		pa.lineTo(size / 2, size);
		pa.lineTo(size, size / 2);
		pa.setFillType(Path.FillType.EVEN_ODD);
		cs.drawPath(pa, p);
		cs.drawRect(new Rect(0, size / 4, size / 2, 3 * size / 4), p);
	}

	/**
	 * Circular arrow: a stroked 330 degree arc, with a small triangle at the right edge, above the
	 * arc's gap, as the arrowhead.
	 */
	private void drawRefreshImg(int size) {
		Canvas cs = new Canvas(iRefreshImg);
		cs.drawColor(Color.TRANSPARENT);
		Paint p = new Paint();

		p.setStrokeWidth(size / 6);
		p.setAntiAlias(true);
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.STROKE);

		// For size 48, h = 18, so the arrowhead corners are (48,18), (48,6) and (36,18).
		int h = size * 3 / 8;
		Path pa = new Path();
		pa.moveTo(size, h);
		pa.lineTo(size, h - size / 4);
		pa.lineTo(size - size / 4, h);
		pa.lineTo(size, h);
		pa.setFillType(Path.FillType.EVEN_ODD);
		cs.drawPath(pa, p);

		// The oval is inset by half the stroke width so the stroke stays inside the bitmap. The
		// arc starts at 20 degrees and sweeps 330 clockwise, leaving a 30 degree gap around the 3
		// o'clock position.
		cs.drawArc(
				new RectF(size / 6 / 2, size / 6 / 2, size - size / 6 / 2, size
						- size / 6 / 2), 20f, 330, false, p);
	}

	/**
	 * Null until init has run and again after release.
	 */
	public Bitmap getIBackImg() {
		return iBackImg;
	}

	public Bitmap getIExitImg() {
		return iExitImg;
	}

	public Bitmap getIForwardImg() {
		return iForwardImg;
	}

	public Bitmap getIRefreshImg() {
		return iRefreshImg;
	}

	/**
	 * Only iBackImg is checked because all four are created together. A different size on a later
	 * call is ignored until release.
	 */
	public void init(int size) {
		if (iBackImg == null) {
			// ARGB_4444 keeps an alpha channel for the transparent background at half the memory
			// of ARGB_8888.
			iBackImg = Bitmap.createBitmap(size, size, Config.ARGB_4444);
			drawBackImg(size);
			iForwardImg = Bitmap.createBitmap(size, size, Config.ARGB_4444);
			drawForwardImg(size);
			iRefreshImg = Bitmap.createBitmap(size, size, Config.ARGB_4444);
			drawRefreshImg(size);
			iExitImg = Bitmap.createBitmap(size, size, Config.ARGB_4444);
			drawExitImg(size);
		}
	}

	/**
	 * Fields are nulled after recycling, so the getters return null and the next init draws fresh
	 * bitmaps.
	 */
	public void release() {
		if (iBackImg != null) {
			iBackImg.recycle();
		}
		iBackImg = null;

		if (iForwardImg != null) {
			iForwardImg.recycle();
		}
		iForwardImg = null;

		if (iRefreshImg != null) {
			iRefreshImg.recycle();
		}
		iRefreshImg = null;

		if (iExitImg != null) {
			iExitImg.recycle();
		}
		iExitImg = null;
		
		if(iDownLoadIcon != null){
			iDownLoadIcon.recycle();
		}
		iDownLoadIcon = null;
	}

}
