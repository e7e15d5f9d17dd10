/*
 * Carries one login record between layers: an id, a token, login and logout instants, and the user
 * it belongs to. Equality and hashing use only the id, so an instance with no id equals only
 * itself.
 */
package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;
import java.time.Instant;
import java.util.Objects;

/**
 * A DTO for the {@link com.bridaria.digitalmodular.domain.AppUserLogin} entity.
 */
public class AppUserLoginDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String token;

    private Instant loginDate;

    /**
     * Nothing here checks that logoutDate falls after loginDate, and either may be null.
     */
    private Instant logoutDate;

    private AppUserDTO appUser;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Instant getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(Instant loginDate) {
        this.loginDate = loginDate;
    }

    public Instant getLogoutDate() {
        return logoutDate;
    }

    public void setLogoutDate(Instant logoutDate) {
        this.logoutDate = logoutDate;
    }

    public AppUserDTO getAppUser() {
        return appUser;
    }

    public void setAppUser(AppUserDTO appUser) {
        this.appUser = appUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppUserLoginDTO)) {
            return false;
        }

        AppUserLoginDTO appUserLoginDTO = (AppUserLoginDTO) o;
        // Two distinct instances are unequal even if both ids are null; only the same reference
        // passes, through the first check.
        if (this.id == null) {
            return false;
        }
        return Objects.equals(this.id, appUserLoginDTO.id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone: id 5 gives 31 + 5 = 36, and a null id gives 31.
        return Objects.hash(this.id);
    }

    @Override
    public String toString() {
        // Leaves out the token, so the printed form carries only the id, the dates and the nested
        // user's own toString.
        return "AppUserLoginDTO{" +
            "id=" + getId() +
            ", loginDate='" + getLoginDate() + "'" +
            ", logoutDate='" + getLogoutDate() + "'" +
            ", appUser=" + getAppUser() +
            "}";
    }
}
