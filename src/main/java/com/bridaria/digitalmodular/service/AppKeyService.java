package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.service.dto.AppKeyDTO;

import java.util.Optional;

import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Service Interface for managing {@link com.bridaria.digitalmodular.domain.AppKey}.
 */
public interface AppKeyService {
    /**
     * Save a appKey.
     *
     * @param appKeyDTO the entity to save.
     * @return the persisted entity.
     */
    AppKeyDTO save(@Valid AppKeyDTO appKeyDTO);

    /**
     * Get the "id" appKey.
     *
     * @param id the id of the entity.
     * @return the entity.
     */
    Optional<AppKeyDTO> findOne(Long id);

    /**
     * Delete the "id" appKey.
     *
     * @param id the id of the entity.
     */
    void delete(Long id);

    /**
     * Get all the appKeys.
     *
     * @return the list of entities.
     */
    Page<AppKeyDTO> findAll(Pageable pageable);
}
