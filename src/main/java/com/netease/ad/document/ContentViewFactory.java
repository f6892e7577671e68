/*
 * Builds the view for an ad item and swaps it into an AdView with slide or fade transitions.
 * ChangeView drives the swap: it starts an exit animation on the current child, asks getView for a
 * new ContentView, adds it with a matching entry animation, and removes the old child once its
 * exit ends. getView assembles the layers for text-style or image-style items and wires the click
 * handler that toggles the shadow layer. The remaining static methods create the animations, sized
 * from AdSize at call time.
 */
package com.netease.ad.document;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.netease.ad.AdView;
import com.netease.ad.widget.ContentView;
import com.netease.ad.widget.GImageView;
import com.netease.ad.widget.HScrollTextView;
import com.netease.ad.widget.ShadowView;

import java.util.Random;
import java.util.Vector;

public class ContentViewFactory{
	/**
	 * Shared source for the random transition style used when ChangeView receives -1.
	 */
	static Random random = new Random();
	/**
	 * Built lazily by GetReduceScaleAnimation and then kept, so every caller shares this one
	 * instance.
	 */
	static ScaleAnimation reduceScaleAnim;
	/**
	 * Built lazily by GetExtendScaleAnimation and then kept, so every caller shares this one
	 * instance.
	 */
	static ScaleAnimation extendScaleAnim;
	private static  Vector<NinePatch> borders = new Vector<NinePatch>(5,2);
	/**
	 * Swaps the ad shown inside adView. The style picks the transition: 1 is a horizontal slide, 2
	 * is a fade, and 0 or any other non-negative value is a vertical slide. A style of -1 picks 0,
	 * 1 or 2 at random, and other negative values drop the old view with no animation. With no
	 * data or no item, the view is emptied and hidden.
	 */
	public static void ChangeView(final AdView adView, AdViewData adData, int style){
		if (style == -1) {
			// Example: nextInt() returns -7, abs gives 7, and 7 % 3 = 1, so the horizontal slide
			// is used.
			style = Math.abs(ContentViewFactory.random.nextInt()) % 3;
		}
		if (adData != null && adData.item != null) {
			adView.setVisibility(View.VISIBLE);
			// The view shown now, if any. The new view is added after it, so this one stays at
			// index 0 until it is removed.
			final View childAt = adView.getChildAt(0);
			// A negative style drops the old view at once, and the new one gets no entry
			// animation. Otherwise an exit animation starts only if the old view has none or its
			// last one has ended, so a view still sliding out is not given a second exit.
			if (style < 0) {
				// 彻底去掉该view
				freeAdView(adView);
			}
			else if (childAt != null && (childAt.getAnimation()==null || childAt.getAnimation().hasEnded())) {
				// 旧的view使用退出动画，动画结束后去掉
				Animation animation = GetTranseYOutAnimation();
				// The vertical slide-out is the default, kept for style 0 and for styles above 2.
				if (style == 1)
					animation = GetTranseXOutAnimation();
				else if (style == 2)
					animation = GetAlphaOutAnimation();

				childAt.setAnimation(animation);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Removal is posted rather than done inside the callback, so the child
						// list changes after the current animation and draw pass. freeAdView then
						// drops index 0, which is still the old view because the new one was added
						// after it.
						childAt.post(new Runnable() {
							@Override
							public void run() {
								freeAdView(adView);
							}
						});
					}
				});
				animation.start();
			}
			//如果非彻底刷新，则执行动画
			View ccc = getView(adView);
			// Added after the outgoing view, so both are children while the exit animation runs.
			adView.addView(ccc);
			if (style >= 0) {
				// Entry mirrors the exit: the vertical slide comes in from above while the old
				// view slides down, and the horizontal one comes from the right while the old one
				// leaves to the left.
				Animation animation = GetTranseYInAnimation();
				if (style == 1)
					animation = GetTranseXInAnimation();
				else if (style == 2)
					animation = GetAlphaInAnimation();
				ccc.setAnimation(animation);
				animation.start();
			}
		}
		else{
			// No data: drop the current child and hide the whole ad area.
			freeAdView(adView);
			if (adView.getVisibility() != View.GONE) {

				adView.setVisibility(View.GONE);
			}

		}

	} 

	/**
	 * Fades in over 1000 ms; a new instance is made on each call, so no two views share its state.
	 */
	public static AlphaAnimation GetAlphaInAnimation() {
		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setDuration(1000);
		return alphaAnim;
	}
	
	public static AlphaAnimation GetAlphaOutAnimation() {
		AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim.setDuration(1000);
		return alphaAnim;
	}
	
	/**
	 * Grows from 1.0 to 1.1 about the view's centre in 150 ms. The instance is cached in a static
	 * field, so all callers share one Animation object and its state.
	 */
	public static ScaleAnimation GetExtendScaleAnimation() {
		if (extendScaleAnim == null) {
			extendScaleAnim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			extendScaleAnim.setDuration(150);
			extendScaleAnim.setInterpolator(new AccelerateInterpolator());
		}

		return extendScaleAnim;
	}
	
	/**
	 * Reverse of GetExtendScaleAnimation, scaling from 1.1 back to 1.0; it is also cached and
	 * shared.
	 */
	public static ScaleAnimation GetReduceScaleAnimation() {
		if (reduceScaleAnim == null) {
			reduceScaleAnim = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			reduceScaleAnim.setDuration(150);
			reduceScaleAnim.setInterpolator(new AccelerateInterpolator());
		}
		
		return reduceScaleAnim;
	}
	
	/**
	 * Uncached scale from 1.0 to 1.15 about the centre, over 150 ms.
	 */
	public static ScaleAnimation GetScaleAnimation() {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.15f, 1.0f,
				1.15f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(150);
		return scaleAnimation;
	}
	
	/**
	 * Slides in from one ad width to the right into its place over 1500 ms.
	 */
	public static TranslateAnimation GetTranseXInAnimation() {
		TranslateAnimation translateAnim = new TranslateAnimation(
				AdSize.width, 0, 0, 0);
		translateAnim.setDuration(1500);
		return translateAnim;
	}
	
	/**
	 * Moves left by one ad width, ending off the left edge.
	 */
	public static TranslateAnimation GetTranseXOutAnimation() {
		TranslateAnimation translateAnim = new TranslateAnimation(0, -AdSize.width,
				0, 0);
		translateAnim.setDuration(1500);
		return translateAnim;
	}

	/**
	 * Starts one ad height above its place and drops in over 1000 ms.
	 */
	public static TranslateAnimation GetTranseYInAnimation() {
		TranslateAnimation translateAnim = new TranslateAnimation(0, 0,
				-AdSize.heigh, 0);
		translateAnim.setDuration(1000);
		return translateAnim;
	}
	
	/**
	 * Moves down one ad height, out below the ad area.
	 */
	public static TranslateAnimation GetTranseYOutAnimation() {
		TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0,
				AdSize.heigh);
		translateAnim.setDuration(1000);
		return translateAnim;
	}
	
	/**
	 * Removes only the first child; with no children it does nothing.
	 */
	public static void freeAdView(AdView adView) {
		if (adView.getChildCount() > 0) {
			adView.removeViewAt(0);
		}
	}
	
	/**
	 * Uses the drawable named ad_frame, looked up by name in the app's own package, as the
	 * background of an empty layout. getView lays this layout over the content as a frame.
	 */
	private static View getKuang(Context context) {
		LinearLayout tempBorder = new LinearLayout(context);
		tempBorder.setBackgroundResource(context.getResources().getIdentifier("ad_frame", "drawable",
				context.getPackageName()));
		return tempBorder;
	}
	/**
	 * Builds the view for adView's current item. Layers are added in the order content, hidden
	 * shadow, border, so the border draws on top. Style 0 is an icon plus two scrolling text
	 * lines, and style 1 is a single image. Any other style yields an empty but clickable
	 * ContentView.
	 */
	public static View getView(final AdView adView) {
		Context context = adView.getContext();
		int type = adView.getAdItem().getStyle();
		final AdItem item = adView.getAdItem();
		// The item is stored as the tag on both the outer view and the inner layout. The same
		// AdAction handles clicks on the content and on the shadow.
		final ContentView contentView = new ContentView(context);
		contentView.setTag(item);
		final AdAction clickView = new AdAction(item);
		contentView.setOnClickListener(clickView);
		
		if (type == 0) {
			LinearLayout ly = new LinearLayout(context);
			// Rows are 6 taller than AdSize.heigh. The same params are reused for the shadow, so
			// it covers the row exactly.
			LinearLayout.LayoutParams normal_layout_params = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, AdSize.heigh + 6);
			ly.setLayoutParams(normal_layout_params);
			ly.setGravity(Gravity.CENTER_VERTICAL);
			ly.setMinimumHeight(AdSize.heigh);

			// create left side image
			ImageView leftIcon = new ImageView(context);
			// Square icon as tall as the ad, placed 3 from the left edge.
			LinearLayout.LayoutParams iconLayout = new LinearLayout.LayoutParams(
					AdSize.heigh, AdSize.heigh);
			iconLayout.leftMargin = 3;

			leftIcon.setLayoutParams(iconLayout);

			// center content
			LinearLayout centerLayout = new LinearLayout(context);
			centerLayout.setOrientation(LinearLayout.VERTICAL);
			HScrollTextView title = new HScrollTextView(context);
			title.setTextSize(20);
			title.setTextColor(adView.getTextColor());

			HScrollTextView description = new HScrollTextView(context);
			description.setTextSize(16);
			description.setTextColor(adView.getTextColor());
			centerLayout.addView(title);
			centerLayout.addView(description);
			LinearLayout.LayoutParams centerParam = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			centerParam.leftMargin = 10;
			centerLayout.setLayoutParams(centerParam);

			ly.addView(leftIcon);
			ly.addView(centerLayout);

			// A missing frame clears the icon instead of leaving an older bitmap in place.
			if (item.getGifFrame() != null) {
				leftIcon.setImageBitmap(item.getGifFrame().image);
			}
			else {
				leftIcon.setImageBitmap(null);
			}
			
			title.setText(item.getTitle1());
			description.setText(item.getTitle2());

			RectShape border_shape = new RectShape();
			float[] outerRadii = { 8, 8, 8, 8, 8, 8, 8, 8 };

			float[] rect = { 8, 8, 8, 8, 8, 8, 8, 8 };
			ShapeDrawable contentDrawable = new ShapeDrawable(border_shape);
			int beginColor = (0xff000000
					| (Color.red(0xcccccc) / 2 + Color.red(adView.getBgColor()) / 2 << 16)
					| (Color.green(0xcccccc) / 2 + Color.green(adView.getBgColor()) / 2 << 8) | (Color.blue(0xcccccc)
					/ 2 + Color.blue(adView.getBgColor()) / 2));

			int endColor = (0xff000000
					| (Color.red(0x444444) / 2 + Color.red(adView.getBgColor()) / 2 << 16)
					| (Color.green(0x444444) / 2 + Color.green(adView.getBgColor()) / 2 << 8) | (Color.blue(0x444444)
					/ 2 + Color.blue(adView.getBgColor()) / 2));
			LinearGradient linearGradient = new LinearGradient(0, 0, 0, AdSize.heigh, beginColor,
					endColor, Shader.TileMode.CLAMP);// 新建一个线性渐变，前两个参数是渐变开始的点坐标，第三四个参数是渐变结束的点的坐标，连成一条线确定一个方向，后面两个分别是渐变色开始与结束的颜色
			contentDrawable.getPaint().setShader(linearGradient);// 设置渐变色
			contentDrawable.getPaint().setAlpha(adView.getAlpha_2());
			ly.setBackgroundColor(adView.getBgColor());
			ly.setTag(item);
			contentView.addView(ly);
			// The shadow starts hidden; the first-click callback toggles it through
			// ContentView.setShadow.
			ShadowView shadow = new ShadowView(context);
			shadow.setLayoutParams(normal_layout_params);
			shadow.setTag("shadow");
			shadow.setVisibility(View.GONE);
			shadow.setOnClickListener(clickView);
			contentView.addView(shadow);
			
			View tempBorder = getKuang(context);
			// The border spans the full width at the row height.
			tempBorder.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, AdSize.heigh + 6));
			contentView.addView(tempBorder);
		}
		else if (type == 1){
			LinearLayout ly = new LinearLayout(context);
			ly.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams normal_layout_params = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, AdSize.heigh + 6);

			ly.setLayoutParams(normal_layout_params);
			// Padding of 3 above and below keeps the image inside the border.
			ly.setPadding(0, 3, 0, 3);
			ly.setOrientation(LinearLayout.VERTICAL);

			GImageView view = new GImageView(context);
			LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			view.setScaleType(ScaleType.FIT_CENTER);
			view.setLayoutParams(imageParam);
			// GImageView is given the GifFrame itself, not a bitmap.
			view.setImageResource(item.getGifFrame());
			ly.addView(view);
			ly.setTag(item);

			contentView.addView(ly);
			ShadowView shadow = new ShadowView(context);
			shadow.setLayoutParams(normal_layout_params);
			shadow.setTag("shadow");
			shadow.setVisibility(View.GONE);
			shadow.setOnClickListener(clickView);
			contentView.addView(shadow);
			
			View tempBorder = getKuang(context);

			// Example: heigh 48 and a 320x50 image give 48*320/50 = 307. The multiply and divide
			// are done in int before the float assignment, so the fraction is lost.
			if (item.getGifFrame() != null && item.getGifFrame().image != null) {
				// 边框宽度按图片比例缩放到广告高度
				float w = AdSize.heigh * item.getGifFrame().image.getWidth()
						/ item.getGifFrame().image.getHeight();
				// The border matches the scaled image width and is centred at the top, so it
				// frames a FIT_CENTER image that is narrower than the ad.
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((int)w, AdSize.heigh + 6);
				param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				contentView.addView(tempBorder, param);
			}
			else {
				// Without an image, the border keeps its default params.
				contentView.addView(tempBorder);
			}
		}
		
		// Each call flips the shadow, so repeated callbacks alternate it on and off.
		clickView.setFirstClickCallBack(new AdAction.FirstClickCallBack() {

			@Override
			public void changeShadow() {
				if (!contentView.isShadowed) {
					contentView.setShadow(true);
				} else {
					contentView.setShadow(false);
				}
			}
		});
		return contentView;
	}
}
