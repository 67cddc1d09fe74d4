package com.elbebex.datamodel.payments.menu.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.menu.Menu;
import com.elbebex.datamodel.payments.product.AvailableProduct;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class MenuBson implements ICustomBsonSerializer {
   public Class getSupportedClass() {
      return Menu.class;
   }

   public bc toDocument(Object doObject) {
      return toDocument((Menu) doObject);
   }

   public Menu fromDocument(bc document) {
      return new Menu(BsonUtils.getId(document),
                      BsonUtils.getString(document, "org_id"),
                      BsonUtils.getString(document, "name"),
                      BsonUtils.getList(document, "products",
                                        AvailableProduct.class));
   }

   public bc toDocument(Menu menu) {
      bc document;

      // The id is stored under _id, which getId reads back in fromDocument.
      document = new bc("_id", menu.getId());
      document.b("org_id", menu.getOrgId());
      document.b("name", menu.getName());
      document.b("products", BsonUtils.toDocumentList(menu.getProducts()));
      return document;
   }
}
