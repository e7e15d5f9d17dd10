/*
 * Entity for the applications table: a registered application with a name, title, description, two
 * URLs, a logo path and a Boolean status flag. It owns a many-to-many link to ApplicationRoles
 * through a join table. It has no audit base. The id comes from the database identity column, and
 * equality and hashing follow the id-based pattern used across this package.
 */
package com.bridaria.digitalmodular.domain;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * A Application.
 */
@Entity
@Table(name = "applications")
public class Application implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "title")
    private String title;

    @Column(name = "description")
    private String description;

    @Column(name = "application_url")
    private String applicationUrl;

    @Column(name = "application_api_url")
    private String applicationApiUrl;

    @Column(name = "application_logo")
    private String applicationLogo;

    @Column(name = "status")
    private Boolean status;

    /**
     * Owning side of the link to the roles, kept in the join table rel_applications__application_roles.
     */
    @ManyToMany
    @JoinTable(
        name = "rel_applications__application_roles",
        joinColumns = @JoinColumn(name = "applications_id"),
        inverseJoinColumns = @JoinColumn(name = "application_roles_id")
    )
    private Set<ApplicationRoles> applicationRoles = new HashSet<>();

    // jhipster-needle-entity-add-field - JHipster will add fields here
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApplicationUrl() {
        return this.applicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        this.applicationUrl = applicationUrl;
    }

    public String getApplicationApiUrl() {
        return this.applicationApiUrl;
    }

    public void setApplicationApiUrl(String applicationApiUrl) {
        this.applicationApiUrl = applicationApiUrl;
    }

    public String getApplicationLogo() {
        return this.applicationLogo;
    }

    public void setApplicationLogo(String applicationLogo) {
        this.applicationLogo = applicationLogo;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns the live set, not a copy. Because this side owns the join table, adding or removing
     * roles on a managed instance changes the join rows at flush.
     */
    public Set<ApplicationRoles> getApplicationRoles() {
        return this.applicationRoles;
    }

    /**
     * Fluent form of setApplicationRoles that returns this for chaining.
     */
    public Application applicationRoles(Set<ApplicationRoles> applicationRoles) {
        this.setApplicationRoles(applicationRoles);
        return this;
    }

    public void setApplicationRoles(Set<ApplicationRoles> applicationRoles) {
        // Replaces the whole set reference. Passing null leaves the field null, and
        // getApplicationRoles then returns null instead of an empty set.
        this.applicationRoles = applicationRoles;
    }

    // jhipster-needle-entity-add-getters-setters - JHipster will add getters and setters here

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Application)) {
            return false;
        }
        // Two applications are equal only when both have the same non-null id; unsaved ones match
        // only themselves.
        return id != null && id.equals(((Application) o).id);
    }

    @Override
    public int hashCode() {
        // A constant per-class hash keeps an instance findable in hashed collections across the
        // save that assigns its id.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // The roles set is left out of the text. A many-to-many is lazy by default, so printing an
        // application does not trigger loading the roles.
        return "Application{" +
            "id=" + getId() +
            ", name='" + getName() + "'" +
            ", title='" + getTitle() + "'" +
            ", description='" + getDescription() + "'" +
            ", applicationUrl='" + getApplicationUrl() + "'" +
            ", applicationApiUrl='" + getApplicationApiUrl() + "'" +
            ", applicationLogo='" + getApplicationLogo() + "'" +
            ", status='" + getStatus() + "'" +
            "}";
    }
}
