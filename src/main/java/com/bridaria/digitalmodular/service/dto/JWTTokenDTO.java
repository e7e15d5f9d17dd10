package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;

/**
 * A DTO carrying a JWT, read from and written to JSON as {"token": "..."}.
 */
public class JWTTokenDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
