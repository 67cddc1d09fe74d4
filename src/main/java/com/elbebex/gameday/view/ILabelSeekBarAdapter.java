package com.elbebex.gameday.view;

/**
 * Supplies the text for a seek bar's values: one label per scale position and one for the thumb.
 */
public interface ILabelSeekBarAdapter {

	/**
	 * Get the label to display for the slider value
	 * 
	 * @param position  the position in the scale associated with the slider value
	 * 
	 * @param value the slider value
	 * @return label for slider
	 */
	String getLabel(int position, Object value);  
	
	/**
	 * Get the label for the slider thumb
	 * @param position the position in the scale associated with the slider value
	 * @param value the slider value
	 * @return label to display with thumb
	 */
	String getThumbLabel(int position, Object value);
}
