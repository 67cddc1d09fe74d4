/*
 * Converts Customer to and from a BSON Document. Its own fields are written under snake_case keys,
 * and the inherited address fields are handed to AddressBson on the same document. Email is
 * lower-cased in both directions. Dates are stored as longs and gender as an enum name, which
 * fromDocument turns back with getDate and getEnum.
 */
package com.elbebex.datamodel.payments.customer.bson;

import org.bson.Document;

import com.elbebex.datamodel.bson.AddressBson;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class CustomerBson implements ICustomBsonSerializer {
  @Override
  public Customer fromDocument(final Document object) {
    final Customer customer = new Customer();
    customer.setId(BsonUtils.getId(object));
    customer.setThirdPartyId(BsonUtils.getString(object, "third_party_id"));
    // Lower-casing on read as well as on write means a value stored as "AbC" loads as "abc". Email
    // values held in memory are therefore in a single case.
    customer.setEmail(NullSafeUtils.makeNotNull(BsonUtils.getString(object, "email")).toLowerCase());
    customer.setPassword(BsonUtils.getString(object, "password"));
    customer.setDOB(BsonUtils.getDate(object, "dob"));
    customer.setFirstName(BsonUtils.getString(object, "name_first"));
    customer.setLastName(BsonUtils.getString(object, "name_last"));
    customer.setGender((Customer.Gender) BsonUtils.getEnum(object, "gender", Customer.Gender.class));
    customer.setActive(BsonUtils.getBoolean(object, "active"));
    customer.setCreateTime(BsonUtils.getDate(object, "create_time"));
    // Get the address info
    com.elbebex.datamodel.bson.AddressBson.populateAddress(customer, object);
    return customer;
  }

  @Override
  public Class getSupportedClass() {
    return Customer.class;
  }

  public Document toDocument(final Customer customer) {
    final Document object = new Document("_id", customer.getId());
    object.put("third_party_id", customer.getThirdPartyId());
    object.put("email", NullSafeUtils.makeNotNull(customer.getEmail()).toLowerCase());
    object.put("password", customer.getPassword());
    object.put("dob", BsonUtils.toLong(customer.getDOB()));
    object.put("name_first", customer.getFirstName());
    object.put("name_last", customer.getLastName());
    // getGender never returns null, so an unset gender is written as the name of UNKNOWN rather
    // than left empty.
    object.put("gender", NullSafeUtils.toEnumName(customer.getGender()));
    object.put("active", customer.isActive());
    object.put("create_time", BsonUtils.toLong(customer.getCreateTime()));
    // Mirrors populateAddress in fromDocument: the address fields are added to this same document
    // after the customer keys.
    AddressBson.populateBSONObject(object, customer);
    return object;
  }

  @Override
  public Document toDocument(final Object object) {
    return toDocument((Customer) object);
  }
}
