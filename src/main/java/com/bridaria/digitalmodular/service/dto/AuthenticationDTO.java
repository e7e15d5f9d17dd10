/*
 * Holds one code string with a getter and setter for transport between layers. It does not
 * override equals or hashCode, so instances compare by identity, and toString prints the code.
 */
package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;

/**
 * A DTO carrying the authorization code to exchange with Okta.
 */
public class AuthenticationDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "AuthenticationDTO{" +
            "code='" + getCode() + "'" +
            "}";
    }
}
