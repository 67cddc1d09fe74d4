package com.elbebex.datamodel.payments.customer.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Dates are written through BsonUtils.toLong and read with getDate. Each pair must stay matched
 * for stored dates to round-trip.
 */
public class CustomerAliasBson implements ICustomBsonSerializer {
  @Override
  public CustomerAlias fromDocument(final bc object) {
    final CustomerAlias alias = new CustomerAlias();
    alias.setId(BsonUtils.getId(object));
    alias.setCustomerId(BsonUtils.getString(object, "customer_id"));
    alias.setAliasType((CustomerAlias.CustomerAliasType) BsonUtils.getEnum(object, "alias_type", CustomerAlias.CustomerAliasType.class));
    // The alias text lives under "alias_id", while the record's own id is "_id".
    alias.setAlias(BsonUtils.getString(object, "alias_id"));
    alias.setVerified(BsonUtils.getBoolean(object, "verified"));
    alias.setCreatedDate(BsonUtils.getDate(object, "created_dt"));
    return alias;
  }

  @Override
  public Class getSupportedClass() {
    return CustomerAlias.class;
  }

  public bc toDocument(final CustomerAlias alias) {
    final bc object = new bc();
    object.b("_id", alias.getId());
    object.b("customer_id", alias.getCustomerId());
    // Writes the enum by name, so renaming a CustomerAliasType constant leaves older documents
    // holding a name it no longer has.
    object.b("alias_type", NullSafeUtils.toEnumName(alias.getAliasType()));
    object.b("alias_id", alias.getAlias());
    object.b("verified", alias.isVerified());
    object.b("created_dt", BsonUtils.toLong(alias.getCreatedDate()));
    return object;
  }

  @Override
  public bc toDocument(final Object object) {
    return toDocument((CustomerAlias) object);
  }
}
