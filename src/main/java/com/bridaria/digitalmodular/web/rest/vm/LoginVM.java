/*
 * Holds the username and password of a sign-in request, and validation requires both to be
 * non-null.
 */
package com.bridaria.digitalmodular.web.rest.vm;

import javax.validation.constraints.NotNull;

/**
 * View Model object for storing a user's credentials.
 */
public class LoginVM {

    @NotNull
    private String username;

    @NotNull
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // Only the username is printed, so the password never reaches logs through toString.
        return "LoginVM{" + "username='" + username + "'}";
    }
}
