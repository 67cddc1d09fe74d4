/*
 * Converts a DeleteSalesTerminationRequest to and from a BSON Document holding a nested
 * sales_termination document and an admin_id string.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.SalesTermination;
import com.elbebex.datamodel.payments.web.request.DeleteSalesTerminationRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class DeleteSalesTerminationRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return DeleteSalesTerminationRequest.class;
	}
	
	public DeleteSalesTerminationRequest fromDocument(Document document) {
		return new DeleteSalesTerminationRequest(
			BsonUtils.getDocument(document, "sales_termination", SalesTermination.class),
			BsonUtils.getString(document, "admin_id")
		);
	}
	
	public Document toDocument(DeleteSalesTerminationRequest request) {
		// The chain starts with the nested document, then appends admin_id to the same Document.
		return new Document("sales_termination", BsonSerializer.toDocument(request.getSalesTermination()))
			.append("admin_id", request.getAdminId());
	}
	
	@Override public Document toDocument(Object o) { return toDocument((DeleteSalesTerminationRequest) o); }

}
