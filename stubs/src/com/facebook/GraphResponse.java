// Stand-in for the Facebook SDK's com.facebook.GraphResponse: the outcome of a GraphRequest.
package com.facebook;

public class GraphResponse {

    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
