package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.service.dto.ApplicationAccessRequestDTO;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Service Interface for managing {@link com.bridaria.digitalmodular.domain.ApplicationAccessRequest}.
 */
public interface ApplicationAccessRequestService {
    /**
     * Save a applicationAccessRequest.
     *
     * @param applicationAccessRequestDTO the entity to save.
     * @return the persisted entity.
     */
    ApplicationAccessRequestDTO save(ApplicationAccessRequestDTO applicationAccessRequestDTO);

    /**
     * Partially updates a applicationAccessRequest.
     *
     * @param applicationAccessRequestDTO the entity to update partially.
     * @return the persisted entity.
     */
    Optional<ApplicationAccessRequestDTO> partialUpdate(ApplicationAccessRequestDTO applicationAccessRequestDTO);

    /**
     * Get all the applicationAccessRequests.
     *
     * @return the list of entities.
     */
    Page<ApplicationAccessRequestDTO> findAll(Pageable pageable);

    /**
     * Get the "id" applicationAccessRequest.
     *
     * @param id the id of the entity.
     * @return the entity.
     */
    Optional<ApplicationAccessRequestDTO> findOne(Long id);

    /**
     * Delete the "id" applicationAccessRequest.
     *
     * @param id the id of the entity.
     */
    void delete(Long id);

    /**
     * Argument order is user id first, then application id. The result is a boxed Boolean, so
     * unboxing it directly throws if an implementation returns null.
     */
    Boolean checkApplicationRequest(Long appUserId,Long applicationId);
}
