package com.elbebex.datamodel.payments.credentials.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.credentials.SiteCredentials;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SiteCredentialsBson implements ICustomBsonSerializer {
  @Override
  public SiteCredentials fromDocument(final Document object) {
    final SiteCredentials credentials = new SiteCredentials();
    credentials.setId(BsonUtils.getId(object));
    credentials.setOrgId(BsonUtils.getString(object, "org_id"));
    credentials.setSiteId(BsonUtils.getString(object, "site_id"));
    credentials.setUsername(BsonUtils.getString(object, "username"));
    // The password is read as a byte array and written back as whatever getPassword returns, with
    // no conversion in either direction.
    credentials.setPassword(BsonUtils.getByteArray(object, "password"));
    return credentials;
  }

  @Override
  public Class getSupportedClass() {
    return SiteCredentials.class;
  }

  public Document toDocument(final SiteCredentials credentials) {
    final Document object = new Document("_id", credentials.getId());
    object.put("org_id", credentials.getOrgId());
    object.put("site_id", credentials.getSiteId());
    object.put("username", credentials.getUsername());
    object.put("password", credentials.getPassword());
    return object;
  }

  @Override
  public Document toDocument(final Object object) {
    // The untyped overload casts without a check, so passing anything other than SiteCredentials
    // throws ClassCastException.
    return toDocument((SiteCredentials) object);
  }
}
