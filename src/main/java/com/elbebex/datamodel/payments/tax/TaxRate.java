/*
 * Tax rate whose percentage is a decimal string read as a fraction, so "0.08" means eight percent.
 * calculateTax and removeTax take amounts in hundredths and round with the rate's own rounding
 * mode. The static totals merge several rates into one. Equality uses only the id, while ordering
 * falls back to percentages when an id is missing.
 */
package com.elbebex.datamodel.payments.tax;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Collection;

public class TaxRate implements Comparable<TaxRate> {

    private RoundingMode m_roundingMode;
    private String m_sId;
    private String m_sName;
    private String m_sPercentage;
    private String m_sTaxOrgId;

    public TaxRate() {
    }

    public TaxRate(String sName, String sPercentage, RoundingMode roundingMode) {
        m_sName = sName;
        m_sPercentage = sPercentage;
        m_roundingMode = roundingMode;
    }

    /**
     * toPlainString keeps the stored string free of exponent form, so 1E-2 is stored as "0.01".
     */
    public TaxRate(BigDecimal percentage, RoundingMode roundingMode) {
        m_sName = "Total Tax";
        m_sPercentage = percentage.toPlainString();
        m_roundingMode = roundingMode;
    }

    /**
     * A null collection throws NullPointerException from toArray, unlike totalRate, which returns
     * null.
     */
    public static BigDecimal totalPercentage(Collection<TaxRate> collTaxRates) {
        return totalPercentage(collTaxRates.toArray(new TaxRate[collTaxRates.size()]));
    }

    /**
     * Sums the parsed percentage strings, so 0.05 and 0.03 give 0.08; when CollectionUtils.isEmpty
     * reports the array empty, the sum stays zero.
     */
    public static BigDecimal totalPercentage(TaxRate... aTaxRates) {
        BigDecimal percentage = new BigDecimal(0);

        if (!CollectionUtils.isEmpty(aTaxRates)) {
            for (TaxRate taxRate : aTaxRates) {
                percentage = percentage.add(new BigDecimal(taxRate.getPercentage()));
            }
        }

        return percentage;
    }

    public static TaxRate totalRate(Collection<TaxRate> collTaxRates) {
        if (collTaxRates == null) {
            return null;
        }

        return totalRate(collTaxRates.toArray(new TaxRate[collTaxRates.size()]));
    }

    /**
     * Only the first rate's rounding mode is kept. With no rates the result is CEILING at zero
     * percent, and no id or tax org is set.
     */
    public static TaxRate totalRate(TaxRate... aTaxRates) {
        RoundingMode mode;

        if (CollectionUtils.isEmpty(aTaxRates)) {
            mode = RoundingMode.CEILING;
        } else {
            mode = aTaxRates[0].getRoundingMode();
        }

        return new TaxRate(
                "Total Rate",
                totalPercentage(aTaxRates).toPlainString(),
                mode
        );
    }

    /**
     * Treats totalAmount as hundredths: 1999 becomes 19.99, times 0.08 is 1.5992, CEILING rounds
     * it to 1.60, and multiplying by 100 returns 160.
     */
    public long calculateTax(long totalAmount) {
        BigDecimal bdAmount = new BigDecimal(BigInteger.valueOf(totalAmount), 2);
        BigDecimal bdPercentage = new BigDecimal(m_sPercentage);
        BigDecimal answer = bdAmount.multiply(bdPercentage).setScale(2, m_roundingMode);
        return answer.multiply(new BigDecimal("100")).longValue();
    }

    /**
     * A null argument sorts first. Ids decide only when both are non-empty; otherwise
     * NullSafeUtils.compare decides on the percentage strings, so ordering can disagree with
     * equals.
     */
    @Override
    public int compareTo(TaxRate tr2) {
        int iOut;

        if (tr2 == null) {
            iOut = 1;
        } else if (NullSafeUtils.isNotEmpty(getId()) && NullSafeUtils.isNotEmpty(tr2.getId())) {
            iOut = getId().compareTo(tr2.getId());
        } else {
            iOut = NullSafeUtils.compare(getPercentage(), tr2.getPercentage());
        }

        return iOut;
    }

    @Override
    public boolean equals(Object obj) {
        boolean bOut = false;

        if (obj instanceof TaxRate) {
            bOut = NullSafeUtils.isEqual(getId(), ((TaxRate) obj).getId());
        }

        return bOut;
    }

    /**
     * Matches equals by hashing only the id, with 0 for a null id.
     */
    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }

    public String getId() {
        return m_sId;
    }

    public void setId(String sId) {
        m_sId = sId;
    }

    public String getName() {
        return m_sName;
    }

    public void setName(String sName) {
        m_sName = sName;
    }

    public String getPercentage() {
        return m_sPercentage;
    }

    public void setPercentage(String sPercentage) {
        m_sPercentage = sPercentage;
    }

    public RoundingMode getRoundingMode() {
        return m_roundingMode;
    }

    public void setRoundingMode(RoundingMode rm) {
        m_roundingMode = rm;
    }

    public String getTaxOrgId() {
        return m_sTaxOrgId;
    }

    public void setTaxOrgId(String sOrgId) {
        m_sTaxOrgId = sOrgId;
    }

    /**
     * Divides a tax-inclusive amount by one plus the rate. The quotient keeps the amount's scale
     * of 2, so 1999 at 0.08 gives 19.99 / 1.08, which CEILING makes 18.51, returned as 1851.
     */
    public long removeTax(long totalAmount) {
        BigDecimal bdAmount = new BigDecimal(BigInteger.valueOf(totalAmount), 2);
        BigDecimal bdPercentage = new BigDecimal(m_sPercentage);
        BigDecimal divisor = bdPercentage.add(new BigDecimal(1));
        BigDecimal answer = bdAmount.divide(divisor.setScale(100), m_roundingMode).setScale(2, m_roundingMode);
        return answer.multiply(new BigDecimal("100")).longValue();
    }
}
