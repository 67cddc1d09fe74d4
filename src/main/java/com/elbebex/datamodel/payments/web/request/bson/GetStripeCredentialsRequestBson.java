package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.web.request.GetStripeCredentialsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class GetStripeCredentialsRequestBson implements ICustomBsonSerializer<GetStripeCredentialsRequest> {
  @Override public bc toDocument(GetStripeCredentialsRequest request) {
    return new bc("org_id", request.getOrgId())
        .a(
            "charge_environment", NullSafeUtils.toEnumName(request.getChargeEnvironment())
        );
  }

  /**
   * "charge_environment" is read as a string and turned into a ChargeEnvironment by
   * NullSafeUtils.toEnum, so the written text must match one of that enum's constants.
   */
  @Override public GetStripeCredentialsRequest fromDocument(bc document) {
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
