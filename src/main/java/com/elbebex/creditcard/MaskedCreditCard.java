package com.elbebex.creditcard;

import org.apache.commons.lang.StringUtils;

import com.elbebex.util.NullSafeUtils;

public class MaskedCreditCard
{
   
   private String m_sId;
   private CardType m_type;
   private String m_sMaskedNumber;
   
   public MaskedCreditCard()
   {
      
   }
   
   public MaskedCreditCard(String sId, String sNumber)
   {
      m_sId = sId;
      // Keeps the last four characters. For a 16-digit number this is StringUtils.repeat("*", 12) plus the last
      // 4 digits. A number shorter than four characters throws, as does a null one.
      m_sMaskedNumber = StringUtils.repeat("*", sNumber.length() - 4) + sNumber.substring(sNumber.length() - 4);
      // The type is detected from the full number because the masked form no longer matches any
      // pattern.
      m_type = CardType.detect(sNumber);
   }
   
   
   
   public CardType getCardType()
   {
      return m_type;
   }

   public String getId()
   {
      return m_sId;
   }

   public String getMaskedNumber()
   {
      return m_sMaskedNumber;
   }
   
   public String getShortMaskedNumber()
   {
      // Removes every run of '*', so "************1111" gives "1111".
      return NullSafeUtils.makeNotNull(m_sMaskedNumber).replaceAll("\\*+", "");
   }
   
   public void setCardType(CardType type)
   {
      m_type = type;
   }
   
   public void setId(String sId)
   {
      m_sId = sId;
   }

   public void setMaskedNumber(String sMaskedNumber)
   {
      m_sMaskedNumber = sMaskedNumber;
   }
   
   
}
