package com.bridaria.digitalmodular.service.criteria;

import java.io.Serializable;

import tech.jhipster.service.filter.BooleanFilter;
import tech.jhipster.service.filter.InstantFilter;
import tech.jhipster.service.filter.LongFilter;

/**
 * Criteria class for the {@link com.bridaria.digitalmodular.domain.AppUserApplicationAccess} entity. This class is used
 * in the REST resources and services to receive all the possible filtering options from the Http GET
 * request parameters, for example {@code /api/...?id.greaterThan=5&status.equals=true}.
 */
public class AppUserApplicationAccessCriteria implements Serializable {

    private static final long serialVersionUID = 1L;

    private LongFilter id;

    private BooleanFilter accessStatus;

    private BooleanFilter status;

    private InstantFilter accessAt;

    private LongFilter appUserId;

    private LongFilter roleId;

    private LongFilter applicationId;

    private Boolean distinct;

    public LongFilter getId() {
        return id;
    }

    public void setId(LongFilter id) {
        this.id = id;
    }

    public BooleanFilter getAccessStatus() {
        return accessStatus;
    }

    public void setAccessStatus(BooleanFilter accessStatus) {
        this.accessStatus = accessStatus;
    }

    public BooleanFilter getStatus() {
        return status;
    }

    public void setStatus(BooleanFilter status) {
        this.status = status;
    }

    public InstantFilter getAccessAt() {
        return accessAt;
    }

    public void setAccessAt(InstantFilter accessAt) {
        this.accessAt = accessAt;
    }

    public LongFilter getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(LongFilter appUserId) {
        this.appUserId = appUserId;
    }

    public LongFilter getRoleId() {
        return roleId;
    }

    public void setRoleId(LongFilter roleId) {
        this.roleId = roleId;
    }

    public LongFilter getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(LongFilter applicationId) {
        this.applicationId = applicationId;
    }

    public Boolean getDistinct() {
        return distinct;
    }

    public void setDistinct(Boolean distinct) {
        this.distinct = distinct;
    }

    @Override
    public String toString() {
        return "AppUserApplicationAccessCriteria{" +
            (id != null ? "id=" + id + ", " : "") +
            (accessStatus != null ? "accessStatus=" + accessStatus + ", " : "") +
            (status != null ? "status=" + status + ", " : "") +
            (accessAt != null ? "accessAt=" + accessAt + ", " : "") +
            (appUserId != null ? "appUserId=" + appUserId + ", " : "") +
            (roleId != null ? "roleId=" + roleId + ", " : "") +
            (applicationId != null ? "applicationId=" + applicationId + ", " : "") +
            (distinct != null ? "distinct=" + distinct + ", " : "") +
            "}";
    }
}
