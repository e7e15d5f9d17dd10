package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;
import java.util.Objects;

/**
 * A DTO for the {@link com.bridaria.digitalmodular.domain.AppKey} entity.
 */
public class AppKeyDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long applicationId;

    private String accessKey;

    private String secretKey;

    private String adminEmail;

    private Boolean status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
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
        if (!(o instanceof AppKeyDTO)) {
            return false;
        }

        AppKeyDTO appKeyDTO = (AppKeyDTO) o;
        if (this.id == null) {
            return false;
        }
        return Objects.equals(this.id, appKeyDTO.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id);
    }

    @Override
    public String toString() {
        return "AppKeyDTO{" +
            "id=" + getId() +
            ", applicationId=" + getApplicationId() +
            ", accessKey='" + getAccessKey() + "'" +
            ", adminEmail='" + getAdminEmail() + "'" +
            ", status='" + getStatus() + "'" +
            "}";
    }
}
