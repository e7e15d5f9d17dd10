/*
 * Finds and counts users' access requests, keyed by user and application and filtered by
 * AccessStatus.
 */
package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.ApplicationAccessRequest;
import com.bridaria.digitalmodular.domain.enumeration.AccessStatus;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the ApplicationAccessRequest entity.
 */
@SuppressWarnings("unused")
@Repository
public interface ApplicationAccessRequestRepository
    extends JpaRepository<ApplicationAccessRequest, Long>, JpaSpecificationExecutor<ApplicationAccessRequest> {
    Optional<ApplicationAccessRequest> findByAppUserIdAndApplicationId(Long appUserId, Long applicationId);

    /**
     * Matches any id in applicationIds but only one status, for example PENDING, so several
     * statuses need several calls.
     */
    List<ApplicationAccessRequest> findByAppUserIdAndApplicationIdInAndStatusEquals(
        Long appUserId,
        List<Long> applicationIds,
        AccessStatus status
    );

    /**
     * Counts every request with the given status across all users and applications.
     */
    Long countByStatusIs(AccessStatus status);
}
