/*
 * Holds one chosen ProductSize together with a quantity that starts at zero. The size is fixed
 * when the object is built, while the quantity can be changed any number of times through
 * setQuantity.
 */
package com.elbebex.datamodel.payments.product;

//-----------------------------------------------------------------------------
public class ProductSelection
{
    private final ProductSize m_size;
    /**
     * Not range-checked: zero, negative or very large counts are kept exactly as given.
     */
    private int m_iQuantity;

    //-------------------------------------------------------------------------
    public ProductSelection(ProductSize size)
    {
        m_size = size;
        m_iQuantity = 0;
    }

    //-------------------------------------------------------------------------
    public int getQuantity()
    {
        return m_iQuantity;
    }

    //-------------------------------------------------------------------------
    public ProductSize getSize()
    {
        return m_size;
    }

    //-------------------------------------------------------------------------
    public void setQuantity(int iQuantity)
    {
        m_iQuantity = iQuantity;
    }


}
