/*
 * Image view that clips its drawing to a rounded rectangle whose four corner radii come from XML
 * attributes. loadAttributes reads the radii, onLayout records the view size, and onDraw builds
 * the clip path from both before the image view draws inside it.
 */
package landador.kegelexercises.pelvicfloor.pfm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class CustomRoundAngleImageView extends AppCompatImageView {

	/**
	 * Value a corner attribute must equal to fall back to cornerRadius, so a corner explicitly set
	 * to 0 also takes the shared radius.
	 */
	public int defaultValue = 0;
	public int topLeftRadius;
	public int topRightRadius;
	public int bottomLeftRadius;
	public int bottomRightRadius;
	public int cornerRadius;
	public float viewWidth;
	public float viewHeight;

	public CustomRoundAngleImageView(Context context) {
		this(context, null);
		loadAttributes(context, null);
	}


	public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		loadAttributes(context, attrs);
	}


	public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
	}
	/**
	 * Each constructor path reaches this, and every run recomputes all five radii from the same
	 * attributes.
	 */
	public final void loadAttributes(Context context, AttributeSet attrs){
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
		// Indices into R.styleable.Custom_Round_Image_View: 2 shared, 1 top-left, 4 top-right, 3
		// bottom-right, 0 bottom-left.
		cornerRadius = a.getDimensionPixelOffset(2, defaultValue);
		topLeftRadius = a.getDimensionPixelOffset(1, defaultValue);
		topRightRadius = a.getDimensionPixelOffset(4, defaultValue);
		bottomRightRadius = a.getDimensionPixelOffset(3, defaultValue);
		bottomLeftRadius = a.getDimensionPixelOffset(0, defaultValue);
		if(defaultValue  == topLeftRadius){
			topLeftRadius = cornerRadius;
		}
		if(defaultValue  == topRightRadius){
			topRightRadius = cornerRadius;
		}
		if(defaultValue  == bottomRightRadius){
			bottomRightRadius = cornerRadius;
		}
		if(defaultValue  == bottomLeftRadius){
			bottomLeftRadius = cornerRadius;
		}
		a.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Clipping is skipped unless the view can hold both corners on each side: width 100 with
		// left radii 20 and 10 and right radii 30 and 0 needs 20 + 30 = 50, which fits. Before the
		// first layout the size is 0, and the strict height test then skips clipping.
		int invalidWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
		int invalidHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
		if(viewWidth >= invalidWidth && viewHeight > invalidHeight){
			Path path = new Path();
			// The outline runs clockwise from the end of the top-left curve; each quadTo uses the
			// corner point itself as control point, so the corners are quadratic curves rather
			// than circular arcs.
			path.moveTo(topLeftRadius, 0);
			path.lineTo(viewWidth - topRightRadius, 0);
			path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
			path.lineTo(viewWidth, viewHeight - bottomRightRadius);
			path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
			path.lineTo(bottomLeftRadius, viewHeight);
			path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
			path.lineTo(0, topLeftRadius);
			path.quadTo(0, 0, topLeftRadius, 0);
			canvas.clipPath(path);
		}
		super.onDraw(canvas);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = getWidth();
		viewHeight = getHeight();
	}

}
