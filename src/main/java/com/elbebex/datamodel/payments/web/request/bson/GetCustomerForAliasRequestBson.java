package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerAlias.CustomerAliasType;
import com.elbebex.datamodel.payments.web.request.GetCustomerForAliasRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class GetCustomerForAliasRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetCustomerForAliasRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetCustomerForAliasRequest)obj);
	}

	@Override
	public GetCustomerForAliasRequest fromDocument(Document doc) {
		// The alias string comes first, then the alias type, matching constructor order.
		return new GetCustomerForAliasRequest(BsonUtils.getString(doc, "alias"),
				BsonUtils.getEnum(doc, "alias_type", CustomerAliasType.class));
	}
	
	public Document toDocument(GetCustomerForAliasRequest rho) {
		return new Document("alias", rho.getAlias()).append("alias_type", 
				NullSafeUtils.toEnumName(rho.getAliasType()));
	}
}
