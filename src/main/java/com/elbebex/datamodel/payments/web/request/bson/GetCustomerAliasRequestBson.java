package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerAlias.CustomerAliasType;
import com.elbebex.datamodel.payments.web.request.GetCustomerAliasRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class GetCustomerAliasRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetCustomerAliasRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetCustomerAliasRequest)obj);
	}
	
	@Override
	public GetCustomerAliasRequest fromDocument(Document doc) {
		// Customer id comes first, then the alias type, in constructor order.
		return new GetCustomerAliasRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getEnum(doc, "alias_type", CustomerAliasType.class));
	}

	public Document toDocument(GetCustomerAliasRequest rho) {
		return new Document("customer_id", rho.getCustomerId()).append("alias_type",
				NullSafeUtils.toEnumName(rho.getAliasType()));
	}
}
