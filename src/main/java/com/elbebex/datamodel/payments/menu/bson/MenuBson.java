/*
 * Maps Menu objects to and from BSON documents with _id, org_id, name and products fields.
 * Products are turned into a document list on write and into AvailableProduct items on read.
 */
package com.elbebex.datamodel.payments.menu.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.menu.Menu;
import com.elbebex.datamodel.payments.product.AvailableProduct;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class MenuBson implements ICustomBsonSerializer {
   public Class getSupportedClass() {
      return Menu.class;
   }

   public Document toDocument(Object doObject) {
      return toDocument((Menu) doObject);
   }

   /**
    * Uses the four-argument constructor so that the id read from _id is kept on the menu.
    */
   public Menu fromDocument(Document document) {
      return new Menu(BsonUtils.getId(document),
                      BsonUtils.getString(document, "org_id"),
                      BsonUtils.getString(document, "name"),
                      BsonUtils.getList(document, "products",
                                        AvailableProduct.class));
   }

   public Document toDocument(Menu menu) {
      Document document;

      document = new Document("_id", menu.getId());
      document.put("org_id", menu.getOrgId());
      document.put("name", menu.getName());
      document.put("products", BsonUtils.toDocumentList(menu.getProducts()));
      return document;
   }
}
