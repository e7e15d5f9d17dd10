package com.bridaria.digitalmodular.service.criteria;

import com.bridaria.digitalmodular.domain.enumeration.AccessStatus;

import java.io.Serializable;

import tech.jhipster.service.filter.Filter;
import tech.jhipster.service.filter.InstantFilter;
import tech.jhipster.service.filter.LongFilter;

/**
 * Criteria class for the {@link com.bridaria.digitalmodular.domain.ApplicationAccessRequest} entity. This class is used
 * in the REST resources and services to receive all the possible filtering options from the Http GET
 * request parameters, for example {@code /api/...?id.greaterThan=5&status.equals=true}.
 */
public class ApplicationAccessRequestCriteria implements Serializable {

    /**
     * Class for filtering AccessStatus
     */
    public static class AccessStatusFilter extends Filter<AccessStatus> {

        public AccessStatusFilter() {}
    }

    private static final long serialVersionUID = 1L;

    private LongFilter id;

    private InstantFilter requestDate;

    private AccessStatusFilter status;

    private LongFilter applicationId;

    private LongFilter appUserId;

    private Boolean distinct;

    public LongFilter getId() {
        return id;
    }

    public void setId(LongFilter id) {
        this.id = id;
    }

    public InstantFilter getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(InstantFilter requestDate) {
        this.requestDate = requestDate;
    }

    public AccessStatusFilter getStatus() {
        return status;
    }

    public void setStatus(AccessStatusFilter status) {
        this.status = status;
    }

    public LongFilter getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(LongFilter applicationId) {
        this.applicationId = applicationId;
    }

    public LongFilter getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(LongFilter appUserId) {
        this.appUserId = appUserId;
    }

    public Boolean getDistinct() {
        return distinct;
    }

    public void setDistinct(Boolean distinct) {
        this.distinct = distinct;
    }

    @Override
    public String toString() {
        return "ApplicationAccessRequestCriteria{" +
            (id != null ? "id=" + id + ", " : "") +
            (requestDate != null ? "requestDate=" + requestDate + ", " : "") +
            (status != null ? "status=" + status + ", " : "") +
            (applicationId != null ? "applicationId=" + applicationId + ", " : "") +
            (appUserId != null ? "appUserId=" + appUserId + ", " : "") +
            (distinct != null ? "distinct=" + distinct + ", " : "") +
            "}";
    }
}
