/*
 * A Spring service that stores, reads, pages and soft-deletes app key records, converting between
 * entity and DTO through the mapper. The class-level @Transactional runs each public method in a
 * transaction. For an unknown id, findOne and delete throw a BadRequestException carrying a
 * localized message from I18nUtility rather than returning an empty result.
 */
package com.bridaria.digitalmodular.service.impl;

import com.bridaria.digitalmodular.domain.AppKey;
import com.bridaria.digitalmodular.repository.AppKeyRepository;
import com.bridaria.digitalmodular.service.AppKeyService;
import com.bridaria.digitalmodular.service.dto.AppKeyDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.bridaria.digitalmodular.service.mapper.AppKeyMapper;
import com.bridaria.digitalmodular.service.utility.I18nUtility;

import java.util.Optional;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service Implementation for managing {@link AppKey}.
 */
@Service
@Transactional
public class AppKeyServiceImpl implements AppKeyService {

    private final Logger log = LoggerFactory.getLogger(AppKeyServiceImpl.class);

    private final AppKeyRepository appKeyRepository;

    private AppKeyMapper appKeyMapper;

    // -- i18n Utility
    @Autowired
    private I18nUtility i18nUtility;

    public AppKeyServiceImpl(AppKeyRepository appKeyRepository, AppKeyMapper appKeyMapper) {
        this.appKeyRepository = appKeyRepository;
        this.appKeyMapper = appKeyMapper;
    }

    @Override
    public AppKeyDTO save(@Valid AppKeyDTO appKeyDTO) {
        log.debug("Request to save AppKey : {}", appKeyDTO);
        AppKey appKey = appKeyMapper.toEntity(appKeyDTO);

        // Persisting needs admin email, access key and secret key all non-null. If any one is
        // null, nothing is written and the unsaved mapped entity is converted straight back. The
        // caller then gets a DTO without any error being raised.
        if (appKeyDTO.getAdminEmail() != null && appKeyDTO.getAccessKey() != null && appKeyDTO.getSecretKey() != null) {
            appKey = appKeyRepository.save(appKey);
        }

        return appKeyMapper.toDto(appKey);
    }

    @Override
    public Optional<AppKeyDTO> findOne(Long id) {
        log.debug("Request to get AppKey : {}", id);

        // The existence check comes first, so an unknown id raises BadRequestException instead of
        // returning an empty Optional. A found id costs two repository calls.
        if (!appKeyRepository.existsById(id)) {
            String message = i18nUtility.getMessage("appKeyRepository.get.entity.exception", null);
            throw new BadRequestException(message);
        }

        return appKeyRepository.findById(id).map(appKeyMapper::toDto);
    }

    /**
     * Soft delete: the row stays and only status is set false. An unknown id raises a localized
     * BadRequestException and nothing is saved.
     */
    @Override
    public void delete(Long id) {
        log.debug("Request to delete AppKey : {}", id);
        Optional<AppKey> appKey = appKeyRepository.findById(id);

        if (!appKey.isPresent()) {
            String message = i18nUtility.getMessage("appKeyRepository.delete.id.exception", null);
            throw new BadRequestException(message);
        }

        appKey.get().setStatus(false);
        appKeyRepository.save(appKey.get());
    }

    /**
     * Page.map converts the page content to DTOs and keeps the page number, size and total count
     * of the repository page.
     */
    @Override
    public Page<AppKeyDTO> findAll(Pageable pageable) {
        log.debug("Request to get all AppKey");
        return appKeyRepository.findAll(pageable).map(appKeyMapper::toDto);
    }
}
