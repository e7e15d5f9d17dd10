/*
 * Entity for the application_tokens table, holding a token string for one Application with its
 * expiry instant and a Boolean status flag. The audit columns are inherited from
 * AbstractAuditingEntity. The id comes from the database identity column, and equality and hashing
 * follow the id-based pattern used across this package.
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
 * A ApplicationToken.
 */
@Entity
@Table(name = "application_tokens")
public class ApplicationToken extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "token")
    private String token;

    /**
     * Compared with the current instant to decide whether the token must be renewed.
     */
    @Column(name = "expire_at")
    private Instant expireAt;

    @Column(name = "status")
    private Boolean status;

    @ManyToOne
    private Application application;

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

    public Instant getExpireAt() {
        return this.expireAt;
    }

    /**
     * Stored as given; this class does no check that the instant lies in the future.
     */
    public void setExpireAt(Instant expireAt) {
        this.expireAt = expireAt;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * Sets the owning many-to-one side, held by default in an application_id column.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    // jhipster-needle-entity-add-getters-setters - JHipster will add getters and setters here

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApplicationToken)) {
            return false;
        }
        // Equal only when both ids are non-null and match; an unsaved token equals only itself.
        return id != null && id.equals(((ApplicationToken) o).id);
    }

    @Override
    public int hashCode() {
        // The hash depends only on the class, so it does not change when the id is assigned on
        // save.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // The Application link is left out, so printing a token does not reach into the
        // application row.
        return "ApplicationToken{" +
            "id=" + getId() +
            ", token='" + getToken() + "'" +
            ", expireAt='" + getExpireAt() + "'" +
            ", status='" + getStatus() + "'" +
            "}";
    }
}
