package com.elbebex.gameday.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.List;

/**
 * Seek bar that snaps to specified points.
 */
public class SnappingSeekBar extends SeekBar {

	/**
	 * This is the thumb diameter in dp. setColor converts it to pixels.
	 */
	private static final int m_iThumbSize = 30; // dp

	private List m_listObjects;

	/**
	 * Highest snap index, which is the snap count minus one. Below 1 (one choice or none), no
	 * snapping happens and getIndex returns 0.
	 */
	int m_iMax = 1;

	SeekBar.OnSeekBarChangeListener m_seekListener = null;

	/**
	 * Seek bar that snaps to specified points.
	 * 
	 * @param context
	 *            The context they're in.
	 */
	public SnappingSeekBar(final Context context) {
		super(context);
		init();
	}

	/**
	 * Seek bar that snaps to specified points.
	 * 
	 * @param context
	 *            The context they're in.
	 * @param attrs
	 *            personalization.
	 */
	public SnappingSeekBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Seek bar that snaps to specified points.
	 * 
	 * @param context
	 *            The context they're in.
	 * @param attrs
	 *            personalization.
	 * @param defStyle
	 *            styling.
	 */
	public SnappingSeekBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Seek bar that snaps to specified points.
	 * 
	 * @param context
	 *            The context they're in.
	 * @param attrs
	 *            personalization.
	 * @param defStyle
	 *            styling.
	 * @param defStyleRes
	 *            styling.
	 */
	public SnappingSeekBar(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init();
	}

	/**
	 * Initialize the scrollbar and set up the listeners
	 */
	private void init() {
		// Progress runs on a fixed 0..1000 scale, with snap points spread evenly across it.
		setMax(1000);

		// The platform listener is taken here. The overridden setOnSeekBarChangeListener only
		// stores the caller's listener, which is forwarded to from here.
		super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
				if (SnappingSeekBar.this.m_seekListener != null) {
					SnappingSeekBar.this.m_seekListener.onProgressChanged(seekBar, progress, fromUser);
				}
			}

			@Override
			public void onStartTrackingTouch(final SeekBar seekBar) {
				if (SnappingSeekBar.this.m_seekListener != null) {
					SnappingSeekBar.this.m_seekListener.onStartTrackingTouch(seekBar);
				}
			}

			@Override
			public void onStopTrackingTouch(final SeekBar seekBar) {
				// With fewer than two choices no snap runs, and the caller's onStopTrackingTouch
				// is not forwarded.
				if (SnappingSeekBar.this.m_iMax >= 1) {

					// Example: with 5 choices (max 4), progress 620 gives index round(2.48) = 2,
					// so the target is 500.
					final int newProgress = (getIndex() * 1000) / SnappingSeekBar.this.m_iMax;
					final ValueAnimator offsetAnim = ValueAnimator.ofInt(getProgress(), newProgress);
					// The animation takes 500 ms per snap interval travelled. From 620 to 500 with
					// an interval of 250, that is 0.48 × 500 = 240 ms.
					offsetAnim.setDuration((int) (500.0 * (Math.abs(newProgress - getProgress()) / (1000.0 / SnappingSeekBar.this.m_iMax))));
					offsetAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(final ValueAnimator animation) {
							final int offset = (Integer) animation.getAnimatedValue();
							setProgress(offset);
						}
					});
					offsetAnim.start();

