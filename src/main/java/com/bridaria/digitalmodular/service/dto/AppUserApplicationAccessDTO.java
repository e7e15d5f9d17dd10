/*
 * Carries one access record that links a user, an application and a role, with two Boolean flags
 * and an access instant. Equality and hashing depend only on id, so a DTO stands for a stored
 * record, and instances without an id are equal only to themselves.
 */
package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;
import java.time.Instant;
import java.util.Objects;

/**
 * A DTO for the {@link com.bridaria.digitalmodular.domain.AppUserApplicationAccess} entity.
 */
public class AppUserApplicationAccessDTO implements Serializable {

    private static final long serialVersionUID = -1567961949562651283L;
    private Long id;

    private Boolean accessStatus;

    private Boolean status;

    private Instant accessAt;

    /**
     * Nested DTOs are held by reference, so toString also prints each of them through its own
     * toString.
     */
    private AppUserDTO appUser;

    private ApplicationRolesDTO role;

    private ApplicationDTO application;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getAccessStatus() {
        return accessStatus;
    }

    public void setAccessStatus(Boolean accessStatus) {
        this.accessStatus = accessStatus;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Instant getAccessAt() {
        return accessAt;
    }

    public void setAccessAt(Instant accessAt) {
        this.accessAt = accessAt;
    }

    public AppUserDTO getAppUser() {
        return appUser;
    }

    public void setAppUser(AppUserDTO appUser) {
        this.appUser = appUser;
    }

    public ApplicationRolesDTO getRole() {
        return role;
    }

    public void setRole(ApplicationRolesDTO role) {
        this.role = role;
    }

    public ApplicationDTO getApplication() {
        return application;
    }

    public void setApplication(ApplicationDTO application) {
        this.application = application;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppUserApplicationAccessDTO)) {
            return false;
        }

        AppUserApplicationAccessDTO appUserApplicationAccessDTO = (AppUserApplicationAccessDTO) o;
        // Without this check, two unsaved DTOs with null ids would be equal, since
        // Objects.equals(null, null) is true. Here they differ unless they are the same object.
        if (this.id == null) {
            return false;
        }
        return Objects.equals(this.id, appUserApplicationAccessDTO.id);
    }

    /**
     * Matches equals by hashing id alone. Every null-id instance therefore hashes to 31, which is
     * what Objects.hash gives for a single null, so unsaved DTOs in a hash set share one bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }

    @Override
    public String toString() {
        // Flags and the instant are wrapped in single quotes, and a null value prints as null.
        // appUser, role and application appear without quotes, in their own toString form.
        return "AppUserApplicationAccessDTO{" +
            "id=" + getId() +
            ", accessStatus='" + getAccessStatus() + "'" +
            ", status='" + getStatus() + "'" +
            ", accessAt='" + getAccessAt() + "'" +
            ", appUser=" + getAppUser() +
            ", role=" + getRole() +
            ", application=" + getApplication() +
            "}";
    }
}
