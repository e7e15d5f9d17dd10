/*
 * Pairs an email with an ApplicationDTO. Both fields carry @NotNull, so bean validation rejects an
 * instance that lacks either one, though the plain setters still accept null.
 */
package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class AppAuthDTO implements Serializable {

    @NotNull
    private String email;

    @NotNull
    private ApplicationDTO applicationName;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ApplicationDTO getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(ApplicationDTO applicationName) {
        this.applicationName = applicationName;
    }
}
