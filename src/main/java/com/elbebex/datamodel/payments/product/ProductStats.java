/*
 * Plain holder for per-product figures tied to a site: a purchase count and an average preparation
 * time. It validates nothing and computes nothing. The average is stored exactly as set, not
 * derived here from any samples.
 */
package com.elbebex.datamodel.payments.product;

//-----------------------------------------------------------------------------
public class ProductStats
{
    /**
     * The ids stay null until setProductId or setSiteId is called, since the no-arg constructor
     * assigns nothing.
     */
    private String m_sProductId;
    private String m_sSiteId;
    /**
     * Both longs start at 0. A caller cannot tell "never set" apart from a real zero count or a
     * real zero time.
     */
    private long m_lPurchasedCnt;
    private long m_lAveragePreparationTime;

    //-------------------------------------------------------------------------
    public ProductStats()
    {
    }

    //-------------------------------------------------------------------------
    public long getAveragePreparationTime()
    {
        return m_lAveragePreparationTime;
    }

    //-------------------------------------------------------------------------
    public String getProductId()
    {
        return m_sProductId;
    }

    //-------------------------------------------------------------------------
    public long getPurchasedCnt()
    {
        return m_lPurchasedCnt;
    }

    //-------------------------------------------------------------------------
    public String getSiteId()
    {
        return m_sSiteId;
    }

    //-------------------------------------------------------------------------
    public void setAveragePreparationTime(long lAveragePreparationTime)
    {
        // Overwrites the stored value; it does not fold the new value into the existing average.
        m_lAveragePreparationTime = lAveragePreparationTime;
    }

    //-------------------------------------------------------------------------
    public void setProductId(String sProductId)
    {
        m_sProductId = sProductId;
    }

    //-------------------------------------------------------------------------
    public void setPurchasedCnt(long lPurchasedCnt)
    {
        m_lPurchasedCnt = lPurchasedCnt;
    }

    //-------------------------------------------------------------------------
    public void setSiteId(String sSiteId)
    {
        m_sSiteId = sSiteId;
    }


}
