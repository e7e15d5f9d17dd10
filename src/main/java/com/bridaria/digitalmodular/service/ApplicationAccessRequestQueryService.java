package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.domain.AppUser_;
import com.bridaria.digitalmodular.domain.ApplicationAccessRequest;
import com.bridaria.digitalmodular.domain.ApplicationAccessRequest_;
import com.bridaria.digitalmodular.domain.Application_;
import com.bridaria.digitalmodular.repository.ApplicationAccessRequestRepository;
import com.bridaria.digitalmodular.service.criteria.ApplicationAccessRequestCriteria;
import com.bridaria.digitalmodular.service.dto.ApplicationAccessRequestDTO;
import com.bridaria.digitalmodular.service.mapper.ApplicationAccessRequestMapper;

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
 * Service for executing complex queries for {@link ApplicationAccessRequest} entities in the database.
 * The main input is a {@link ApplicationAccessRequestCriteria} which gets converted to {@link Specification},
 * in a way that all the filters must apply.
 * It returns a {@link List} of {@link ApplicationAccessRequestDTO} or a {@link Page} of {@link ApplicationAccessRequestDTO} which fulfills the criteria.
 */
@Service
@Transactional(readOnly = true)
public class ApplicationAccessRequestQueryService extends tech.jhipster.service.QueryService<ApplicationAccessRequest> {

    private final Logger log = LoggerFactory.getLogger(ApplicationAccessRequestQueryService.class);

    private final ApplicationAccessRequestRepository applicationAccessRequestRepository;

    private final ApplicationAccessRequestMapper applicationAccessRequestMapper;

    public ApplicationAccessRequestQueryService(
        ApplicationAccessRequestRepository applicationAccessRequestRepository,
        ApplicationAccessRequestMapper applicationAccessRequestMapper
    ) {
        this.applicationAccessRequestRepository = applicationAccessRequestRepository;
        this.applicationAccessRequestMapper = applicationAccessRequestMapper;
    }

    /**
     * Return a {@link List} of {@link ApplicationAccessRequestDTO} which matches the criteria from the database.
     * @param criteria The object which holds all the filters, which the entities should match.
     * @return the matching entities.
     */
    @Transactional(readOnly = true)
    public List<ApplicationAccessRequestDTO> findByCriteria(ApplicationAccessRequestCriteria criteria) {
        log.debug("find by criteria : {}", criteria);
        // A null criteria yields a specification with no restriction, so every request is
        // returned.
        final Specification<ApplicationAccessRequest> specification = createSpecification(criteria);
        return applicationAccessRequestMapper.toDto(applicationAccessRequestRepository.findAll(specification));
    }

    /**
     * Return a {@link Page} of {@link ApplicationAccessRequestDTO} which matches the criteria from the database.
     * @param criteria The object which holds all the filters, which the entities should match.
     * @param page The page, which should be returned.
     * @return the matching entities.
     */
    @Transactional(readOnly = true)
    public Page<ApplicationAccessRequestDTO> findByCriteria(ApplicationAccessRequestCriteria criteria, Pageable page) {
        log.debug("find by criteria : {}, page: {}", criteria, page);
        final Specification<ApplicationAccessRequest> specification = createSpecification(criteria);
        // Maps the page content to DTOs and keeps the paging metadata from the repository.
        return applicationAccessRequestRepository.findAll(specification, page).map(applicationAccessRequestMapper::toDto);
    }

    /**
     * Return the number of matching entities in the database.
     * @param criteria The object which holds all the filters, which the entities should match.
     * @return the number of matching entities.
     */
    @Transactional(readOnly = true)
    public long countByCriteria(ApplicationAccessRequestCriteria criteria) {
        log.debug("count by criteria : {}", criteria);
        final Specification<ApplicationAccessRequest> specification = createSpecification(criteria);
        // Counts with the same specification as the finders, so counts and results stay
        // consistent.
        return applicationAccessRequestRepository.count(specification);
    }

    /**
     * Function to convert {@link ApplicationAccessRequestCriteria} to a {@link Specification}
     * @param criteria The object which holds all the filters, which the entities should match.
     * @return the matching {@link Specification} of the entity.
     */
    protected Specification<ApplicationAccessRequest> createSpecification(ApplicationAccessRequestCriteria criteria) {
        // The starting specification imposes nothing. Filters that are absent from the criteria
        // add no condition.
        Specification<ApplicationAccessRequest> specification = Specification.where(null);
        if (criteria != null) {
            // DISTINCT is applied only when the flag is present.
            if (criteria.getDistinct() != null) {
                specification = specification.and(distinct(criteria.getDistinct()));
            }
            if (criteria.getId() != null) {
                // Range filters are built for id and requestDate, so both accept bounds as well as
                // exact values.
                specification = specification.and(buildRangeSpecification(criteria.getId(), ApplicationAccessRequest_.id));
            }
            if (criteria.getRequestDate() != null) {
                specification =
                    specification.and(buildRangeSpecification(criteria.getRequestDate(), ApplicationAccessRequest_.requestDate));
            }
            if (criteria.getStatus() != null) {
                // Every present filter is combined with AND; there is no OR path in this method.
                specification = specification.and(buildSpecification(criteria.getStatus(), ApplicationAccessRequest_.status));
            }
            if (criteria.getApplicationId() != null) {
                // The LEFT join keeps requests whose application link is empty, so a filter on an
                // unset relation can still match them.
                specification =
                    specification.and(
                        buildSpecification(
                            criteria.getApplicationId(),
                            root -> root.join(ApplicationAccessRequest_.application, JoinType.LEFT).get(Application_.id)
                        )
                    );
            }
            if (criteria.getAppUserId() != null) {
                // Same LEFT join for the user relation. With both relation filters set, the query
                // carries two joins.
                specification =
                    specification.and(
                        buildSpecification(
                            criteria.getAppUserId(),
                            root -> root.join(ApplicationAccessRequest_.appUser, JoinType.LEFT).get(AppUser_.id)
                        )
                    );
            }
        }
        return specification;
    }
}
