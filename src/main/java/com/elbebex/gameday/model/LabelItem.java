package com.elbebex.gameday.model;

import com.elbebex.util.id.Identifiable;

/**
 * Data structure for a label item.
 */
public class LabelItem extends Identifiable
{
   /**
    * Constructor.
    * @param sId
    * @param sLabel
    */
   public LabelItem(String sId, String sLabel)
   {
      // White text on a dark gray (0xFF707070) background.
      this(sId, sLabel, -1, -9408400);
   }

   /**
    * Constructor.
    * @param sId
    * @param sLabel
    * @param iTextColor
    * @param iBackgroundColor
    */
   public LabelItem(String sId, String sLabel, int iTextColor, int iBackgroundColor)
   {
      // Delegates with no horizontal line.
      this(sId, sLabel, iTextColor, iBackgroundColor, false);
   }

   /**
    * Constructor.
    * @param sId
    * @param sLabel
    * @param iTextColor
    * @param iBackgroundColor
    * @param bHorizontalLine
    */
   public LabelItem(String sId, String sLabel, int iTextColor, int iBackgroundColor, boolean bHorizontalLine)
   {
      // Nothing is checked, so a null ID or label is stored as given.
      m_sId = sId;
      m_sLabel = sLabel;
      m_iTextColor = iTextColor;
      m_iBackgroundColor = iBackgroundColor;
      // m_bVisible is not set here, so every new item starts hidden (false) until setVisible(true)
      // is called.
      m_bHorizontalLine = bHorizontalLine;
   }

   /**
    * Get the background color of the label.
    * @return {@link #m_iBackgroundColor}
    */
   public int getBackgroundColor()
   {
      return m_iBackgroundColor;
   }

   /**
    * Returns the ID given at construction, which may be null.
    */
   @Override
   public String getId()
   {
      return m_sId;
   }

   /**
    * Get the label.
    * @return {@link #m_sLabel}
    */
   public String getLabel()
   {
      return m_sLabel;
   }

   /**
    * Get the text color.
    * @return {@link #m_iTextColor}
    */
   public int getTextColor()
   {
      return m_iTextColor;
   }

   /**
    * Check if the item should display a horizontal line.
    * @return {@link #m_bHorizontalLine}
    */
   public boolean isHorizontalLine()
   {
      return m_bHorizontalLine;
   }

   /**
    * Check if the item is visible.
    * @return {@link #m_bVisible}
    */
   public boolean isVisible()
   {
      return m_bVisible;
   }

   /**
    * Ignored. The ID is fixed at construction and the field is final.
    */
   @Override
   public void setId(String sId)
   {
      // Do nothing.
   }

   /**
    * Set the visibility.
    * @param bVisible
    */
   public void setVisible(boolean bVisible)
   {
      // Visibility is the only mutable state. The colors, label and line flag cannot change after
      // construction.
      m_bVisible = bVisible;
   }

   /** The background color. */
   private final int m_iBackgroundColor;
   /** The ID of the item. */
   private final String m_sId;
   /** The label for the item. */
   private final String m_sLabel;
   /** Whether or not the item displays a horizontal line. */
   private final boolean m_bHorizontalLine;
   /** The text color. */
   private final int m_iTextColor;
   /** {@code true} if the label is visible. */
   private boolean m_bVisible;
}
