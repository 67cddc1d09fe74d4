/*
 * Maps a GetImageReply to and from a BSON document. The image type is stored by enum name, the
 * owner id as a string, and the raw image bytes under "data".
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.payments.web.reply.GetImageReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class GetImageReplyBson implements ICustomBsonSerializer {
	@Override
	public GetImageReply fromDocument(Document document) {
		return new GetImageReply(BsonUtils.<ImageType>getEnum(document, "type", ImageType.class),
								 BsonUtils.getString(document, "owner_id"),
								 BsonUtils.getByteArray(document, "data"));
	}

	@Override
	public Class getSupportedClass() {
		return GetImageReply.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetImageReply) obj));
	}

	public Document toDocument(GetImageReply reply) {
		// The enum goes out as its name through NullSafeUtils.toEnumName. It comes back through
		// BsonUtils.getEnum with ImageType.class.
		Document doc = new Document("type", NullSafeUtils.toEnumName(reply.getImageType()))
				.append("owner_id", reply.getOwnerId());
		// When the reply carries no bytes, the data field is left out entirely instead of being
		// written as null.
		if(reply.getData() != null) {
			doc.put("data", reply.getData());
		}
		return doc;
	}
}
