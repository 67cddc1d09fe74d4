/*
 * Records an email linked to a user: the user id, the name of the content used, the EmailPOJO
 * message, the date and a store id. isIdentical compares the user, content name, date and message
 * with NullSafeUtils.isEqual and leaves out the id. EmailPOJO defines a field-by-field equals for
 * the message comparison.
 */
package com.elbebex.datamodel.email;

import com.elbebex.util.Identical;
import com.elbebex.util.NullSafeUtils;

import java.util.Date;

public class EmailHistory implements Identical {
	
	private String m_sId;
	private String m_sUserId;
	private String m_sContentName;
	private EmailPOJO m_content;
	private Date m_date;
	
	public EmailHistory() {
		
	}
	
	/**
	 * The id is not set here and stays null until setId is called; getId then returns makeNotNull
	 * of it.
	 */
	public EmailHistory(String sUserId, String sContentName, EmailPOJO content, Date date) {
		m_sUserId = sUserId;
		m_sContentName = sContentName;
		m_content = content;
		m_date = date;
	}
	
	public EmailPOJO getContent() {
		return m_content;
	}
	
	public String getContentName() {
		return NullSafeUtils.makeNotNull(m_sContentName);
	}
	
	public Date getDate() {
		return m_date;
	}
	
	/**
	 * Returns "" when there is no content, and otherwise the message's To address passed through
	 * makeNotNull.
	 */
	public String getEmail() {
		// Convenience method
		return getContent() == null ? "" : NullSafeUtils.makeNotNull(getContent().getTo());
	}
	
	public String getId() {
		return NullSafeUtils.makeNotNull(m_sId);
	}
	
	public String getUserId() {
		return NullSafeUtils.makeNotNull(m_sUserId);
	}
	
	public boolean isIdentical(EmailHistory history) {
		return NullSafeUtils.isEqual(getUserId(), history.getUserId()) &&
				NullSafeUtils.isEqual(getContentName(), history.getContentName()) &&
				NullSafeUtils.isEqual(getDate(), history.getDate()) &&
				NullSafeUtils.isEqual(getContent(), history.getContent());
	}
	
	@Override
	public boolean isIdentical(Object obj) {
		return isIdentical((EmailHistory)obj);
	}
	
	public void setContent(EmailPOJO email) {
		m_content = email;
	}
	
	public void setContentName(String sName) {
		m_sContentName = sName;
	}
	
	public void setDate(Date date) {
		m_date = date;
	}
	
	public void setId(String id) {
		m_sId = id;
	}
	
	public void setUserId(String id) {
		m_sUserId = id;
	}

}
