package com.bridaria.digitalmodular.web.rest.vm;

/**
 * View Model object for returning a JWT.
 */
public class JWTTokenVM {

    private String token;

    public JWTTokenVM(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
