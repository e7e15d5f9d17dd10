package com.bridaria.digitalmodular.security.okta;

/**
 * The userinfo response of the identity provider.
 */
public class OktaUser {

    private String email;

    private String preferred_username;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPreferred_username() {
        return preferred_username;
    }

    public void setPreferred_username(String preferred_username) {
        this.preferred_username = preferred_username;
    }
}
