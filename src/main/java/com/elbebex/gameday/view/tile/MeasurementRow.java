/*
 * A list of measurements forming one row, with two public bottom positions that start at zero.
 */
package com.elbebex.gameday.view.tile;

import java.util.ArrayList;

public class MeasurementRow extends ArrayList<Measurement>
{
    private static final long serialVersionUID = 0x1L;

    
    public int bottom;
    public int bottomWithMargin;

    
    public MeasurementRow()
    {
        super();
        bottom = 0;
        bottomWithMargin = 0;
    }
}
