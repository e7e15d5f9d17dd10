/*
 * Performs create, update, list, lookup and soft delete of application roles, mapping between
 * ApplicationRolesDTO and the ApplicationRoles entity. Each public method runs in one transaction,
 * read-only for the finders, and lookups of unknown ids fail with localized BadRequestException
 * messages.
 */
package com.bridaria.digitalmodular.service.impl;

import com.bridaria.digitalmodular.domain.ApplicationRoles;
import com.bridaria.digitalmodular.repository.ApplicationRolesRepository;
import com.bridaria.digitalmodular.service.ApplicationRolesService;
import com.bridaria.digitalmodular.service.dto.ApplicationRolesDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.bridaria.digitalmodular.service.mapper.ApplicationRolesMapper;
import com.bridaria.digitalmodular.service.utility.I18nUtility;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service Implementation for managing {@link ApplicationRoles}.
 */
@Service
@Transactional
public class ApplicationRolesServiceImpl implements ApplicationRolesService {

    private final Logger log = LoggerFactory.getLogger(ApplicationRolesServiceImpl.class);

    private final ApplicationRolesRepository applicationRolesRepository;

    private final ApplicationRolesMapper applicationRolesMapper;

    @Autowired
    private I18nUtility i18nUtility;

    public ApplicationRolesServiceImpl(
        ApplicationRolesRepository applicationRolesRepository,
        ApplicationRolesMapper applicationRolesMapper
    ) {
        this.applicationRolesRepository = applicationRolesRepository;
        this.applicationRolesMapper = applicationRolesMapper;
    }

    /**
     * A DTO without an id creates a row and one with an id overwrites that row. No uniqueness or
     * status checks are made here.
     */
    @Override
    public ApplicationRolesDTO save(ApplicationRolesDTO applicationRolesDTO) {
        log.debug("Request to save ApplicationRoles : {}", applicationRolesDTO);
        ApplicationRoles applicationRoles = applicationRolesMapper.toEntity(applicationRolesDTO);
        applicationRoles = applicationRolesRepository.save(applicationRoles);
        return applicationRolesMapper.toDto(applicationRoles);
    }

    /**
     * Loads the stored role, merges the DTO into it through the mapper and saves it. An unknown id
     * gives an empty Optional instead of an exception.
     */
    @Override
    public Optional<ApplicationRolesDTO> partialUpdate(ApplicationRolesDTO applicationRolesDTO) {
        log.debug("Request to partially update ApplicationRoles : {}", applicationRolesDTO);

        return applicationRolesRepository
            .findById(applicationRolesDTO.getId())
            .map(existingApplicationRoles -> {
                applicationRolesMapper.partialUpdate(existingApplicationRoles, applicationRolesDTO);

                return existingApplicationRoles;
            })
            .map(applicationRolesRepository::save)
            .map(applicationRolesMapper::toDto);
    }

    /**
     * Returns every role with no paging and no status filter, so soft-deleted roles (status false)
     * are included. The result is collected into a LinkedList.
     */
    @Override
    @Transactional(readOnly = true)
    public List<ApplicationRolesDTO> findAll() {
        log.debug("Request to get all ApplicationRoles");
        return applicationRolesRepository
            .findAll()
            .stream()
            .map(applicationRolesMapper::toDto)
            .collect(Collectors.toCollection(LinkedList::new));
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<ApplicationRolesDTO> findOne(Long id) {
        log.debug("Request to get ApplicationRoles : {}", id);
        // An unknown id raises BadRequestException, so callers get an error instead of an empty
        // Optional.
        if (!applicationRolesRepository.existsById(id)) {
            String message = i18nUtility.getMessage("applicationRolesRepository.get.entity.exception", null);
            throw new BadRequestException(message);
        }
        return applicationRolesRepository.findById(id).map(applicationRolesMapper::toDto);
    }

    @Override
    public void delete(Long id) {
        log.debug("Request to delete ApplicationRoles : {}", id);
        Optional<ApplicationRoles> applicationRole = applicationRolesRepository.findById(id);
        if (!applicationRole.isPresent()) {
            String message = i18nUtility.getMessage("applicationRolesRepository.delete.id.exception", null);
            throw new BadRequestException(message);
        }
        // This is a soft delete: the role row stays stored with status false, and an unknown id
        // raises BadRequestException instead of doing nothing.
        applicationRole.get().setStatus(false);
        applicationRolesRepository.save(applicationRole.get());
    }
}
