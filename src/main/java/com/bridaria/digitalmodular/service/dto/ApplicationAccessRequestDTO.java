/*
 * Carries one access request: when it was made, a free-text query, an AccessStatus value, and the
 * linked application and user as nested DTOs. Equality and hashing rest on the id alone. Two
 * copies of a saved request with the same id are equal whatever their other fields hold, while an
 * unsaved one equals only itself.
 */
package com.bridaria.digitalmodular.service.dto;

import com.bridaria.digitalmodular.domain.enumeration.AccessStatus;

import java.io.Serializable;
import java.time.Instant;
import java.util.Objects;

/**
 * A DTO for the {@link com.bridaria.digitalmodular.domain.ApplicationAccessRequest} entity.
 */
public class ApplicationAccessRequestDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Instant requestDate;

    private String query;

    /**
     * Held as the enum, so only AccessStatus constants or null can be stored.
     */
    private AccessStatus status;

    private ApplicationDTO application;

    private AppUserDTO appUser;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Instant getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Instant requestDate) {
        this.requestDate = requestDate;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public AccessStatus getStatus() {
        return status;
    }

    public void setStatus(AccessStatus status) {
        this.status = status;
    }

    public ApplicationDTO getApplication() {
        return application;
    }

    public void setApplication(ApplicationDTO application) {
        this.application = application;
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
        if (!(o instanceof ApplicationAccessRequestDTO)) {
            return false;
        }

        ApplicationAccessRequestDTO applicationAccessRequestDTO = (ApplicationAccessRequestDTO) o;
        // Without an id there is nothing to compare, so two distinct unsaved requests stay unequal
        // even when every other field matches.
        if (this.id == null) {
            return false;
        }
        return Objects.equals(this.id, applicationAccessRequestDTO.id);
    }

    @Override
    public int hashCode() {
        // The hash changes when the id is set, so set the id before adding the DTO to a hash-based
        // set or map.
        return Objects.hash(this.id);
    }

    @Override
    public String toString() {
        // The nested application and user print through their own toString, and null values print
        // as null.
        return "ApplicationAccessRequestDTO{" +
            "id=" + getId() +
            ", requestDate='" + getRequestDate() + "'" +
            ", query='" + getQuery() + "'" +
            ", status='" + getStatus() + "'" +
            ", application=" + getApplication() +
            ", appUser=" + getAppUser() +
            "}";
    }
}
