/*
 * Entity for the application_roles table, holding a role's name, description and Boolean status
 * flag. Application points to it from the owning side of a many-to-many, and this class has no
 * field back to Application. It has no audit base, and its id comes from the database identity
 * column.
 */
package com.bridaria.digitalmodular.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A ApplicationRoles.
 */
@Entity
@Table(name = "application_roles")
public class ApplicationRoles implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    @Column(name = "status")
    private Boolean status;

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

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    // jhipster-needle-entity-add-getters-setters - JHipster will add getters and setters here

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApplicationRoles)) {
            return false;
        }
        // Identity is the generated id: two unsaved roles are unequal unless they are the same
        // object.
        return id != null && id.equals(((ApplicationRoles) o).id);
    }

    @Override
    public int hashCode() {
        // A class-wide constant hash keeps a role findable in an application's HashSet after
        // saving gives it an id.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // Prints every column of the role.
        return "ApplicationRoles{" +
            "id=" + getId() +
            ", name='" + getName() + "'" +
            ", description='" + getDescription() + "'" +
            ", status='" + getStatus() + "'" +
            "}";
    }
}
