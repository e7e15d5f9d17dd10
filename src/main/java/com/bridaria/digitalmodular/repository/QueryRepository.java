/*
 * Fetches Query entities that belong to a user, either all of them or one by id.
 */
package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.Query;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the Query entity.
 */
@SuppressWarnings("unused")
@Repository
public interface QueryRepository extends JpaRepository<Query, Long> {
    /**
     * Returns empty when the id exists under another user.
     */
    Optional<Query> findByIdAndAppUserId(Long id, Long appUserId);

    List<Query> findByAppUserId(Long appUserId);
}
