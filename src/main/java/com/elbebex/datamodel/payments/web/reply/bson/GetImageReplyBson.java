package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.payments.web.reply.GetImageReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Serializer for GetImageReply, which holds the image type, the owner id and the raw image bytes.
 */
public class GetImageReplyBson implements ICustomBsonSerializer {
	@Override
	public GetImageReply fromDocument(bc document) {
		return new GetImageReply(BsonUtils.<ImageType>getEnum(document, "type", ImageType.class),
								 BsonUtils.getString(document, "owner_id"),
								 BsonUtils.getByteArray(document, "data"));
	}

	@Override
	public Class getSupportedClass() {
		return GetImageReply.class;
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument(((GetImageReply) obj));
	}

	public bc toDocument(GetImageReply reply) {
		bc doc = new bc("type", NullSafeUtils.toEnumName(reply.getImageType()))
				.a("owner_id", reply.getOwnerId());
		// data is written only when it is present, so a null array leaves the key out of the
		// output entirely.
		if(reply.getData() != null) {
			doc.b("data", reply.getData());
		}
		return doc;
	}
}
