/*
 * Draws a row of tab buttons with an underline that rests under one button or slides between two,
 * following a fractional position. setTabs builds parallel lists of Tab models and TabButtons that
 * share one index, and lookups by id go through that index. setChecked animates the underline from
 * the old checked index to the new one and reports each step to the listener's onScroll.
 * setUnderlinePosition moves the underline directly and checks the matching button when the
 * position is whole. onDraw needs the paints that setColors creates.
 */
package com.elbebex.gameday.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.AnimationUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.ArrayList;
import java.util.List;

public class Tabs extends HorizontalScrollView {
	private Paint m_uncheckedPaint;
	private Paint m_checkedPaint;
	private Paint m_underlinePaint;
	List m_listButtons;
	ITabChangeListener m_listener;
	/**
	 * Parallel to m_listButtons: the tab at index i is shown by the button at index i.
	 */
	private List m_listTabs;
	private TabLayout m_container;
	private int m_iCheckedColor;
	private int m_iUncheckedColor;
	boolean m_bFill;
	/**
	 * The underline position in button indexes; 1.25 puts it a quarter of the way from button 1 to
	 * button 2.
	 */
	float m_fPosition;
	Animation m_animation;
	
	public Tabs(Context context) {
		super(context);
		m_fPosition = 1.0F;
		m_animation = null;
		init();
	}

	public Tabs(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		m_fPosition = 1.0F;
		m_animation = null;
		init();
	}

	public Tabs(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
		m_fPosition = 1.0F;
		m_animation = null;
		init();
	}

	/**
	 * Returns the list index of the first tab with this id, or -1 when none matches.
	 */
	private int indexOf(int id) {
		for (int i = 0; i < CollectionUtils.size(m_listTabs); i ++) {
			if (((Tab) m_listTabs.get(i)).getId() == id)
				return i;
		}
		return -1;
	}

	private void init() {
		setHorizontalScrollBarEnabled(false);
		// Needed because a ViewGroup skips onDraw by default, and the underline is drawn there.
		setWillNotDraw(false);
		m_container = new TabLayout(getContext());
		m_container.setOrientation(LinearLayout.HORIZONTAL);
		addView(m_container);
	}

	/**
	 * Cancels any running animation. Over 300 ms, each frame sets the position to the interpolated
	 * value, passes it to the listener's onScroll and redraws. Frames that run after
	 * setUnderlinePosition has nulled the animation do nothing.
	 */
	public void animateUnderlinePosition(final float startPosition, final float endPosition) {
		if (m_animation != null)
			m_animation.cancel();
		m_animation = new Animation() {
			protected void applyTransformation(float f, Transformation t) {
				if (m_animation != null) {
					super.applyTransformation(f, t);
					m_fPosition = AnimationUtils.animate(startPosition, endPosition, f);
					if (m_listener != null)
						m_listener.onScroll(m_fPosition);
					invalidate();
				}
			}
		};
		m_animation.setDuration(300L);
		m_animation.setStartOffset(0L);
		startAnimation(m_animation);
	}

	/**
	 * Returns the first checked button's tab id (the next method returns its index), or -1 when no
	 * button is checked.
	 */
	public int getCheckedId() {
		for (int i = 0; i < CollectionUtils.size(m_listTabs); i ++) {
			if (((TabButton) m_listButtons.get(i)).isChecked())
				return ((Tab) m_listTabs.get(i)).getId();
		}
		return -1;
	}

