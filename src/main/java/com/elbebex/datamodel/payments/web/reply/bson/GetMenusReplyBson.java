package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.menu.Menu;
import com.elbebex.datamodel.payments.web.reply.GetMenusReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetMenusReply. It holds the menu list under "menus" and the active menu's id as a
 * plain string under "active_menu_id".
 */
public class GetMenusReplyBson implements ICustomBsonSerializer {
	@Override
	public GetMenusReply fromDocument(bc document) {
		return new GetMenusReply(BsonUtils.<Menu>getList(document, "menus", Menu.class), 
								 BsonUtils.getString(document, "active_menu_id"));
	}
	@Override
	public Class getSupportedClass() {
		return GetMenusReply.class;
	}
	@Override
	public bc toDocument(Object obj) {
		return toDocument(((GetMenusReply) obj));
	}


	public bc toDocument(GetMenusReply menuReply) {
		// Both keys here must match those read in fromDocument.
		return new bc("menus", BsonUtils.toDocumentList(menuReply.getMenus()))
				.a("active_menu_id", menuReply.getActiveMenuId());
	}

}
