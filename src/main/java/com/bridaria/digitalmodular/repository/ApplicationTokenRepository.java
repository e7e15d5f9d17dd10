/*
 * Finds application tokens by the owning application's name, by token value, or by application id.
 */
package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.ApplicationToken;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the ApplicationToken entity.
 */
@SuppressWarnings("unused")
@Repository
public interface ApplicationTokenRepository extends JpaRepository<ApplicationToken, Long> {
    /**
     * The name comparison ignores case, so 'uniweed' matches 'Uniweed'.
     */
    Optional<ApplicationToken> findByApplicationNameIgnoreCase(String applicationName);

    /**
     * Returns null rather than an Optional when no token matches.
     */
    ApplicationToken findByToken(String token);

    Optional<ApplicationToken> findByApplicationId(Long applicationId);
}
