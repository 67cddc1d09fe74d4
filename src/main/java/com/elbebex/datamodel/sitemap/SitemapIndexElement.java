package com.elbebex.datamodel.sitemap;

import java.util.Date;

public class SitemapIndexElement {

   /**
    * Both fields are set only in the constructor. The Date is kept as passed in, without a copy.
    */
   private final String m_sLocation;
   private final Date m_dtLastModified;


   /**
    * Create a SitemapIndexElement with the location and last modified date of a sitemap file;
    *
    * @param sLocation       fully-qualified location of sitemap file;
    * @param dtLastModified  modification date of the sitemap file;
    */
   public SitemapIndexElement(String sLocation, Date dtLastModified) {
      m_sLocation = sLocation;
      m_dtLastModified = dtLastModified;
   }



   public Date getLastModified() {
      return m_dtLastModified;
   }
   public String getLocation() {
      return m_sLocation;
   }
}
