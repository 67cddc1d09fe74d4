package com.elbebex.datamodel.payments.credentials.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.credentials.SiteCredentials;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Stores SiteCredentials keyed by its id under "_id". The password is written and read as a byte
 * array, unlike the string password in Customer.
 */
public class SiteCredentialsBson implements ICustomBsonSerializer {
  @Override
  public SiteCredentials fromDocument(final bc object) {
    final SiteCredentials credentials = new SiteCredentials();
    credentials.setId(BsonUtils.getId(object));
    credentials.setOrgId(BsonUtils.getString(object, "org_id"));
    credentials.setSiteId(BsonUtils.getString(object, "site_id"));
    credentials.setUsername(BsonUtils.getString(object, "username"));
    credentials.setPassword(BsonUtils.getByteArray(object, "password"));
    return credentials;
  }

  @Override
  public Class getSupportedClass() {
    return SiteCredentials.class;
  }

  public bc toDocument(final SiteCredentials credentials) {
    final bc object = new bc("_id", credentials.getId());
    object.b("org_id", credentials.getOrgId());
    object.b("site_id", credentials.getSiteId());
    object.b("username", credentials.getUsername());
    object.b("password", credentials.getPassword());
    return object;
  }

  /**
   * Casts without checking, so passing anything but SiteCredentials throws ClassCastException.
   */
  @Override
  public bc toDocument(final Object object) {
    return toDocument((SiteCredentials) object);
  }
}
