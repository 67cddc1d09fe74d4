package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.SalesTermination;
import com.elbebex.datamodel.payments.web.request.DeleteSalesTerminationRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for DeleteSalesTerminationRequest with the keys sales_termination and admin_id.
 */
public class DeleteSalesTerminationRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return DeleteSalesTerminationRequest.class;
	}
	
	public DeleteSalesTerminationRequest fromDocument(bc document) {
		// sales_termination is a nested SalesTermination document written through BsonSerializer.
		// It must be read back with that class.
		return new DeleteSalesTerminationRequest(
			BsonUtils.getDocument(document, "sales_termination", SalesTermination.class),
			BsonUtils.getString(document, "admin_id")
		);
	}
	
	public bc toDocument(DeleteSalesTerminationRequest request) {
		return new bc("sales_termination", BsonSerializer.toDocument(request.getSalesTermination()))
			.a("admin_id", request.getAdminId());
	}
	
	@Override public bc toDocument(Object o) { return toDocument((DeleteSalesTerminationRequest) o); }

}
