/*
 * Holds an email's recipient, sender, subject, body and HTML flag. equals delegates to
 * isIdentical, which compares all five fields. hashCode combines the same five fields, so equal
 * messages get equal hash codes.
 */
package com.elbebex.datamodel.email;

import com.elbebex.util.Identical;
import com.elbebex.util.NullSafeUtils;

public class EmailPOJO implements Identical {
	
	private String m_sTo;
	private String m_sFrom;
	private String m_sSubject;
	private String m_sContent;
	private boolean m_bHtml;
	
	public EmailPOJO() {
		
	}
	
	public EmailPOJO(String sTo, String sFrom, String sSubject, String sContent, boolean bHtml) {
		m_sTo = sTo;
		m_sFrom = sFrom;
		m_sSubject = sSubject;
		m_sContent = sContent;
		m_bHtml = bHtml;
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof EmailPOJO) {
			return isIdentical((EmailPOJO)obj);
		}
		
		return false;
	}
	
	public int hashCode() {
		// Uses the usual 17/31 accumulation: each string adds its hash, or 0 if null, and the HTML
		// flag adds 1 or 0. For example, all fields null with html false gives 17·31^5 =
		// 486695567.
		int nHash = 17;
		nHash = 31 * nHash + (getTo() == null ? 0 : getTo().hashCode());
		nHash = 31 * nHash + (getFrom() == null ? 0 : getFrom().hashCode());
		nHash = 31 * nHash + (getSubject() == null ? 0 : getSubject().hashCode());
		nHash = 31 * nHash + (getContent() == null ? 0 : getContent().hashCode());
		nHash = 31 * nHash + (isHtml() ? 1 : 0);
		return nHash;
	}
	
	public String getContent() {
		return m_sContent;
	}
	
	public String getFrom() {
		return m_sFrom;
	}
	
	public String getSubject() {
		return m_sSubject;
	}
	
	public String getTo() {
		return m_sTo;
	}
	
	public boolean isHtml() {
		return m_bHtml;
	}
	
	public boolean isIdentical(EmailPOJO email) {
		return NullSafeUtils.isEqual(getTo(), email.getTo()) &&
				NullSafeUtils.isEqual(getFrom(), email.getFrom()) &&
				NullSafeUtils.isEqual(getSubject(), email.getSubject()) &&
				NullSafeUtils.isEqual(getContent(), email.getContent()) &&
				isHtml() == email.isHtml();
	}
	
	public boolean isIdentical(Object obj) {
		// The cast is unchecked, so a non-EmailPOJO argument throws ClassCastException; equals
		// avoids this by checking instanceof first.
		return isIdentical((EmailPOJO)obj);
	}
	
	public void setContent(String sContent) {
		m_sContent = sContent;
	}
	
	public void setFrom(String sFrom) {
		m_sFrom = sFrom;
	}
	
	public void setHtml(boolean bHtml) {
		m_bHtml = bHtml;
	}
	
	public void setSubject(String sSubject) {
		m_sSubject = sSubject;
	}
	
	public void setTo(String sTo) {
		m_sTo = sTo;
	}

}
