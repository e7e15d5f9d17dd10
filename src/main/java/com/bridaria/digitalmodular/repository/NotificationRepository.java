/*
 * Selects and counts notifications by owner, application, Category and the status and readStatus
 * flags.
 */
package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.Notification;
import com.bridaria.digitalmodular.domain.enumeration.Category;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the Notification entity.
 */
@SuppressWarnings("unused")
@Repository
public interface NotificationRepository extends JpaRepository<Notification, Long>, JpaSpecificationExecutor<Notification> {
    /**
     * Returns empty when the id exists but belongs to another user.
     */
    Optional<Notification> findByIdAndAppUserId(Long id, Long appUserId);

    List<Notification> findByAppUserId(Long appUserId);

    List<Notification> findByAppUserIdAndApplicationIdAndStatusTrueAndCategoryIs(Long appUserId, Long applicationId, Category category);

    List<Notification> findByAppUserIdAndCategoryIs(Long appUserId, Category category);

    /**
     * A null appUserId marks notifications tied to no user; this returns the ones of a single
     * category.
     */
    List<Notification> findByAppUserIdIsNullAndCategoryIs(Category category);

    List<Notification> findByCategoryIs(Category category);

    /**
     * Counts unread notifications of a category that have no user.
     */
    Long countByAppUserIdIsNullAndReadStatusIsFalseAndCategoryIs(Category category);

    /**
     * Counts unread notifications whose status is true, across every user.
     */
    Long countByReadStatusIsFalseAndStatusIsTrueAndCategoryIs(Category category);
}
