/*
 * Converts an AssignMenuRequest to and from a BSON Document with menu_id, owner_id and admin_id as
 * strings and type as an enum name.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.menu.MenuAssignmentType;
import com.elbebex.datamodel.payments.web.request.AssignMenuRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class AssignMenuRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return AssignMenuRequest.class;
	}
	
	public AssignMenuRequest fromDocument(Document document) {
		MenuAssignmentType type = (MenuAssignmentType) NullSafeUtils.toEnum(MenuAssignmentType.class, BsonUtils.getString(document, "type"));
		// Three of the four constructor values are Strings. Swapping two keys or two arguments
		// here would still compile but would silently mix up the ids.
		return new AssignMenuRequest(
			/* menuId  */ BsonUtils.getString(document, "menu_id"),
			/* ownerId */ BsonUtils.getString(document, "owner_id"),
			/* type    */ type,
			/* adminId */ BsonUtils.getString(document, "admin_id")
		);
	}
	
	public Document toDocument(AssignMenuRequest request) {
		Document result = new Document();
		
		result.put("menu_id", request.getMenuId());
		result.put("owner_id", request.getOwnerId());
		result.put("type", NullSafeUtils.toEnumName(request.getType()));
		result.put("admin_id", request.getAdminId());
		
		return result;
	}
	
	@Override public Document toDocument(Object o) { return toDocument((AssignMenuRequest) o); }

}
