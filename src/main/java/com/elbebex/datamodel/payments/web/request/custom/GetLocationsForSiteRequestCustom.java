/*
 * Serializes a GetLocationsForSiteRequest to a byte array holding only its site id, written with
 * the inherited writeString. fromByteArray reads it back with readString, starting at the given
 * offset.
 */
package com.elbebex.datamodel.payments.web.request.custom;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.datamodel.payments.web.request.GetLocationsForSiteRequest;
import com.elbebex.serialization.AbstractCustomSerializer;

import java.io.ByteArrayOutputStream;

public class GetLocationsForSiteRequestCustom extends AbstractCustomSerializer {

   @Override
   public Class getSupportedClass() { return GetLocationsForSiteRequest.class; }


   @Override
   public byte[] toByteArray(Object objIn) {
      return toByteArray((GetLocationsForSiteRequest)objIn);
   }
   public byte[] toByteArray(GetLocationsForSiteRequest obj) {
      byte[] data = new byte[0];

      // A null request yields an empty array instead of throwing.
      if(obj == null) return data;

      try {
         ByteArrayOutputStream userInfoBOS = new ByteArrayOutputStream();
         writeString(userInfoBOS,obj.getSiteId());

         data = userInfoBOS.toByteArray();

      } catch(Exception ex) {
         // A write failure is only printed, so the caller gets the empty array set above.
         ex.printStackTrace();
      }

      return data;
   }

   @Override
   public GetLocationsForSiteRequest fromByteArray(final byte[] data, int offset, int length) {
      // The mutable cursor lets readString move past what it consumed; the length argument is not
      // read here.
      final MutableInt cur = new MutableInt(offset);

      GetLocationsForSiteRequest obj = new GetLocationsForSiteRequest(readString(data, cur));

      return obj;
   }
}
