/*
 * Converts a GetStripeCredentialsRequest to a BSON Document holding the org ID and the charge
 * environment, and back. The charge environment is not stored as the enum object but as the string
 * from NullSafeUtils.toEnumName.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.web.request.GetStripeCredentialsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class GetStripeCredentialsRequestBson implements ICustomBsonSerializer<GetStripeCredentialsRequest> {
  @Override public Document toDocument(GetStripeCredentialsRequest request) {
    return new Document("org_id", request.getOrgId())
        .append(
            "charge_environment", NullSafeUtils.toEnumName(request.getChargeEnvironment())
        );
  }

  @Override public GetStripeCredentialsRequest fromDocument(Document document) {
    // The values are passed by position, org ID then charge environment.
    return new GetStripeCredentialsRequest(
        BsonUtils.getString(document, "org_id"),
        NullSafeUtils.toEnum(
            ChargeEnvironment.class, BsonUtils.getString(document, "charge_environment")
        )
    );
  }

  @Override public Class getSupportedClass() {
    return GetStripeCredentialsRequest.class;
  }
}
