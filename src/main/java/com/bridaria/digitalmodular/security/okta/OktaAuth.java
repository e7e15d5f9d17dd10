package com.bridaria.digitalmodular.security.okta;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The token response of the identity provider.
 */
public class OktaAuth {

    @JsonProperty("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
