package com.elbebex.gameday.model;

import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.util.id.IIdentifiable;

/**
 * Admin-side wrapper around a GroupMember that adds blacklist, removal and conversation state. Its
 * ID is derived from the member, not stored.
 */
public class GroupMemberAdmin implements IIdentifiable
{
   /**
    * Constructor.
    * @param member
    */
   public GroupMemberAdmin(GroupMember member)
   {
      // A null member is accepted. getId() then returns "" and getMember() returns null.
      m_member = member;
   }

   /**
    * Get the conversation ID.
    * @return {@link #m_sConversationId}
    */
   public String getConversationId()
   {
      return m_sConversationId;
   }

   @Override
   public String getId()
   {
      // The phone number is the identity, so two wrappers for the same number share an ID.
      return m_member == null ? "" : m_member.getPhoneNumber();
   }

   /**
    * Get the underlying member.
    * @return {@link #m_member}
    */
   public GroupMember getMember()
   {
      return m_member;
   }

   /**
    * Check if the member is blacklisted.
    * @return {@link #m_bBlacklisted}
    */
   public boolean isBlacklisted()
   {
      return m_bBlacklisted;
   }

   /**
    * Check if the member was removed.
    * @return {@link #m_bRemoved}
    */
   public boolean isRemoved()
   {
      return m_bRemoved;
   }

   /**
    * Set the blacklisted flag.
    * @param bBlacklisted
    */
   public void setBlacklisted(boolean bBlacklisted)
   {
      m_bBlacklisted = bBlacklisted;
   }

   /**
    * Set the conversation ID.
    * @param sConversationId
    */
   public void setConversationId(String sConversationId)
   {
      m_sConversationId = sConversationId;
   }

   /**
    * Ignored because the ID always comes from the member's phone number.
    */
   @Override
   public void setId(String sId)
   {
      // Do nothing.
   }

   /**
    * Set the removed flag.
    * @param bRemoved
    */
   public void setRemoved(boolean bRemoved)
   {
      m_bRemoved = bRemoved;
   }

   /** The underlying member. */
   private final GroupMember m_member;
   /** {@code true} if the member has been blacklisted. */
   private boolean m_bBlacklisted;
   /** Set to {@code true} if the member has been removed. */
   private boolean m_bRemoved = false;
   /** The conversation ID. */
   private String m_sConversationId;
}
