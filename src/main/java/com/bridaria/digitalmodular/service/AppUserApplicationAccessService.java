package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.domain.AppUserApplicationAccess;
import com.bridaria.digitalmodular.service.dto.AppUserApplicationAccessDTO;

import java.util.List;
import java.util.Optional;

/**
 * Service Interface for managing {@link com.bridaria.digitalmodular.domain.AppUserApplicationAccess}.
 */
public interface AppUserApplicationAccessService {
    /**
     * Save a appUserApplicationAccess.
     *
     * @param appUserApplicationAccessDTO the entity to save.
     * @return the persisted entity.
     */
    AppUserApplicationAccessDTO save(AppUserApplicationAccessDTO appUserApplicationAccessDTO);

    /**
     * Partially updates a appUserApplicationAccess.
     *
     * @param appUserApplicationAccessDTO the entity to update partially.
     * @return the persisted entity.
     */
    Optional<AppUserApplicationAccessDTO> partialUpdate(AppUserApplicationAccessDTO appUserApplicationAccessDTO);

    /**
     * Get all the appUserApplicationAccesses.
     *
     * @return the list of entities.
     */
    List<AppUserApplicationAccessDTO> findAll();

    /**
     * Get the "id" appUserApplicationAccess.
     *
     * @param id the id of the entity.
     * @return the entity.
     */
    Optional<AppUserApplicationAccessDTO> findOne(Long id);

    /**
     * Delete the "id" appUserApplicationAccess.
     *
     * @param id the id of the entity.
     */
    void delete(Long id);

    /**
     * Returns domain entities rather than DTOs, unlike the other finders in this interface, and
     * the list is not paged.
     */
    List<AppUserApplicationAccess> findUserApplications(Long appUserId);

    /**
     * Takes the id of an access record, not a user id.
     */
    void deleteApplicationUser(Long appUserApplicationAccessId);

    /**
     * Takes one user id plus a list of application ids; the list is passed in whole rather than
     * one id per call.
     */
    void disableApplications(Long appUserId, List<Long> applicationIds);
}
