package com.abc.android.game.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.abc.android.game.resource.ResourceHelper;

/**
 * Static bitmap helpers. Targets are drawn through a canvas, so sources are never modified.
 */
public class BitmapUtils {
	
	public static Bitmap loadResourceBitmap(int resId, int size) {
		return loadResourceBitmap(resId, size, size);
	}
	
	public static Bitmap loadResourceBitmap(int resId, int width, int height) {
		return loadResourceBitmap(resId, width, height, -1);
	}
	
	/**
	 * 加载资源文件图片
	 * @param resId
	 * @param width 如果<=0则使用原始宽度
	 * @param height 如果<=0则使用原始高度
	 * @param state Drawable状态，如果<=0则不设置
	 * @return
	 */
	public static Bitmap loadResourceBitmap(int resId, int width, int height, int state) {
		Drawable drawable = ResourceHelper.loadDrawable(resId);
		if (drawable == null) {
			return null;
		}
		if (width <= 0)  {
			// Intrinsic size is -1 for drawables without one, which would make createBitmap fail.
			width = drawable.getIntrinsicWidth();
		}
		if (height <= 0) {
			height = drawable.getIntrinsicHeight();
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		if (state > 0) {
			// Replaces the whole state set with a single state, so a state list drawable picks the
			// matching item.
			drawable.setState(new int[] {
				state
			});
		}
		// getCurrent resolves a state list or similar container to the child actually drawn.
		drawable.getCurrent().draw(canvas);
		return bitmap;
	}
	
	/**
	 * 拷贝一个Bitmap
	 * @param source
	 * @return
	 */
	public static Bitmap copyBitmap(Bitmap source) {
		if (source == null) return null;
		// Same size and config as the source. The pixels are drawn in, not copied bitwise.
		Bitmap target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
		fitBitmap(source, target);
		return target;
	}
	
	/**
	 * 圆形裁减图片(预留边界)
	 * @param source
	 * @param reserve
	 * @return 
	 */
	public static Bitmap cropBitmap(Bitmap source, int reserve){
		if (source == null) return null;
		// The full source size is passed, but the target is then made square on width alone.
		int width = source.getWidth();
		int height = source.getHeight();
		return cropBitmap(source, width, height, reserve);
	}
	
	/**
	 * 圆形裁减图片
	 * @param source
	 * @param width
	 * @param height
	 * @return 
	 */
	public static Bitmap cropBitmap(Bitmap source, int width, int height) {
		if (source == null) return null;
		return cropBitmap(source, width, height, 0);
	}
	
	/**
	 * 圆形裁减图片(预留边界)
	 * @param source
	 * @param width
	 * @param height
	 * @param reserve
	 * @return
	 */
	public static Bitmap cropBitmap(Bitmap source, int width, int height, int reserve) {
		if (source == null)
			return null;
		// the target is always square, sized by width
		height = width;
		// ARGB_8888 keeps the transparent corners outside the circle.
		Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		return cropCircle(source, target, reserve);
	}
	

	/**
	 * 拷贝指定Config色深的图片
	 * @param source
	 * @return
	 */
	public static Bitmap copyBitmap(Bitmap source, Bitmap.Config config) {
		if (source == null) return null;
		Bitmap target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
		fitBitmap(source, target);
		return target;
	}
	
	/**
	 * 截取一个圆形图片
	 * @param source
	 * @param target 目标图片
	 * @return
	 */
	public static Bitmap cropCircle(Bitmap source, Bitmap target) {
		if (source == null || target == null) {
			return null;
		}
		return cropCircle(source, target, 0);
	}
	
	/**
	 * 截取一个预留边界的圆形图片
	 * @param source 源图片
	 * @param target 目标图片
	 * @param reserve 距离原图预留的像素个数
	 * @return
	 */
	public static Bitmap cropCircle(Bitmap source, Bitmap target, int reserve) {
		if (source == null || target == null) {
			return null;
		}
		return drawCropped(source, target, reserve, true);
	}

	/**
	 * 合并Bitmap裁剪图片，保留中间图片(预留边界)
	 * 
	 * @param source
	 * @param target
	 * @param reserve 距离原图预留的像素个数
	 * @param isCircle
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private static Bitmap drawCropped(Bitmap source, Bitmap target, int reserve, boolean isCircle) {
		Canvas c = new Canvas(target);
		// Clears the target first so the SRC_IN mask starts from fully transparent pixels.
		c.drawColor(0, PorterDuff.Mode.CLEAR);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		if (isCircle) {
			// Draw the central circle as a mask for the source
			c.drawCircle(target.getWidth() / 2, target.getHeight() / 2, Math.min(target.getWidth() / 2, target.getHeight() / 2), paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		}

			// Scale the source to fill the target, centered
		    float w = source.getWidth() - reserve * 2;
		    float h = source.getHeight() - reserve * 2;
			// Scale to cover, not fit. A 200x100 source into 100x100 gives sc = max(0.5, 1) = 1,
			// so the sides overflow by 50 each and get clipped.
			float sc = Math.max(target.getWidth() / w, target.getHeight() / h);
			Rect rect = new Rect(reserve, reserve, reserve + (int)w, reserve + (int)h);
			// Centres the scaled rect so the overflow is split evenly on both sides.
			RectF rectf = new RectF(-(w * sc - target.getWidth()) / 2, -(h * sc - target.getHeight()) / 2, target.getWidth() + (w * sc - target.getWidth()) / 2, target.getHeight() + (h * sc - target.getHeight()) / 2);
			c.drawBitmap(source, rect, rectf, paint);
		return target;
	}
	
	
	/**
	 * 截取一个圆形图片
	 * @param source 
	 * @return
	 */
	public static Bitmap cropCircle(Bitmap source) {
		if (source == null)
			return null;
		// Square, sized by the source width.
		return cropBitmap(source, 0);
	}
	
	/**
	 * 拷贝图片
	 * @param source
	 * @param target
	 * @return
	 */
	public static Bitmap fitBitmap(Bitmap source, Bitmap target) {
		if (source == null || target == null) {
			return null;
		}
		return drawCropped(source, target, 0, false);
	}
	
	/**
	 * 拷贝图片(预留边界)
	 * @param source
	 * @param target
	 * @param reserve 预留边界的像素个数
	 * @return
	 */
	public static Bitmap fitBitmap(Bitmap source, Bitmap target, int reserve) {
		if (source == null || target == null) {
			return null;
		}
		return drawCropped(source, target, reserve, false);
	}
	
	/**
	 * 设置图片为灰色图片
	 * @param bmpOriginal
	 * @return
	 */
	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		if (bmpOriginal == null) return null;
		Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmpGrayscale);
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 maps every pixel to its luminance while keeping alpha.
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		Paint paint = new Paint();
		paint.setColorFilter(f);
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return bmpGrayscale;
	}
}
