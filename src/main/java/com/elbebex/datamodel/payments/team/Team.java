/*
 * Mutable team record with naming, colors, league, organization and home-site links and image
 * change times. duplicate builds a field-by-field copy through the setters. getFullName joins city
 * and name for display. getFingerprint reduces league name, city and name to uppercase letters, so
 * records that differ only in case, spacing or punctuation yield the same string.
 */
package com.elbebex.datamodel.payments.team;

import com.elbebex.util.IDuplicate;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.fingerprint.IFingerprintable;
import com.elbebex.util.id.Identifiable;

import java.util.Date;

public class Team
        extends Identifiable
        implements IDuplicate<Team>, IFingerprintable {

    private boolean m_bAutoFollowOnInvite;
    private boolean m_bPrincipal;
    private Date m_dtBannerChanged;
    private Date m_dtLogoChanged;
    private int m_iPrimaryColor;
    private int m_iSecondaryColor;
    private League m_league;
    private String m_sAbbreviation;
    private String m_sCity;
    private String m_sHomeSiteId;
    private String m_sId;
    private String m_sName;
    private String m_sOrgId;

    /**
     * Copies all thirteen fields through their setters, so any new field must be added here too.
     * The League and Date objects are shared with the original rather than cloned.
     */
    @Override
    public Team duplicate() {
        Team copy = new Team();

        copy.setId(getId());
        copy.setName(getName());
        copy.setCity(getCity());
        copy.setOrgId(getOrgId());
        copy.setHomeSiteId(getHomeSiteId());
        copy.setLogoChanged(getLogoChanged());
        copy.setBannerChanged(getBannerChanged());
        // The copy points at the same League instance, so editing that league through either team
        // affects both.
        copy.setLeague(getLeague());
        copy.setPrimaryColor(getPrimaryColor());
        copy.setSecondaryColor(getSecondaryColor());
        copy.setAutoFollowOnInvite(isAutoFollowOnInvite());
        copy.setPrincipal(isPrincipal());
        copy.setAbbreviation(getAbbreviation());

        return copy;
    }

    public String getAbbreviation() {
        return m_sAbbreviation;
    }

    public void setAbbreviation(String sAbbreviation) {
        m_sAbbreviation = sAbbreviation;
    }

    public Date getBannerChanged() {
        return m_dtBannerChanged;
    }

    public void setBannerChanged(Date dtBannerChanged) {
        m_dtBannerChanged = dtBannerChanged;
    }

    public String getCity() {
        return m_sCity;
    }

    public void setCity(String sCity) {
        m_sCity = sCity;
    }

    /**
     * The order is league name, then city, then name, and a null league is skipped. For example,
     * league "North Conference", city "Rivertown" and name "Otters" give
     * "NORTHCONFERENCERIVERTOWNOTTERS".
     */
    @Override
    public String getFingerprint() {
        StringBuilder sb = new StringBuilder();

        if (m_league != null) {
            sb.append(NullSafeUtils.makeNotNull(m_league.getName()));
        }

        sb.append(NullSafeUtils.makeNotNull(getCity()));
        sb.append(NullSafeUtils.makeNotNull(getName()));

        // Uppercasing first lets one A-Z pattern drop digits, spaces, punctuation and non-ASCII
        // letters, so "St. Louis" becomes "STLOUIS".
        return sb.toString().toUpperCase().replaceAll("[^A-Z]","");
    }

    /**
     * City "Rivertown" and name "Otters" give "Rivertown Otters". With only one of them non-empty,
     * that value is returned alone, and with neither the result is an empty string rather than
     * null.
     */
    public String getFullName() {
        String sFullName = "";

        if (NullSafeUtils.isNotEmpty(getCity())) {
            if (NullSafeUtils.isNotEmpty(getName())) {
                sFullName = getCity() + " " + getName();
            } else {
                sFullName = getCity();
            }
        } else if (NullSafeUtils.isNotEmpty(getName())) {
            sFullName = getName();
        }

        return sFullName;
    }

    public String getHomeSiteId() {
        return m_sHomeSiteId;
    }

    public void setHomeSiteId(String sHomeSiteId) {
        m_sHomeSiteId = sHomeSiteId;
    }

    public String getId() {
        return m_sId;
    }

    public void setId(String sId) {
        m_sId = sId;
    }

    public League getLeague() {
        return m_league;
    }

    public void setLeague(League league) {
        m_league = league;
    }

    public Date getLogoChanged() {
        return m_dtLogoChanged;
    }

    public void setLogoChanged(Date dtLogoChanged) {
        m_dtLogoChanged = dtLogoChanged;
    }

    public String getName() {
        return m_sName;
    }

    public void setName(String sName) {
        m_sName = sName;
    }

    public boolean isAutoFollowOnInvite() {
        return m_bAutoFollowOnInvite;
    }

    public void setAutoFollowOnInvite(boolean bAutoFollowOnInvite) {
        m_bAutoFollowOnInvite = bAutoFollowOnInvite;
    }

    public String getOrgId() {
        return m_sOrgId;
    }

    public void setOrgId(String sOrgId) {
        m_sOrgId = sOrgId;
    }

    public int getPrimaryColor() {
        return m_iPrimaryColor;
    }

    public void setPrimaryColor(int iPrimaryColor) {
        m_iPrimaryColor = iPrimaryColor;
    }

    public boolean isPrincipal() {
        return m_bPrincipal;
    }

    public void setPrincipal(boolean bPrincipal) {
        m_bPrincipal = bPrincipal;
    }

    public int getSecondaryColor() {
        return m_iSecondaryColor;
    }

    public void setSecondaryColor(int iSecondaryColor) {
        m_iSecondaryColor = iSecondaryColor;
    }
}
