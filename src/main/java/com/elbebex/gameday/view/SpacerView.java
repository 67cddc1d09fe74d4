/*
 * A tile that shows nothing and only reserves vertical space. Its measured height is the space of
 * the SpacerItem it was given, or 0 before one is set.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elbebex.gameday.model.SpacerItem;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.id.IIdentifiable;

public class SpacerView extends TileView {

	private SpacerItem m_item;

	public SpacerView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public SpacerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SpacerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public SpacerView(final Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The full offered width is taken whatever the spec mode, while the height ignores the
		// height spec entirely.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (this.m_item != null) ? this.m_item.getSpace() : 0);
	}

	@Override
	public void setItem(final IIdentifiable item, final TileScrollView scroller, final boolean visible) {
		// Items that are not SpacerItems are ignored, so the previous item and its height remain
		// in effect.
		if (item instanceof SpacerItem) {
			this.m_item = (SpacerItem) item;
		}
	}
}
