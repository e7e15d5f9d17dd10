/*
 * Carries one application role, with a name, a description and a Boolean status. It is keyed by id
 * for equality and hashing, which decides how roles behave inside ApplicationDTO's set.
 */
package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;
import java.util.Objects;

/**
 * A DTO for the {@link com.bridaria.digitalmodular.domain.ApplicationRoles} entity.
 */
public class ApplicationRolesDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    private String description;

    /**
     * Nullable Boolean, so callers must handle null as well as true and false.
     */
    private Boolean status;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApplicationRolesDTO)) {
            return false;
        }

        ApplicationRolesDTO applicationRolesDTO = (ApplicationRolesDTO) o;
        // Roles with no id are unequal to all but themselves, so a set never merges two of them.
        if (this.id == null) {
            return false;
        }
        return Objects.equals(this.id, applicationRolesDTO.id);
    }

    @Override
    public int hashCode() {
        // All roles without an id share hash 31, so they land in one bucket and are told apart
        // only by identity.
        return Objects.hash(this.id);
    }

    @Override
    public String toString() {
        return "ApplicationRolesDTO{" +
            "id=" + getId() +
            ", name='" + getName() + "'" +
            ", description='" + getDescription() + "'" +
            ", status='" + getStatus() + "'" +
            "}";
    }
}
