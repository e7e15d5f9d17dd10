package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.service.criteria.ApplicationCriteria;
import com.bridaria.digitalmodular.service.dto.ApplicationDTO;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.multipart.MultipartFile;

/**
 * Service Interface for managing {@link com.bridaria.digitalmodular.domain.Application}.
 */
public interface ApplicationService {
    /**
     * Save a application.
     *
     * @param applicationDTO the entity to save.
     * @return the persisted entity.
     */
    ApplicationDTO save(ApplicationDTO applicationDTO);

    /**
     * Partially updates a application.
     *
     * @param applicationDTO the entity to update partially.
     * @return the persisted entity.
     */
    Optional<ApplicationDTO> partialUpdate(ApplicationDTO applicationDTO);

    /**
     * Get all the applications.
     *
     * @return the list of entities.
     */
    List<ApplicationDTO> findAll();

    /**
     * Get all the applications with eager load of many-to-many relationships.
     *
     * @return the list of entities.
     */
    Page<ApplicationDTO> findAllWithEagerRelationships(Pageable pageable);

    /**
     * Get the "id" application.
     *
     * @param id the id of the entity.
     * @return the entity.
     */
    Optional<ApplicationDTO> findOne(Long id);

    /**
     * Delete the "id" application.
     *
     * @param id the id of the entity.
     */
    void delete(Long id);

    /**
     * Takes only the file and returns a String rather than a DTO. Reading the upload may throw
     * IOException.
     */
    String uploadApplicationLogo(MultipartFile logo) throws IOException;

    /**
     * Paged and filtered by criteria, limited to applications assigned to the given user.
     */
    Page<ApplicationDTO> findAssignedApplications(
        Long appUserId,
        ApplicationCriteria applicationCriteria,
        Pageable applicationPageable
    );

    /**
     * Returns entities rather than DTOs, and without paging or criteria, unlike
     * findAssignedApplications.
     */
    List<Application> assignedApplication(Long appUserId);

    /**
     * The paged, filtered counterpart for applications not assigned to the given user; it takes
     * the same argument shape as findAssignedApplications.
     */
    Page<ApplicationDTO> findNonAssignedApplications(
        Long appUserId,
        ApplicationCriteria applicationCriteria,
        Pageable applicationPageable
    );
    ApplicationDTO checkApplicationExist(@Valid ApplicationDTO applicationDTO);

    /**
     * The id is passed separately from the DTO, so the id to check against does not depend on the
     * DTO's own id field.
     */
    void updateCheckApplicationExist(@Valid ApplicationDTO applicationDTO,Long id);
}
