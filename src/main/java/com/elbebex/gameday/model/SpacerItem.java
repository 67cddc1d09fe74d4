package com.elbebex.gameday.model;

import com.elbebex.util.id.Identifiable;

/**
 * Display item that is a space.
 */
public class SpacerItem extends Identifiable
{
   /**
    * Constructor.
    * @param sId
    * @param iSpace
    */
   public SpacerItem(String sId, int iSpace)
   {
      // The ID and space are fixed at construction and never checked.
      m_sId = sId;
      m_iSpace = iSpace;
   }

   /**
    * Get the ID of the item.
    */
   @Override
   public String getId()
   {
      return m_sId;
   }

   /**
    * Get the space.
    * @return {@link #m_iSpace}.
    */
   public int getSpace()
   {
      return m_iSpace;
   }

   /**
    * Ignored. The ID cannot change after construction.
    */
   @Override
   public void setId(String sId)
   {
      // Do nothing.
   }

   /** The ID of the item. */
   private final String m_sId;
   /** The display space. */
   private final int m_iSpace;
}
