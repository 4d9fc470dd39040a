package com.base.appfragment.thirdcode.http.retrofit;

import com.google.gson.JsonElement;

/** An answer whose payload is a single JSON value. */
public class HttpResponse {
    private JsonElement responseData;

    public JsonElement getResponseData() {
        return responseData;
    }
}
