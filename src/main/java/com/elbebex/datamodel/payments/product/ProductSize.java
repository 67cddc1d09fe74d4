/*
 * Describes one size of a product: a name, a price, a quantity and a quantity weight. assign
 * copies all four values from another size through the setters, and duplicate builds a fresh
 * instance and fills it through assign. Every constructor starts the weight at 1, so an instance
 * that is never given a weight still has a non-zero multiplier-like value rather than the int
 * default of 0.
 */
package com.elbebex.datamodel.payments.product;

import com.elbebex.util.IDuplicate;

//-----------------------------------------------------------------------------
public class ProductSize
    implements IDuplicate
{
    private String m_sName;
    private long m_lPrice;
    private int m_iQuantity;
    private int m_iQuantityWeight;

    //-------------------------------------------------------------------------
    public ProductSize()
    {
        // Without this line the weight would be 0, which is the Java default. The other fields
        // keep their defaults: a null name, and zero for both the price and the quantity.
        m_iQuantityWeight = 1;
    }

    //-------------------------------------------------------------------------
    public ProductSize(String sName, long lPrice)
    {
        m_iQuantityWeight = 1;
        m_sName = sName;
        m_lPrice = lPrice;
        m_iQuantity = 0;
    }

    //-------------------------------------------------------------------------
    public void assign(ProductSize that)
    {
        // Copies field by field through the setters, so any logic later added to a setter also
        // runs here. The name String reference is shared with the source, which is harmless
        // because Strings are immutable.
        setName(that.getName());
        setPrice(that.getPrice());
        setQuantity(that.getQuantity());
        setQuantityWeight(that.getQuantityWeight());
    }

    //-------------------------------------------------------------------------
    @Override
    public ProductSize duplicate()
    {
        // The no-arg constructor sets the weight to 1, but assign then overwrites it at once. The
        // copy therefore carries the source's weight even when that weight is 0.
        ProductSize copy = new ProductSize();

        copy.assign(this);

        return copy;
    }

    //-------------------------------------------------------------------------
    public String getName()
    {
        return m_sName;
    }

    //-------------------------------------------------------------------------
    public long getPrice()
    {
        return m_lPrice;
    }

    //-------------------------------------------------------------------------
    public int getQuantity()
    {
        return m_iQuantity;
    }

    //-------------------------------------------------------------------------
    public int getQuantityWeight()
    {
        return m_iQuantityWeight;
    }

    //-------------------------------------------------------------------------
    public void setName(String sName)
    {
        m_sName = sName;
    }

    //-------------------------------------------------------------------------
    public void setPrice(long lPrice)
    {
        m_lPrice = lPrice;
    }

    //-------------------------------------------------------------------------
    public void setQuantity(int iQuantity)
    {
        m_iQuantity = iQuantity;
    }

    //-------------------------------------------------------------------------
    public void setQuantityWeight(int iQuantityWeight)
    {
        m_iQuantityWeight = iQuantityWeight;
    }


}
