package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.domain.AppUserApplicationAccess;
import com.bridaria.digitalmodular.domain.AppUserApplicationAccess_;
import com.bridaria.digitalmodular.domain.AppUser_;
import com.bridaria.digitalmodular.domain.ApplicationRoles_;
import com.bridaria.digitalmodular.domain.Application_;
import com.bridaria.digitalmodular.repository.AppUserApplicationAccessRepository;
import com.bridaria.digitalmodular.service.criteria.AppUserApplicationAccessCriteria;
import com.bridaria.digitalmodular.service.dto.AppUserApplicationAccessDTO;
import com.bridaria.digitalmodular.service.mapper.AppUserApplicationAccessMapper;

import java.util.List;

import javax.persistence.criteria.JoinType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for executing complex queries for {@link AppUserApplicationAccess} entities in the database.
 * The main input is a {@link AppUserApplicationAccessCriteria} which gets converted to {@link Specification},
 * in a way that all the filters must apply.
 * It returns a {@link List} of {@link AppUserApplicationAccessDTO} or a {@link Page} of {@link AppUserApplicationAccessDTO} which fulfills the criteria.
 */
@Service
@Transactional(readOnly = true)
public class AppUserApplicationAccessQueryService extends tech.jhipster.service.QueryService<AppUserApplicationAccess> {

    /**
     * The superclass is named in full because this package declares its own QueryService
     * interface, and a simple name here would resolve to that one. Filter helpers such as
     * distinct, buildSpecification and buildRangeSpecification come from the inherited class.
     */
    private final Logger log = LoggerFactory.getLogger(AppUserApplicationAccessQueryService.class);

    private final AppUserApplicationAccessRepository appUserApplicationAccessRepository;

    private final AppUserApplicationAccessMapper appUserApplicationAccessMapper;

    public AppUserApplicationAccessQueryService(
        AppUserApplicationAccessRepository appUserApplicationAccessRepository,
        AppUserApplicationAccessMapper appUserApplicationAccessMapper
    ) {
        this.appUserApplicationAccessRepository = appUserApplicationAccessRepository;
        this.appUserApplicationAccessMapper = appUserApplicationAccessMapper;
    }

    /**
     * Return a {@link List} of {@link AppUserApplicationAccessDTO} which matches the criteria from the database.
     * @param criteria The object which holds all the filters, which the entities should match.
     * @return the matching entities.
     */
    @Transactional(readOnly = true)
    public List<AppUserApplicationAccessDTO> findByCriteria(AppUserApplicationAccessCriteria criteria) {
        // Logs the criteria only at debug level, so nothing is printed unless debug logging is on
        // for this class.
        log.debug("find by criteria : {}", criteria);
        final Specification<AppUserApplicationAccess> specification = createSpecification(criteria);
        // Unpaged, so every matching row is loaded and mapped at once. A null or empty criteria
        // returns the whole table.
        return appUserApplicationAccessMapper.toDto(appUserApplicationAccessRepository.findAll(specification));
    }

    /**
     * Return a {@link Page} of {@link AppUserApplicationAccessDTO} which matches the criteria from the database.
     * @param criteria The object which holds all the filters, which the entities should match.
     * @param page The page, which should be returned.
     * @return the matching entities.
     */
    @Transactional(readOnly = true)
    public Page<AppUserApplicationAccessDTO> findByCriteria(AppUserApplicationAccessCriteria criteria, Pageable page) {
        log.debug("find by criteria : {}, page: {}", criteria, page);
        final Specification<AppUserApplicationAccess> specification = createSpecification(criteria);
        // The page's content is mapped entity by entity, and its total count is kept. The caller's
        // Pageable decides sorting and size.
        return appUserApplicationAccessRepository.findAll(specification, page).map(appUserApplicationAccessMapper::toDto);
    }

    /**
     * Return the number of matching entities in the database.
     * @param criteria The object which holds all the filters, which the entities should match.
     * @return the number of matching entities.
     */
    @Transactional(readOnly = true)
    public long countByCriteria(AppUserApplicationAccessCriteria criteria) {
        log.debug("count by criteria : {}", criteria);
        final Specification<AppUserApplicationAccess> specification = createSpecification(criteria);
        // Uses the same specification as findByCriteria, so the count always agrees with what an
        // unpaged find would return.
        return appUserApplicationAccessRepository.count(specification);
    }

    /**
     * Function to convert {@link AppUserApplicationAccessCriteria} to a {@link Specification}
     * @param criteria The object which holds all the filters, which the entities should match.
     * @return the matching {@link Specification} of the entity.
     */
    protected Specification<AppUserApplicationAccess> createSpecification(AppUserApplicationAccessCriteria criteria) {
        // Starts from a specification with no restriction. If criteria is null or every filter is
        // null, the result matches all rows.
        Specification<AppUserApplicationAccess> specification = Specification.where(null);
        if (criteria != null) {
            // Adds DISTINCT only when the flag is set explicitly; a null flag leaves the query as
            // it is.
            if (criteria.getDistinct() != null) {
                // Each filter is ANDed onto the previous ones, so a row must satisfy every filter
                // that is present.
                specification = specification.and(distinct(criteria.getDistinct()));
            }
            if (criteria.getId() != null) {
                // A range filter, so the id can be matched by equality, by set membership or by
                // bounds.
                specification = specification.and(buildRangeSpecification(criteria.getId(), AppUserApplicationAccess_.id));
            }
            if (criteria.getAccessStatus() != null) {
                specification =
                    specification.and(buildSpecification(criteria.getAccessStatus(), AppUserApplicationAccess_.accessStatus));
            }
            if (criteria.getStatus() != null) {
                specification = specification.and(buildSpecification(criteria.getStatus(), AppUserApplicationAccess_.status));
            }
            if (criteria.getAccessAt() != null) {
                // accessAt also takes a range filter, so time windows such as after one instant
                // and before another can be combined in a single criteria.
                specification = specification.and(buildRangeSpecification(criteria.getAccessAt(), AppUserApplicationAccess_.accessAt));
            }
            if (criteria.getAppUserId() != null) {
                // LEFT join so that rows with no linked user are kept. A filter that asks for an
                // unset relation can then match them, which an inner join would never allow.
                specification =
                    specification.and(
                        buildSpecification(
                            criteria.getAppUserId(),
                            root -> root.join(AppUserApplicationAccess_.appUser, JoinType.LEFT).get(AppUser_.id)
                        )
                    );
            }
            if (criteria.getRoleId() != null) {
                // Same LEFT join pattern for the role relation. Each present relation filter adds
                // its own join to the query.
                specification =
                    specification.and(
                        buildSpecification(
                            criteria.getRoleId(),
                            root -> root.join(AppUserApplicationAccess_.role, JoinType.LEFT).get(ApplicationRoles_.id)
                        )
                    );
            }
            if (criteria.getApplicationId() != null) {
                specification =
                    specification.and(
                        buildSpecification(
                            criteria.getApplicationId(),
                            root -> root.join(AppUserApplicationAccess_.application, JoinType.LEFT).get(Application_.id)
                        )
                    );
            }
        }
        return specification;
    }
}
