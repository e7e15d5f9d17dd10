/*
 * Carries one query: a message with its date, the linked user and application as nested DTOs, a
 * Boolean status, an expiry instant, and a read flag with its time. Equality and hashing use only
 * the id. Nothing here ties readStatus to readAt or checks expires against date, so each field is
 * set on its own.
 */
package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;
import java.time.Instant;
import java.util.Objects;

/**
 * A DTO for the {@link com.bridaria.digitalmodular.domain.Query} entity.
 */
public class QueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Instant date;

    private String message;

    private AppUserDTO appUser;

    private ApplicationDTO application;

    private Boolean status;

    /**
     * Stored as given, and this DTO never compares it with the current time.
     */
    private Instant expires;

    /**
     * Setting readStatus does not fill readAt, and either may be null.
     */
    private Boolean readStatus;

    private Instant readAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Instant getDate() {
        return date;
    }

    public void setDate(Instant date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AppUserDTO getAppUser() {
        return appUser;
    }

    public void setAppUser(AppUserDTO appUser) {
        this.appUser = appUser;
    }

    public ApplicationDTO getApplication() {
        return application;
    }

    public void setApplication(ApplicationDTO application) {
        this.application = application;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Instant getExpires() {
        return expires;
    }

    public void setExpires(Instant expires) {
        this.expires = expires;
    }

    public Boolean getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Boolean readStatus) {
        this.readStatus = readStatus;
    }

    public Instant getReadAt() {
        return readAt;
    }

    public void setReadAt(Instant readAt) {
        this.readAt = readAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QueryDTO)) {
            return false;
        }

        QueryDTO queryDTO = (QueryDTO) o;
        // A query without an id equals only itself, so unsaved queries are never merged in sets or
        // matched in lists by equals.
        if (this.id == null) {
            return false;
        }
        return Objects.equals(this.id, queryDTO.id);
    }

    @Override
    public int hashCode() {
        // Tracks equals: the hash is 31 plus the id's hash, or 31 for a null id.
        return Objects.hash(this.id);
    }

    @Override
    public String toString() {
        // Includes the full message text and the nested DTOs' own toString output.
        return "QueryDTO{" +
            "id=" + getId() +
            ", date='" + getDate() + "'" +
            ", message='" + getMessage() + "'" +
            ", appUser=" + getAppUser() +
            ", application=" + getApplication() +
            ", status='" + getStatus() + "'" +
            ", expires='" + getExpires() + "'" +
            ", readStatus='" + getReadStatus() + "'" +
            ", readAt='" + getReadAt() + "'" +
            "}";
    }
}
