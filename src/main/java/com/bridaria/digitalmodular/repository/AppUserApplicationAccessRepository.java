/*
 * Looks up a user's access grants to applications, either for a single application or for a list
 * of application ids.
 */
package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.AppUserApplicationAccess;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the AppUserApplicationAccess entity.
 */
@SuppressWarnings("unused")
@Repository
public interface AppUserApplicationAccessRepository
    extends JpaRepository<AppUserApplicationAccess, Long>, JpaSpecificationExecutor<AppUserApplicationAccess> {
    /**
     * Returns only rows whose accessStatus flag is true; rows set to false are left out.
     */
    List<AppUserApplicationAccess> findByAppUserIdAndAccessStatusTrue(Long appUserId);

    Optional<AppUserApplicationAccess> findByAppUserIdAndApplicationId(Long appUserId, Long applicationId);

    /**
     * Combines an IN over applicationIds with the same true-status filter.
     */
    List<AppUserApplicationAccess> findByAppUserIdAndApplicationIdInAndAccessStatusTrue(Long appUserId, List<Long> applicationIds);
}
