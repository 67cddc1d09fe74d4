/*
 * Mutable holder for a card number and its expiry month and year, with no validation. Until they
 * are set, the number is null and both expiry fields are 0.
 */
package com.elbebex.creditcard;

public class CreditCard
{

    public CreditCard()
    {
    }

    public int getExpireMonth()
    {
        return m_iExpireMonth;
    }

    public int getExpireYear()
    {
        return m_iExpireYear;
    }

    public String getNumber()
    {
        return m_sNumber;
    }

    public void setExpireMonth(int i)
    {
        m_iExpireMonth = i;
    }

    public void setExpireYear(int i)
    {
        m_iExpireYear = i;
    }

    public void setNumber(String s)
    {
        m_sNumber = s;
    }

    private int m_iExpireMonth;
    private int m_iExpireYear;
    private String m_sNumber;
}
