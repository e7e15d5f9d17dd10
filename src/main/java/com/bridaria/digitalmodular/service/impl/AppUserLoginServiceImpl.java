/*
 * Records, reads and closes user login entries through the repository and mapper. Each public
 * method runs in the class-level transaction, and the reads are marked read-only. Deleting keeps
 * the row: it sets logoutDate to the current instant and saves. findOne and delete turn an unknown
 * id into a BadRequestException with a localized message, while partialUpdate returns an empty
 * Optional instead.
 */
package com.bridaria.digitalmodular.service.impl;

import com.bridaria.digitalmodular.domain.AppUserLogin;
import com.bridaria.digitalmodular.repository.AppUserLoginRepository;
import com.bridaria.digitalmodular.service.AppUserLoginService;
import com.bridaria.digitalmodular.service.dto.AppUserLoginDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.bridaria.digitalmodular.service.mapper.AppUserLoginMapper;
import com.bridaria.digitalmodular.service.utility.I18nUtility;

import java.time.Instant;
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
 * Service Implementation for managing {@link AppUserLogin}.
 */
@Service
@Transactional
public class AppUserLoginServiceImpl implements AppUserLoginService {

    private final Logger log = LoggerFactory.getLogger(AppUserLoginServiceImpl.class);

    private final AppUserLoginRepository appUserLoginRepository;

    private final AppUserLoginMapper appUserLoginMapper;

    // -- i18n Utility
    @Autowired
    private I18nUtility i18nUtility;

    public AppUserLoginServiceImpl(AppUserLoginRepository appUserLoginRepository, AppUserLoginMapper appUserLoginMapper) {
        this.appUserLoginRepository = appUserLoginRepository;
        this.appUserLoginMapper = appUserLoginMapper;
    }

    /**
     * A full save of the mapped entity with no checks. The returned DTO is mapped from the entity
     * the repository returned, not from the input DTO.
     */
    @Override
    public AppUserLoginDTO save(AppUserLoginDTO appUserLoginDTO) {
        log.debug("Request to save AppUserLogin : {}", appUserLoginDTO);
        AppUserLogin appUserLogin = appUserLoginMapper.toEntity(appUserLoginDTO);
        appUserLogin = appUserLoginRepository.save(appUserLogin);
        return appUserLoginMapper.toDto(appUserLogin);
    }

    /**
     * Loads by id, lets the mapper apply the DTO onto the loaded entity, then saves and maps the
     * result back. An unknown id yields an empty Optional, and nothing is written.
     */
    @Override
    public Optional<AppUserLoginDTO> partialUpdate(AppUserLoginDTO appUserLoginDTO) {
        log.debug("Request to partially update AppUserLogin : {}", appUserLoginDTO);

        return appUserLoginRepository
            .findById(appUserLoginDTO.getId())
            .map(
                existingAppUserLogin -> {
                    appUserLoginMapper.partialUpdate(existingAppUserLogin, appUserLoginDTO);

                    return existingAppUserLogin;
                }
            )
            .map(appUserLoginRepository::save)
            .map(appUserLoginMapper::toDto);
    }

    /**
     * Every row is loaded and copied into a LinkedList of DTOs with no paging, so the result grows
     * with the table.
     */
    @Override
    @Transactional(readOnly = true)
    public List<AppUserLoginDTO> findAll() {
        log.debug("Request to get all AppUserLogins");
        return appUserLoginRepository
            .findAll()
            .stream()
            .map(appUserLoginMapper::toDto)
            .collect(Collectors.toCollection(LinkedList::new));
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<AppUserLoginDTO> findOne(Long id) {
        log.debug("Request to get AppUserLogin : {}", id);

        // The existence check comes first, so an unknown id becomes a BadRequestException rather
        // than an empty Optional. A found id costs a second repository call.
        if (!appUserLoginRepository.existsById(id)) {
            String message = i18nUtility.getMessage("appUserLoginRepository.get.entity.exception", null);
            throw new BadRequestException(message);
        }

        return appUserLoginRepository.findById(id).map(appUserLoginMapper::toDto);
    }

    /**
     * Rather than removing the row, this sets logoutDate to now and saves. Calling it again on the
     * same id overwrites the earlier logout date, and an unknown id throws a localized
     * BadRequestException.
     */
    @Override
    public void delete(Long id) {
        log.debug("Request to delete AppUserLogin : {}", id);
        Optional<AppUserLogin> appUserLogin = appUserLoginRepository.findById(id);

        if (!appUserLogin.isPresent()) {
            String message = i18nUtility.getMessage("appUserLoginRepository.delete.id.exception", null);
            throw new BadRequestException(message);
        }

        appUserLogin.get().setLogoutDate(Instant.now());
        appUserLoginRepository.save(appUserLogin.get());
    }
}
