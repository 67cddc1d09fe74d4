package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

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
	public bc toDocument(Object obj) {
		return toDocument((GetImageRequest)obj);
	}
	
	@Override
	public GetImageRequest fromDocument(bc doc) {
		return new GetImageRequest(BsonUtils.getEnum(doc, "type", ImageType.class),
				BsonUtils.getString(doc, "owner_id"));
	}

	public bc toDocument(GetImageRequest rho) {
		// owner_id must keep the same key as in fromDocument.
		return new bc("type", NullSafeUtils.toEnumName(rho.getImageType())).a("owner_id", 
				rho.getOwnerId());
	}
}
