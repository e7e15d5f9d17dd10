/*
 * Reads AppKey rows for an application, found either by the application's name through a native
 * SQL join or by its id, optionally also by the key's status flag.
 */
package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.AppKey;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the AppKey entity.
 */
@SuppressWarnings("unused")
@Repository
public interface AppKeyRepository extends JpaRepository<AppKey, Long> {
    /**
     * Find one by Application Name.
     *
     * @param applicationName the String
     * @return the Optional<AppKey>
     */
    @Query(
        value = "SELECT app_keys.* FROM applications JOIN app_keys ON applications.id = app_keys.application_id where applications.name = :applicationName",
        nativeQuery = true
    )
    Optional<AppKey> findByApplicationName(@Param("applicationName") String applicationName);

    /**
     * Spring Data derives these queries from the method names; if more than one key matches, the
     * Optional lookup throws instead of picking one.
     */
    Optional<AppKey> findByApplicationId(Long applicationId);

    Optional<AppKey> findByApplicationIdAndStatus(Long applicationId, boolean status);
}
