package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.service.dto.ApplicationRolesDTO;

import java.util.List;
import java.util.Optional;

/**
 * Service Interface for managing {@link com.bridaria.digitalmodular.domain.ApplicationRoles}.
 */
public interface ApplicationRolesService {
    /**
     * Save a applicationRoles.
     *
     * @param applicationRolesDTO the entity to save.
     * @return the persisted entity.
     */
    ApplicationRolesDTO save(ApplicationRolesDTO applicationRolesDTO);

    /**
     * Partially updates a applicationRoles.
     *
     * @param applicationRolesDTO the entity to update partially.
     * @return the persisted entity.
     */
    Optional<ApplicationRolesDTO> partialUpdate(ApplicationRolesDTO applicationRolesDTO);

    /**
     * Get all the applicationRoles.
     *
     * @return the list of entities.
     */
    List<ApplicationRolesDTO> findAll();

    /**
     * Get the "id" applicationRoles.
     *
     * @param id the id of the entity.
     * @return the entity.
     */
    Optional<ApplicationRolesDTO> findOne(Long id);

    /**
     * Delete the "id" applicationRoles.
     *
     * @param id the id of the entity.
     */
    void delete(Long id);
}
