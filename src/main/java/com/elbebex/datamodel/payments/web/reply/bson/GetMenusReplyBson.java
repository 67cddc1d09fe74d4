/*
 * Maps a GetMenusReply to and from a BSON document with a "menus" array of Menu sub-documents and
 * an "active_menu_id" string.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.menu.Menu;
import com.elbebex.datamodel.payments.web.reply.GetMenusReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetMenusReplyBson implements ICustomBsonSerializer {
	@Override
	public GetMenusReply fromDocument(Document document) {
		return new GetMenusReply(BsonUtils.<Menu>getList(document, "menus", Menu.class), 
								 BsonUtils.getString(document, "active_menu_id"));
	}
	@Override
	public Class getSupportedClass() {
		return GetMenusReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetMenusReply) obj));
	}


	/**
	 * The active menu id is written as a plain value beside the list, and fromDocument reads it
	 * back with getString.
	 */
	public Document toDocument(GetMenusReply menuReply) {
		return new Document("menus", BsonUtils.toDocumentList(menuReply.getMenus()))
				.append("active_menu_id", menuReply.getActiveMenuId());
	}

}
