/*
 * Immutable record of one item's measured size and four margins, tagged with the item's id.
 */
package com.elbebex.gameday.view.tile;

public class Measurement
{
    public final int bottomMargin;
    public final int height;
    public final String itemId;
    public final int leftMargin;
    public final int rightMargin;
    public final int topMargin;
    public final int width;


    /**
     * Arguments come in left, top, right, bottom order, which differs from the field order.
     */
    public Measurement(String itemId, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin)
    {
        super();
        this.itemId = itemId;
        this.width = width;
        this.height = height;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }
}