	public int getCheckedIndex() {
		for (int i = 0; i < CollectionUtils.size(m_listTabs); i ++) {
			if (((TabButton) m_listButtons.get(i)).isChecked())
				return i;
		}
		return -1;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn from getScrollX so the background covers the visible part of the scrolled strip.
		canvas.drawRect(getScrollX(), 0F, getScrollX() + getWidth(), getHeight(), m_uncheckedPaint);
		// The underline lies between the button at the position's floor and the button at its
		// ceiling. At 1.25 these are buttons 1 and 2, with fraction 0.25. At a whole position both
		// are the same button.
		TabButton buttonLeft = (TabButton) CollectionUtils.get(m_listButtons, (int) Math.floor(m_fPosition));
		TabButton buttonRight = (TabButton) CollectionUtils.get(m_listButtons, (int) Math.ceil(m_fPosition));	
		float floorPos = m_fPosition - (float) Math.floor(m_fPosition);
		// When a lookup gives null, only the left button, if there is one, is underlined, at its
		// own edges.
		if (buttonLeft == null || buttonRight == null) {
			if (buttonLeft != null) {
				canvas.drawRect(buttonLeft.getLeft(), buttonLeft.getHeight(), buttonLeft.getRight(),
						buttonLeft.getHeight() + AndroidUtils.toPixels(3), m_underlinePaint);
			}
		} else {
			// The underline's edges are interpolated between the two buttons' edges by the
			// fraction. It is drawn just below the buttons, in the band that TabLayout leaves
			// free.
			final int left = AnimationUtils.animate(buttonLeft.getLeft(), buttonRight.getLeft(), floorPos);
			final int right = AnimationUtils.animate(buttonLeft.getRight(), buttonRight.getRight(), floorPos);

			if (floorPos != 1) {
				// Underline the destination page.
				canvas.drawRect(buttonRight.getLeft(), buttonRight.getHeight(), buttonRight.getRight(),
						buttonRight.getHeight() + AndroidUtils.toPixels(3), m_checkedPaint);
			}
			// Underline the scrolling tab.
			canvas.drawRect(left, buttonRight.getHeight(), right, buttonRight.getHeight() + AndroidUtils.toPixels(3),
					m_underlinePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = widthMeasureSpec;
		int height = heightMeasureSpec;
		// The strip is measured only once tabs exist, because TabLayout.onMeasure reads
		// m_listButtons directly. The raw specs are passed through unchanged.
		if (!CollectionUtils.isEmpty(m_listTabs)) {
			m_container.measure(width, height);
		}
		setMeasuredDimension(MeasureSpec.getSize(width), MeasureSpec.getSize(height));
	}

	public void setChecked(int id) {
		// The start index is read before the checked states change below. It is -1 when no tab is
		// checked, and the end is -1 for an unknown id.
		animateUnderlinePosition(getCheckedIndex(), indexOf(id));
		for (int i = 0; i < CollectionUtils.size(m_listTabs); i ++) {
			Tab curTab = (Tab) m_listTabs.get(i);
			((TabButton) m_listButtons.get(i)).setChecked(curTab.getId() == id);
		}
	}

	void setCheckedNotify(int id) {
		setChecked(id);
		if (m_listener != null) {
			m_listener.onTabChanged();
		}
	}

	/**
	 * The colors are kept so that buttons made later by setTabs get them too. Existing buttons are
	 * updated now.
	 */
	public void setColors(int checkedColor, int uncheckedColor, int underlineColor) {
		m_iCheckedColor = checkedColor;
		m_iUncheckedColor = uncheckedColor;
		m_underlinePaint = AndroidUtils.fillPaint(underlineColor);
		m_uncheckedPaint = AndroidUtils.fillPaint(m_iUncheckedColor);
		m_checkedPaint = AndroidUtils.fillPaint(m_iCheckedColor);
		for (TabButton button: (List<TabButton>) CollectionUtils.makeNotNull(m_listButtons)) {
			button.setColors(m_iCheckedColor, m_iUncheckedColor);
		}
	}

	/**
	 * Takes effect at the next measure, where TabLayout uses it.
	 */
	public void setFill(boolean flag) {
		m_bFill = flag;
	}

	/**
	 * Only the first tab with this id is updated; an unknown id changes nothing.
	 */
	public void setNotificationCount(int id, int notifications) {
		for (int i = 0; i < CollectionUtils.size(m_listTabs); i ++) {
			Tab curTab = (Tab) m_listTabs.get(i);
			TabButton curButton = (TabButton) m_listButtons.get(i);
			if (curTab.getId() == id) {
				curButton.setNotificationCount(notifications);
				break;
			}
		}
	}

	public void setTabChangeListener(ITabChangeListener listener) {
		m_listener = listener;
	}

	/**
	 * Setting the tab again lets the button pick up the new label. If either lookup gives null,
	 * nothing changes.
	 */
	public void setTabName(int i, String s) {
		Tab tab = (Tab)CollectionUtils.get(m_listTabs, i);
		TabButton button = (TabButton)CollectionUtils.get(m_listButtons, i);
		if (tab != null && button != null) {
			tab.setLabel(s);
			button.setTab(tab);
			button.invalidate();
		}		
	}

	/**
	 * Rebuilds both lists and the buttons in the given order. The underline position and the
	 * listener stay as they were.
	 */
	public void setTabs(List list) {
		m_container.removeAllViews();
		m_listTabs = new ArrayList(CollectionUtils.size(list));
		m_listButtons = new ArrayList(CollectionUtils.size(list));
		for (Tab curTab : (List<Tab>)CollectionUtils.makeNotNull(list)) {
			TabButton button = new TabButton(getContext());
			button.setTab(curTab);
			button.setColors(m_iCheckedColor, m_iUncheckedColor);
			m_container.addView(button);
			m_listTabs.add(curTab);
			m_listButtons.add(button);
		}
	}

	/**
	 * Cancels any running animation and does not call the listener. At a whole position that is
	 * not already checked, only that button becomes checked. At 2.0 with tab 0 checked, button 2
	 * becomes checked, while 1.5 leaves the checks alone.
	 */
	public void setUnderlinePosition(float f) {
		if (m_animation != null) {
			m_animation.cancel();
			m_animation = null;
			clearAnimation();
		}
		m_fPosition = f;
		if (NullSafeUtils.isInteger(m_fPosition) && getCheckedIndex() != (int) m_fPosition) {
			for (int i = 0; i < CollectionUtils.size(m_listButtons); i ++) {
				((TabButton) m_listButtons.get(i)).setChecked(i == (int) m_fPosition);
			}
		}
		invalidate();
	}

	class TabLayout extends LinearLayout {
		public TabLayout(Context context) {
			super(context);
		}

		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			// The buttons leave room for the underline band below them. In fill mode each button
			// gets an equal share and the remainder is dropped: 362 across 4 gives 90 each, 360 in
			// all. Otherwise each button takes its natural width, and if the sum is wider than the
			// view, the strip scrolls.
			int buttonHeight = height - AndroidUtils.toPixels(3);
			int totalWidth = 0;
			for (int i = 0; i < m_listButtons.size(); i ++) {
				if (m_bFill)
					((TabButton) m_listButtons.get(i)).measure(
							MeasureSpec.makeMeasureSpec(width / m_listButtons.size(), MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY));
				else {
					((TabButton) m_listButtons.get(i)).measure(
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
							MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY));	
				}
				totalWidth += ((TabButton) m_listButtons.get(i)).getMeasuredWidth();
			}
			setMeasuredDimension(totalWidth, height);
		}
	}
}
