/*
 * Entity for the application_access_requests table: a user's request for access to an application.
 * Each request holds a request instant, free-text query, AccessStatus value and links to one
 * Application and one AppUser. The audit columns are inherited from AbstractAuditingEntity.
 * Equality and hashing depend on the database-generated id.
 */
package com.bridaria.digitalmodular.domain;

import com.bridaria.digitalmodular.domain.enumeration.AccessStatus;

import java.io.Serializable;
import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A ApplicationAccessRequest.
 */
@Entity
@Table(name = "application_access_requests")
public class ApplicationAccessRequest extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * Separate from the inherited createdDate; no code here fills it, so it holds whatever the
     * caller sets.
     */
    @Column(name = "request_date")
    private Instant requestDate;

    @Column(name = "query")
    private String query;

    /**
     * Stored by name, unlike the Boolean status flags of the other entities.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "status")
    private AccessStatus status;

    /**
     * Owning many-to-one link, mapped by default to an application_id column.
     */
    @ManyToOne
    private Application application;

    /**
     * Owning many-to-one link, mapped by default to an app_user_id column.
     */
    @ManyToOne
    private AppUser appUser;

    // jhipster-needle-entity-add-field - JHipster will add fields here
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Instant getRequestDate() {
        return this.requestDate;
    }

    public void setRequestDate(Instant requestDate) {
        this.requestDate = requestDate;
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public AccessStatus getStatus() {
        return this.status;
    }

    public void setStatus(AccessStatus status) {
        this.status = status;
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * Fluent setter that returns this, so a request can be built as new
     * ApplicationAccessRequest().application(app).appUser(user).
     */
    public ApplicationAccessRequest application(Application application) {
        this.setApplication(application);
        return this;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public AppUser getAppUser() {
        return this.appUser;
    }

    public ApplicationAccessRequest appUser(AppUser appUser) {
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
        if (!(o instanceof ApplicationAccessRequest)) {
            return false;
        }
        // Equal only when both ids are non-null and match; a request not yet saved equals only
        // itself.
        return id != null && id.equals(((ApplicationAccessRequest) o).id);
    }

    @Override
    public int hashCode() {
        // The hash comes from the class alone, so it stays fixed when the id is assigned on
        // insert.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // Both links are left out, so printing a request touches neither the application row nor
        // the user row.
        return "ApplicationAccessRequest{" +
            "id=" + getId() +
            ", requestDate='" + getRequestDate() + "'" +
            ", query='" + getQuery() + "'" +
            ", status='" + getStatus() + "'" +
            "}";
    }
}
