/*
 * Converts a DeleteLocationsRequest to and from a BSON Document whose single key, location_ids,
 * holds a list of string ids.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import java.util.List;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.DeleteLocationsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

public class DeleteLocationsRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return DeleteLocationsRequest.class;
	}
	
	public DeleteLocationsRequest fromDocument(Document document) {
		List<String> locationIds = BsonUtils.getList(document, "location_ids", String.class);
		return new DeleteLocationsRequest(locationIds);
	}
	
	public Document toDocument(DeleteLocationsRequest request) {
		// The id list passes through CollectionUtils.copy before it is stored under location_ids.
		return new Document("location_ids", CollectionUtils.copy(request.getLocationIds()));
	}
	
	@Override public Document toDocument(Object o) { return toDocument((DeleteLocationsRequest) o); }
	
}
