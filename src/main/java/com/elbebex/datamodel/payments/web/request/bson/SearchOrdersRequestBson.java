/*
 * Maps a SearchOrdersRequest to and from a flat BSON Document with the string keys "site_id" and
 * "search_string".
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.SearchOrdersRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SearchOrdersRequestBson implements ICustomBsonSerializer{
    @Override
    public SearchOrdersRequest fromDocument(Document document){
        return new SearchOrdersRequest(
            BsonUtils.getString(document, "site_id"),
            BsonUtils.getString(document, "search_string")
        );
    }

    @Override
    public Class getSupportedClass(){
        return SearchOrdersRequest.class;
    }

    @Override
    public Document toDocument(Object request){
        return toDocument((SearchOrdersRequest) request);
    }

    /**
     * Keys are written in the opposite order to the constructor arguments. fromDocument looks each
     * value up by name, so key order in the document does not affect reading it back.
     */
    public Document toDocument(SearchOrdersRequest request){
        return new Document("search_string", request.getSearchString())
            .append("site_id", request.getSiteId());
    }
}