					if (SnappingSeekBar.this.m_seekListener != null) {
						SnappingSeekBar.this.m_seekListener.onStopTrackingTouch(seekBar);
					}
				}
			}
		});
	}

	/**
	 * @return the index of the selection
	 */
	public int getIndex() {
		// This rounds to the nearest snap point, so the index matches where onStopTrackingTouch
		// will settle.
		return this.m_iMax < 1 ? 0 : (int) Math.round((double) getProgress() * this.m_iMax / 1000.0);
	}

	/**
	 * @return the object for the selection.
	 */
	public Object getSelection() {
		// The snapped index is mapped onto the list given to setSelections.
		return CollectionUtils.get(this.m_listObjects, getIndex());
	}

	/**
	 * Set the color of the slider.
	 * 
	 * @param color
	 *            The color to tint the slider background and fill.
	 */
	public void setColor(final int color) {
		final int thumbPixels = AndroidUtils.toPixels(SnappingSeekBar.m_iThumbSize);

		// The track and the active thumb parts are drawn fully opaque.
		final int pureColor = ColorUtils.withAlpha(255, color);
		final int size = AndroidUtils.toPixels(2);

		setProgressDrawable(new ShapeDrawable() {
			@Override
			public void draw(final Canvas canvas) {
				final Rect oldRect = canvas.getClipBounds();
				canvas.save();
				// The track is a strip `size` pixels tall, centred vertically and inset by half a
				// thumb at each end. It therefore stops under the thumb centre at both extremes.
				canvas.clipRect(new Rect(oldRect.left + (thumbPixels / 2), oldRect.top + ((oldRect.height() - size) / 2), oldRect.right - (thumbPixels / 2), oldRect.top + ((oldRect.height() + size) / 2)));
				canvas.drawColor(pureColor);
				canvas.restore();
			}
		});

		final Paint activeThumb = new Paint();
		activeThumb.setColor(pureColor);
		activeThumb.setStyle(Paint.Style.FILL_AND_STROKE);

		final Paint activeThumbOutline = new Paint();
		activeThumbOutline.setColor(pureColor);
		activeThumbOutline.setStyle(Paint.Style.STROKE);
		activeThumbOutline.setStrokeWidth(size);

		final Paint thumbBack = new Paint();
		thumbBack.setColor(ColorUtils.withAlpha(170, color));
		thumbBack.setStyle(Paint.Style.FILL_AND_STROKE);

		final Paint thumbBackClick = new Paint();
		thumbBackClick.setColor(ColorUtils.withAlpha(136, color));
		thumbBackClick.setStyle(Paint.Style.FILL_AND_STROKE);

		final ShapeDrawable thumb = new ShapeDrawable() {
			private boolean isState(final int attr) {
				boolean found = false;
				if (getDrawableState() != null) {
					for (final int state : getDrawableState()) {
						if (state == attr) {
							found = true;
							break;
						}
					}
				}
				return found;
			}

			@Override
			public void draw(final Canvas canvas) {
				canvas.save();
				canvas.translate(getBounds().left, getBounds().top);

				// When pressed, the outline is inset by half its stroke width so the stroke stays
				// inside the thumb bounds.
				if (isState(android.R.attr.state_pressed)) {
					canvas.drawOval(new RectF(0, 0, thumbPixels, thumbPixels), thumbBackClick);
					canvas.drawOval(new RectF(size / 2F, size / 2F, thumbPixels - (size / 2F), thumbPixels - (size / 2F)), activeThumbOutline);
				} else {
					canvas.drawOval(new RectF(0, 0, thumbPixels, thumbPixels), thumbBack);
				}
				// The inner dot is a third of the thumb diameter and centred. For example, a 90 px
				// thumb draws the dot from 30 to 60.
				canvas.drawOval(new RectF(((thumbPixels - (thumbPixels / 3)) / 2), ((thumbPixels - (thumbPixels / 3)) / 2), ((thumbPixels + (thumbPixels / 3)) / 2), ((thumbPixels + (thumbPixels / 3)) / 2)), activeThumb);
				canvas.restore();
			}
		};
		// The intrinsic size tells the seek bar how much room the thumb needs.
		thumb.setIntrinsicWidth(thumbPixels);
		thumb.setIntrinsicHeight(thumbPixels);
		setThumb(thumb);
	}

	@Override
	public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
		// This does not call super, so the forwarding listener installed in init stays in place.
		this.m_seekListener = listener;
	}

	/**
	 * Set the selection index
	 * 
	 * @param index
	 *            which selection index to set.
	 */
	public void setSelection(final int index) {
		if (this.m_iMax >= 1) {
			// Integer division truncates. For example, index 1 with max 3 gives progress 333.
			setProgress((index * 1000) / this.m_iMax);
		}
	}

	/**
	 * Set the selection from a value in the set
	 * 
	 * @param selection
	 *            the selection to set the seek bar to.
	 */
	public void setSelection(final Object selection) {
		// A null selection, or one not in the list (indexOf returns -1), selects index 0.
		setSelection((this.m_listObjects != null) && (selection != null) ? Math.max(0, this.m_listObjects.indexOf(selection)) : 0);
	}

	/**
	 * Set the objects.
	 * 
	 * @param list
	 *            The list objects the seek bar will traverse. null and an
	 *            empty list are equivalent.
	 */
	public void setSelections(final List list) {
		this.m_listObjects = list;
		setSnapCount(CollectionUtils.size(list));
	}

	/**
	 * Set the number of selections available in the scroll bar
	 * 
	 * @param count
	 *            how many selections you want to snap between.
	 */
	public void setSnapCount(final int count) {
		// A count of 0 gives -1 and a count of 1 gives 0. Both disable snapping.
		this.m_iMax = count - 1;
	}
}
