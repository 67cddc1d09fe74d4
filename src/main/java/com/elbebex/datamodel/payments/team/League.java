/*
 * Plain mutable league record with id, name, team noun and the times its logo and background last
 * changed. Team holds a League reference and appends the league name to its fingerprint, so
 * renaming a league changes the fingerprint of every team that points to it.
 */
package com.elbebex.datamodel.payments.team;

import com.elbebex.util.id.IIdentifiable;

import java.util.Date;

public class League implements IIdentifiable {

    /**
     * Null until set, since neither constructor assigns it.
     */
    private Date m_dtBackgroundChanged;
    private Date m_dtLogoChanged;
    private String m_sId;
    private String m_sName;
    private String m_sTeamNoun;

    public League() {
    }

    /**
     * Leaves the team noun and both change dates null.
     */
    public League(String sId, String sName) {
        m_sId = sId;
        m_sName = sName;
    }

    public Date getBackgroundChanged() {
        return m_dtBackgroundChanged;
    }

    public void setBackgroundChanged(Date dtBackgroundChanged) {
        m_dtBackgroundChanged = dtBackgroundChanged;
    }

    public String getId() {
        return m_sId;
    }

    public void setId(String sId) {
        m_sId = sId;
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

    public String getTeamNoun() {
        return m_sTeamNoun;
    }

    public void setTeamNoun(String sTeamNoun) {
        m_sTeamNoun = sTeamNoun;
    }
}
