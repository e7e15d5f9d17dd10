/*
 * Entity for the app_user_logins table, recording a session token with its login and logout
 * instants and the AppUser it belongs to. Unlike most entities here it has no audit base, so it
 * has no created or modified columns. Neither date has a default, so each stays null until a
 * caller sets it.
 */
package com.bridaria.digitalmodular.domain;

import java.io.Serializable;
import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A AppUserLogin.
 */
@Entity
@Table(name = "app_user_logins")
public class AppUserLogin implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "token")
    private String token;

    @Column(name = "login_date")
    private Instant loginDate;

    @Column(name = "logout_date")
    private Instant logoutDate;

    @ManyToOne
    private AppUser appUser;

    // jhipster-needle-entity-add-field - JHipster will add fields here
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Instant getLoginDate() {
        return this.loginDate;
    }

    public void setLoginDate(Instant loginDate) {
        this.loginDate = loginDate;
    }

    public Instant getLogoutDate() {
        return this.logoutDate;
    }

    public void setLogoutDate(Instant logoutDate) {
        this.logoutDate = logoutDate;
    }

    public AppUser getAppUser() {
        return this.appUser;
    }

    /**
     * Fluent form of setAppUser that returns this, so a record can be built in one chain, e.g. new
     * AppUserLogin().appUser(user).
     */
    public AppUserLogin appUser(AppUser appUser) {
        this.setAppUser(appUser);
        return this;
    }

    public void setAppUser(AppUser appUser) {
        this.appUser = appUser;
    }

    // jhipster-needle-entity-add-getters-setters - JHipster will add getters and setters here

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppUserLogin)) {
            return false;
        }
        // Identity is the generated id. A record that has not been saved equals only itself.
        return id != null && id.equals(((AppUserLogin) o).id);
    }

    @Override
    public int hashCode() {
        // The hash comes from the class alone, so it does not change when the id is assigned on
        // insert.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // The linked AppUser is left out, so printing a login does not reach into the user row.
        return "AppUserLogin{" +
            "id=" + getId() +
            ", token='" + getToken() + "'" +
            ", loginDate='" + getLoginDate() + "'" +
            ", logoutDate='" + getLogoutDate() + "'" +
            "}";
    }
}
