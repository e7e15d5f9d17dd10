package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.service.dto.NotificationDTO;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Service Interface for managing {@link com.bridaria.digitalmodular.domain.Notification}.
 */
public interface NotificationService {
    /**
     * Save a notification.
     *
     * @param notificationDTO the entity to save.
     * @return the persisted entity.
     */
    NotificationDTO save(NotificationDTO notificationDTO);

    /**
     * Partially updates a notification.
     *
     * @param notificationDTO the entity to update partially.
     * @return the persisted entity.
     */
    Optional<NotificationDTO> partialUpdate(NotificationDTO notificationDTO);

    /**
     * Get all the notifications.
     *
     * @return the list of entities.
     */
    Page<NotificationDTO> findAll(Pageable pageable);

    /**
     * Get the "id" notification.
     *
     * @param id the id of the entity.
     * @return the entity.
     */
    Optional<NotificationDTO> findOne(Long id);

    /**
     * Delete the "id" notification.
     *
     * @param id the id of the entity.
     */
    void delete(Long id);

    /**
     * All three parameters are boxed types, so callers may pass null and implementations must
     * expect it.
     */
    void readNotification(Long appUserId, Boolean read, Integer notificationType);

    /**
     * Takes a single notification id, unlike readNotification, which is keyed by user and type.
     */
    void readOneNotification(Long id);

    /**
     * Returns a boxed Integer and takes no arguments.
     */
    Integer countNotificationAdmin();
}
