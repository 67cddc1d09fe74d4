package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.SearchOrdersRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps SearchOrdersRequest to the site_id and search_string strings in both directions.
 */
public class SearchOrdersRequestBson implements ICustomBsonSerializer{
    @Override
    public SearchOrdersRequest fromDocument(bc document){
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
    public bc toDocument(Object request){
        return toDocument((SearchOrdersRequest) request);
    }

    /**
     * Writes search_string before site_id, while fromDocument reads site_id first; both sides use
     * the same two keys.
     */
    public bc toDocument(SearchOrdersRequest request){
        return new bc("search_string", request.getSearchString())
            .a("site_id", request.getSiteId());
    }
}
