package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.service.dto.AppUserLoginDTO;

import java.util.List;
import java.util.Optional;

/**
 * Service Interface for managing {@link com.bridaria.digitalmodular.domain.AppUserLogin}.
 */
public interface AppUserLoginService {
    /**
     * Save a appUserLogin.
     *
     * @param appUserLoginDTO the entity to save.
     * @return the persisted entity.
     */
    AppUserLoginDTO save(AppUserLoginDTO appUserLoginDTO);

    /**
     * Partially updates a appUserLogin.
     *
     * @param appUserLoginDTO the entity to update partially.
     * @return the persisted entity.
     */
    Optional<AppUserLoginDTO> partialUpdate(AppUserLoginDTO appUserLoginDTO);

    /**
     * Get all the appUserLogins.
     *
     * @return the list of entities.
     */
    List<AppUserLoginDTO> findAll();

    /**
     * Get the "id" appUserLogin.
     *
     * @param id the id of the entity.
     * @return the entity.
     */
    Optional<AppUserLoginDTO> findOne(Long id);

    /**
     * Delete the "id" appUserLogin.
     *
     * @param id the id of the entity.
     */
    void delete(Long id);
}
