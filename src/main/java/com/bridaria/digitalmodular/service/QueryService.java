package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.service.dto.QueryDTO;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Service Interface for managing {@link com.bridaria.digitalmodular.domain.Query}.
 */
public interface QueryService {
    /**
     * Save a query.
     *
     * @param queryDTO the entity to save.
     * @return the persisted entity.
     */
    QueryDTO save(QueryDTO queryDTO);

    /**
     * Partially updates a query.
     *
     * @param queryDTO the entity to update partially.
     * @return the persisted entity.
     */
    Optional<QueryDTO> partialUpdate(QueryDTO queryDTO);

    /**
     * Get all the queries.
     *
     * @return the list of entities.
     */
    Page<QueryDTO> findAll(Pageable pageable);

    /**
     * Get the "id" query.
     *
     * @param id the id of the entity.
     * @return the entity.
     */
    Optional<QueryDTO> findOne(Long id);

    /**
     * Delete the "id" query.
     *
     * @param id the id of the entity.
     */
    void delete(Long id);

    /**
     * The read flag is a boxed Boolean, so null is a possible argument alongside true and false.
     */
    void readQueries(Long id, Boolean read);
}
