/*
 * Carries an application's descriptive fields, its URLs, a logo reference, a Boolean status and
 * its set of role DTOs. Equality and hashing use only the id, which governs how this DTO behaves
 * inside sets and maps. The roles set is held by reference: the setter stores the given set and
 * the getter returns that same set. Changes made through either side therefore show in the other.
 */
package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

/**
 * A DTO for the {@link com.bridaria.digitalmodular.domain.Application} entity.
 */
public class ApplicationDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    private String title;

    private String description;

    private String applicationUrl;

    private String applicationApiUrl;

    private String applicationLogo;

    /**
     * A Boolean, so it can be null as well as true or false, and nothing here gives it a default.
     */
    private Boolean status;

    /**
     * Role DTOs also compare by id. A HashSet keeps one entry per saved role id, while each role
     * without an id is kept separately because it equals only itself.
     */
    private Set<ApplicationRolesDTO> applicationRoles;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApplicationUrl() {
        return applicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        this.applicationUrl = applicationUrl;
    }

    public String getApplicationApiUrl() {
        return applicationApiUrl;
    }

    public void setApplicationApiUrl(String applicationApiUrl) {
        this.applicationApiUrl = applicationApiUrl;
    }

    public String getApplicationLogo() {
        return applicationLogo;
    }

    public void setApplicationLogo(String applicationLogo) {
        this.applicationLogo = applicationLogo;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Set<ApplicationRolesDTO> getApplicationRoles() {
        return applicationRoles;
    }

    public void setApplicationRoles(Set<ApplicationRolesDTO> applicationRoles) {
        this.applicationRoles = applicationRoles;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApplicationDTO)) {
            return false;
        }

        ApplicationDTO applicationDTO = (ApplicationDTO) o;
        // A missing id means this DTO is unequal to anything but the same reference, even another
        // DTO with a null id.
        if (this.id == null) {
            return false;
        }
        return Objects.equals(this.id, applicationDTO.id);
    }

    @Override
    public int hashCode() {
        // For id 12 the hash is 31 + 12 = 43, and a null id hashes to 31.
        return Objects.hash(this.id);
    }

    @Override
    public String toString() {
        // Prints the roles through the set's toString, which calls each role's toString in
        // iteration order.
        return "ApplicationDTO{" +
            "id=" + getId() +
            ", name='" + getName() + "'" +
            ", title='" + getTitle() + "'" +
            ", description='" + getDescription() + "'" +
            ", applicationUrl='" + getApplicationUrl() + "'" +
            ", applicationApiUrl='" + getApplicationApiUrl() + "'" +
            ", applicationLogo='" + getApplicationLogo() + "'" +
            ", status='" + getStatus() + "'" +
            ", applicationRoles=" + getApplicationRoles() +
            "}";
    }
}
