// Stand-in for the maker's HTTP library (not to be had): the answer of a request.
package com.kongzue.http.listener;

import org.json.JSONObject;

public interface ResponseListener {
    /** One of the two is null: the answer parsed as JSON, or the error that stopped it. */
    void onResponse(JSONObject response, Exception error);
}
