/*
 * Converts CustomerAlias to and from a BSON Document keyed by the alias's own id under "_id". The
 * alias type is stored as its enum name and the creation date as a long. fromDocument reverses
 * each of these with BsonUtils.getEnum and BsonUtils.getDate.
 */
package com.elbebex.datamodel.payments.customer.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class CustomerAliasBson implements ICustomBsonSerializer {
  @Override
  public CustomerAlias fromDocument(final Document object) {
    final CustomerAlias alias = new CustomerAlias();
    alias.setId(BsonUtils.getId(object));
    alias.setCustomerId(BsonUtils.getString(object, "customer_id"));
    alias.setAliasType((CustomerAlias.CustomerAliasType) BsonUtils.getEnum(object, "alias_type", CustomerAlias.CustomerAliasType.class));
    alias.setAlias(BsonUtils.getString(object, "alias_id"));
    alias.setVerified(BsonUtils.getBoolean(object, "verified"));
    alias.setCreatedDate(BsonUtils.getDate(object, "created_dt"));
    return alias;
  }

  @Override
  public Class getSupportedClass() {
    return CustomerAlias.class;
  }

  public Document toDocument(final CustomerAlias alias) {
    final Document object = new Document();
    object.put("_id", alias.getId());
    object.put("customer_id", alias.getCustomerId());
    // The enum is stored by name, and getEnum in fromDocument needs the CustomerAliasType class to
    // turn that name back into a constant.
    object.put("alias_type", NullSafeUtils.toEnumName(alias.getAliasType()));
    object.put("alias_id", alias.getAlias());
    object.put("verified", alias.isVerified());
    // The Date is converted with BsonUtils.toLong, and fromDocument reads the same key back with
    // getDate.
    object.put("created_dt", BsonUtils.toLong(alias.getCreatedDate()));
    return object;
  }

  @Override
  public Document toDocument(final Object object) {
    return toDocument((CustomerAlias) object);
  }
}
