package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.web.request.VerifyCustomerAliasRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Reads and writes a VerifyCustomerAliasRequest under the keys customer_id, verify_code and
 * alias_type.
 */
public class VerifyCustomerAliasRequestBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return VerifyCustomerAliasRequest.class; }


   @Override
   public Document toDocument(Object objIn) {
      return toDocument((VerifyCustomerAliasRequest)objIn);
   }
   public Document toDocument(VerifyCustomerAliasRequest objIn) {
      // The alias type is stored by enum name, so renaming a CustomerAliasType constant breaks
      // documents already written.
      return new Document("customer_id",objIn.getCustomerId())
            .append("verify_code",objIn.getVerifyCode())
            .append("alias_type",NullSafeUtils.toEnumName(objIn.getAliasType()));
   }

   @Override
   public VerifyCustomerAliasRequest fromDocument(Document docIn) {
      return new VerifyCustomerAliasRequest(BsonUtils.getString(docIn,"customer_id"),BsonUtils.getString(docIn,"verify_code"),(CustomerAlias.CustomerAliasType)BsonUtils.getEnum(docIn,"alias_type", CustomerAlias.CustomerAliasType.class));
   }
}
