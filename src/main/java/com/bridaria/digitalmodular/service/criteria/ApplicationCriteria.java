package com.bridaria.digitalmodular.service.criteria;

import java.io.Serializable;

import tech.jhipster.service.filter.LongFilter;

/**
 * Criteria class for the {@link com.bridaria.digitalmodular.domain.Application} entity. This class is used
 * in the REST resources and services to receive all the possible filtering options from the Http GET
 * request parameters, for example {@code /api/...?id.greaterThan=5&status.equals=true}.
 */
public class ApplicationCriteria implements Serializable {

    private static final long serialVersionUID = 1L;

    private LongFilter id;

    private Boolean distinct;

    public LongFilter getId() {
        return id;
    }

    public void setId(LongFilter id) {
        this.id = id;
    }

    public Boolean getDistinct() {
        return distinct;
    }

    public void setDistinct(Boolean distinct) {
        this.distinct = distinct;
    }

    @Override
    public String toString() {
        return "ApplicationCriteria{" +
            (id != null ? "id=" + id + ", " : "") +
            (distinct != null ? "distinct=" + distinct + ", " : "") +
            "}";
    }
}
