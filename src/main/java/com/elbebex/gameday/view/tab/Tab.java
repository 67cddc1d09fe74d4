/*
 * Describes one tab: a fixed id plus either a pair of drawable resource ids for the checked and
 * unchecked states, or a text label. Only the label can change after construction.
 */
package com.elbebex.gameday.view.tab;

public class Tab {

  private final int m_iCheckedResource;
  private final int m_iId;
  private final int m_iUncheckedResource;
  private String m_sLabel;

  public Tab(int iId, int iResourceChecked, int iResourceUnchecked) {
    this.m_iId = iId;
    this.m_iCheckedResource = iResourceChecked;
    this.m_iUncheckedResource = iResourceUnchecked;
    this.m_sLabel = null;
  }

  public Tab(int iId, String sLabel) {
    this.m_iId = iId;
    // A resource id of 0 means no image. TabButton.setTab then decodes no bitmap and falls back to
    // drawing the label.
    this.m_iCheckedResource = 0;
    this.m_iUncheckedResource = 0;
    this.m_sLabel = sLabel;
  }

  public int getCheckedResource() {
    return m_iCheckedResource;
  }

  public int getId() {
    return m_iId;
  }

  public String getLabel() {
    return m_sLabel;
  }

  public int getUncheckedResource() {
    return m_iUncheckedResource;
  }

  public void setLabel(String sLabel) {
    m_sLabel = sLabel;
  }

}
