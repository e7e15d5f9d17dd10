/*
 * JPA entity recording a user's access to an application: two Boolean flags, an access time, and
 * many-to-one links to the user, the role and the application. It inherits its auditing fields
 * from AbstractAuditingEntity and sits in Hibernate's second-level cache with read-write
 * concurrency. Each property has a plain getter and setter plus a fluent method that calls the
 * setter and returns this for chaining. Equality rests only on the database id.
 */
package com.bridaria.digitalmodular.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * A AppUserApplicationAccess.
 */
@Entity
@Table(name = "app_user_application_accesses")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AppUserApplicationAccess extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the id on insert through an identity column, so a new instance has a
     * null id until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "access_status")
    private Boolean accessStatus;

    @Column(name = "status")
    private Boolean status;

    @Column(name = "access_at")
    private Instant accessAt;

    /**
     * The listed properties of the linked user are skipped when writing JSON but still accepted
     * when reading it (allowSetters), so serialized output leaves out the user's country and
     * state.
     */
    @ManyToOne
    @JsonIgnoreProperties(value = { "country", "state" }, allowSetters = true)
    private AppUser appUser;

    /**
     * The role's applications collection is omitted from JSON output, so serializing an access
     * record does not expand the role's applications.
     */
    @ManyToOne
    @JsonIgnoreProperties(value = { "applications" }, allowSetters = true)
    private ApplicationRoles role;

    @ManyToOne
    @JsonIgnoreProperties(value = { "applicationRoles" }, allowSetters = true)
    private Application application;

    // jhipster-needle-entity-add-field - JHipster will add fields here
    public Long getId() {
        return this.id;
    }

    /**
     * Each fluent method delegates to the plain setter, so any logic later added to a setter also
     * applies to chained construction.
     */
    public AppUserApplicationAccess id(Long id) {
        this.setId(id);
        return this;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getAccessStatus() {
        return this.accessStatus;
    }

    public AppUserApplicationAccess accessStatus(Boolean accessStatus) {
        this.setAccessStatus(accessStatus);
        return this;
    }

    public void setAccessStatus(Boolean accessStatus) {
        this.accessStatus = accessStatus;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public AppUserApplicationAccess status(Boolean status) {
        this.setStatus(status);
        return this;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Instant getAccessAt() {
        return this.accessAt;
    }

    public AppUserApplicationAccess accessAt(Instant accessAt) {
        this.setAccessAt(accessAt);
        return this;
    }

    public void setAccessAt(Instant accessAt) {
        this.accessAt = accessAt;
    }

    public AppUser getAppUser() {
        return this.appUser;
    }

    public void setAppUser(AppUser appUser) {
        this.appUser = appUser;
    }

    public AppUserApplicationAccess appUser(AppUser appUser) {
        this.setAppUser(appUser);
        return this;
    }

    public ApplicationRoles getRole() {
        return this.role;
    }

    public void setRole(ApplicationRoles applicationRoles) {
        this.role = applicationRoles;
    }

    public AppUserApplicationAccess role(ApplicationRoles applicationRoles) {
        this.setRole(applicationRoles);
        return this;
    }
    public Application getApplication(){return this.application;}
    public void setApplication(Application application){this.application = application;}

    public AppUserApplicationAccess application(Application application){
        this.setApplication(application);
        return this;
        }

    // jhipster-needle-entity-add-getters-setters - JHipster will add getters and setters here

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppUserApplicationAccess)) {
            return false;
        }
        // Two instances are equal only when this one has a non-null id and both ids match. For
        // example, two new objects with null ids are unequal even when every field is identical,
        // so an unsaved instance equals only itself.
        return id != null && id.equals(((AppUserApplicationAccess) o).id);
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash code, so the hash stays stable when persisting
        // assigns the id and remains consistent with the id-based equals.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // Only the scalar fields are printed; the user, role and application links are never
        // touched, so printing does not walk the associations.
        return "AppUserApplicationAccess{" +
            "id=" + getId() +
            ", accessStatus='" + getAccessStatus() + "'" +
            ", status='" + getStatus() + "'" +
            ", accessAt='" + getAccessAt() + "'" +
            "}";
    }
}
