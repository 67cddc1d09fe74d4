package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.payments.web.request.GetImageRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class GetImageRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetImageRequest.class;
	}
	
	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetImageRequest)obj);
	}
	
	@Override
	public GetImageRequest fromDocument(Document doc) {
		// The enum comes first, then the owner id, in constructor order.
		return new GetImageRequest(BsonUtils.getEnum(doc, "type", ImageType.class),
				BsonUtils.getString(doc, "owner_id"));
	}

	public Document toDocument(GetImageRequest rho) {
		return new Document("type", NullSafeUtils.toEnumName(rho.getImageType())).append("owner_id", 
				rho.getOwnerId());
	}
}
