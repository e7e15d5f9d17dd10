/*
 * Stores user queries, soft-deletes them, and marks them read for the logged-in user. Saving a new
 * query also creates an unread notification for the same user and application, so the DTO passed
 * to save must reference a user id and an application id that exist. Lookups by id fail with a
 * localized BadRequestException when the row is missing.
 */
package com.bridaria.digitalmodular.service.impl;

import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.Notification;
import com.bridaria.digitalmodular.domain.Query;
import com.bridaria.digitalmodular.domain.enumeration.Category;
import com.bridaria.digitalmodular.repository.AppUserRepository;
import com.bridaria.digitalmodular.repository.ApplicationRepository;
import com.bridaria.digitalmodular.repository.NotificationRepository;
import com.bridaria.digitalmodular.repository.QueryRepository;
import com.bridaria.digitalmodular.security.SecurityUtils;
import com.bridaria.digitalmodular.service.QueryService;
import com.bridaria.digitalmodular.service.dto.QueryDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.bridaria.digitalmodular.service.mapper.QueryMapper;
import com.bridaria.digitalmodular.service.utility.I18nUtility;

import java.time.Instant;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service Implementation for managing {@link Query}.
 */
@Service
@Transactional
public class QueryServiceImpl implements QueryService {

    private final Logger log = LoggerFactory.getLogger(QueryServiceImpl.class);

    private final QueryRepository queryRepository;

    private final QueryMapper queryMapper;

    private final AppUserRepository appUserRepository;

    private final ApplicationRepository applicationRepository;

    private final NotificationRepository notificationRepository;

    @Autowired
    private I18nUtility i18nUtility;

    public QueryServiceImpl(QueryRepository queryRepository, QueryMapper queryMapper, AppUserRepository appUserRepository, ApplicationRepository applicationRepository, NotificationRepository notificationRepository) {
        this.queryRepository = queryRepository;
        this.queryMapper = queryMapper;
        this.appUserRepository = appUserRepository;
        this.applicationRepository = applicationRepository;
        this.notificationRepository = notificationRepository;
    }

    @Override
    public QueryDTO save(QueryDTO queryDTO) {
        log.debug("Request to save Query : {}", queryDTO);
        Query query = queryMapper.toEntity(queryDTO);
        query = queryRepository.save(query);
        // The query is saved before its user and application are resolved, so these lookups run
        // after the write. A missing user or application then ends the call with a
        // BadRequestException.
        AppUser appUser =appUserRepository.findById(queryDTO.getAppUser().getId())
            .orElseThrow(() -> new BadRequestException(i18nUtility.getMessage("appUserRepository.get.entity.exception", null)));
        Application application = applicationRepository.findById(queryDTO.getApplication().getId())
            .orElseThrow(() -> new BadRequestException(i18nUtility.getMessage("applicationRepository.get.entity.exception", null)));
        // Only a DTO without an id, meaning a new query, creates a notification; saving an
        // existing query again creates none.
        if(queryDTO.getId() == null){
                Notification notification = new Notification();
                notification.setAppUser(appUser);
                notification.setApplication(application);
                notification.setCategory(Category.QUERIES);
                // The notification text is the query message. The notification starts unread,
                // active and without an expiry date.
                notification.setDescription(queryDTO.getMessage());
                notification.setReadStatus(false);
                notification.setStatus(true);
                notification.setExpires(null);
                notificationRepository.save(notification);
        }
        return queryMapper.toDto(query);
    }

    @Override
    public Optional<QueryDTO> partialUpdate(QueryDTO queryDTO) {
        log.debug("Request to partially update Query : {}", queryDTO);

        // Returns empty for an unknown id. Otherwise the mapper applies the DTO to the loaded
        // entity, which is then saved and mapped back.
        return queryRepository
            .findById(queryDTO.getId())
            .map(
                existingQuery -> {
                    queryMapper.partialUpdate(existingQuery, queryDTO);

                    return existingQuery;
                }
            )
            .map(queryRepository::save)
            .map(queryMapper::toDto);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<QueryDTO> findAll(Pageable pageable) {
        log.debug("Request to get all Queries");
        return queryRepository.findAll(pageable).map(queryMapper::toDto);
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<QueryDTO> findOne(Long id) {
        log.debug("Request to get Query : {}", id);
        // Checking existence first turns a missing id into a localized error instead of an empty
        // Optional.
        if (!queryRepository.existsById(id)) {
            String message = i18nUtility.getMessage("queryRepository.get.entity.exception", null);
            throw new BadRequestException(message);
        }
        return queryRepository.findById(id).map(queryMapper::toDto);
    }

    @Override
    public void delete(Long id) {
        log.debug("Request to delete Query : {}", id);
        Optional<Query> query = queryRepository.findById(id);
        if (!query.isPresent()) {
            String message = i18nUtility.getMessage("queryRepository.delete.id.exception",null);
            throw new BadRequestException(message);
        }
        // This is a soft delete: the row is kept and only its status flag turns false.
        query.get().setStatus(false);
        queryRepository.save(query.get());
    }

    @Override
    public void readQueries(Long id, Boolean readAll) {
        log.debug("Rest request to read query");
        // The current login is parsed as a numeric user id. An absent login makes Optional.get
        // throw, and a non-numeric one makes parseLong throw.
        Long loggedInUserId = Long.parseLong(SecurityUtils.getCurrentUserLogin().get());
        // With an id and readAll true, only that query is marked, and only if it belongs to the
        // current user. With no id and readAll true, every query of the user is marked. With
        // readAll false, nothing changes.
        if(id != null && readAll) {
            Optional<Query> query = queryRepository.findByIdAndAppUserId(id, loggedInUserId);
            if(query.isPresent()) {
                query.get().setReadStatus(true);
                query.get().setReadAt(Instant.now());
                queryRepository.save(query.get());
            }
        }
        else if(id == null && readAll) {
                // Each query is saved on its own and stamped with its own Instant.now(), so the
                // read times set in one call can differ slightly.
                List<Query> queries = queryRepository.findByAppUserId(loggedInUserId);
                for(Query query:queries) {
                    query.setReadStatus(true);
                    query.setReadAt(Instant.now());
                    queryRepository.save(query);
                }
        }

    }
}
