/*
 * Manages requests by a user for access to an application, and writes the notifications those
 * requests produce. save decides between opening a new request, reopening an old one, rejecting
 * one, or storing a plain update, based on the DTO id and the status of the single request stored
 * for the user and application pair. sendRequestNotification is the shared helper that save uses
 * to record request and rejection notices. checkApplicationRequest reports whether a pair
 * currently has a PENDING or ACCEPTED request. delete only marks a request DELETED, and save can
 * later reopen it. Each public method runs in one transaction, so request and notification writes
 * commit together.
 */
package com.bridaria.digitalmodular.service.impl;

import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.ApplicationAccessRequest;
import com.bridaria.digitalmodular.domain.Notification;
import com.bridaria.digitalmodular.domain.enumeration.AccessStatus;
import com.bridaria.digitalmodular.domain.enumeration.Category;
import com.bridaria.digitalmodular.repository.AppUserRepository;
import com.bridaria.digitalmodular.repository.ApplicationAccessRequestRepository;
import com.bridaria.digitalmodular.repository.ApplicationRepository;
import com.bridaria.digitalmodular.repository.NotificationRepository;
import com.bridaria.digitalmodular.service.ApplicationAccessRequestService;
import com.bridaria.digitalmodular.service.dto.ApplicationAccessRequestDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.bridaria.digitalmodular.service.mapper.ApplicationAccessRequestMapper;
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
 * Service Implementation for managing {@link ApplicationAccessRequest}.
 */
@Service
@Transactional
public class ApplicationAccessRequestServiceImpl implements ApplicationAccessRequestService {

    private final Logger log = LoggerFactory.getLogger(ApplicationAccessRequestServiceImpl.class);

    private final ApplicationAccessRequestRepository applicationAccessRequestRepository;

    private final ApplicationAccessRequestMapper applicationAccessRequestMapper;

    private final AppUserRepository appUserRepository;

    /**
     * Used to write request and rejection notices and, on rejection, to turn off the pair's open
     * REQUESTACCESS notices.
     */
    private final NotificationRepository notificationRepository;

    private final ApplicationRepository applicationRepository;

    @Autowired
    private I18nUtility i18nUtility;

    public ApplicationAccessRequestServiceImpl(
        ApplicationAccessRequestRepository applicationAccessRequestRepository,
        ApplicationAccessRequestMapper applicationAccessRequestMapper,
        AppUserRepository appUserRepository,
        NotificationRepository notificationRepository,
        ApplicationRepository applicationRepository
    ) {
        this.applicationAccessRequestRepository = applicationAccessRequestRepository;
        this.applicationAccessRequestMapper = applicationAccessRequestMapper;
        this.appUserRepository = appUserRepository;
        this.notificationRepository = notificationRepository;
        this.applicationRepository = applicationRepository;
    }

    @Override
    public ApplicationAccessRequestDTO save(ApplicationAccessRequestDTO applicationAccessRequestDTO) {
        log.debug("Request to save ApplicationAccessRequest : {}", applicationAccessRequestDTO);
        ApplicationAccessRequest applicationAccessRequest = applicationAccessRequestMapper.toEntity(applicationAccessRequestDTO);
        // Both the user and the application named in the DTO must already exist. If either is
        // missing, Optional.get throws NoSuchElementException before anything is saved.
        AppUser appUser = appUserRepository.findById(applicationAccessRequestDTO.getAppUser().getId()).get();
        Application application = applicationRepository.findById(applicationAccessRequestDTO.getApplication().getId()).get();
        // The lookup returns at most one request per user and application pair, and it drives both
        // the duplicate checks and reopening.
        Optional<ApplicationAccessRequest> existingRequest = applicationAccessRequestRepository.findByAppUserIdAndApplicationId(
            appUser.getId(),
            application.getId()
        );
        // A null DTO id means a new request. An ACCEPTED or PENDING request for the pair blocks
        // it, and a DELETED or REJECTED one is reused instead of adding a second row.
        if (applicationAccessRequestDTO.getId() == null) {
            if (existingRequest.isPresent()) {
                AccessStatus status = existingRequest.get().getStatus();
                if (status.equals(AccessStatus.ACCEPTED)) {
                    String message = i18nUtility.getMessage("applicationAccessRequestRepository.already.existed.exception", null);
                    throw new BadRequestException(message);
                }
                if (status.equals(AccessStatus.PENDING)) {
                    String message = i18nUtility.getMessage("applicationAccessRequestRepository.already.pending.exception", null);
                    throw new BadRequestException(message);
                }
                // Reopening reuses the stored row. Only the status becomes PENDING and the request
                // date is reset, so the other DTO fields are dropped and the returned DTO carries
                // the old row's id.
                if (status.equals(AccessStatus.DELETED) || status.equals(AccessStatus.REJECTED)) {
                    existingRequest.get().setStatus(AccessStatus.PENDING);
                    existingRequest.get().setRequestDate(Instant.now());
                    applicationAccessRequestRepository.save(existingRequest.get());
                    sendRequestNotification(appUser, application, true);
                    return applicationAccessRequestMapper.toDto(existingRequest.get());
                }
            }
            // Reached when the pair has no stored request, or when its status is not one of the
            // four checked above. The new row's status comes from the DTO mapping, and only the
            // request date is set here.
            applicationAccessRequest.setRequestDate(Instant.now());
            // Notifications are written before the request row is saved. Because all of this runs
            // in one transaction, a failed save also rolls back the notifications.
            sendRequestNotification(appUser, application, true);
            applicationAccessRequest = applicationAccessRequestRepository.save(applicationAccessRequest);
            return applicationAccessRequestMapper.toDto(applicationAccessRequest);
        }
        // Rejecting an existing request changes only the stored row's status; other DTO fields are
        // not applied. The requester gets a rejection NOTICE. Every still-active REQUESTACCESS
        // notification for the pair is switched off so none appears as an open request.
        if (applicationAccessRequestDTO.getId() != null && applicationAccessRequestDTO.getStatus().equals(AccessStatus.REJECTED)) {
            ApplicationAccessRequest storedRequest = applicationAccessRequestRepository.findById(applicationAccessRequestDTO.getId()).get();
            sendRequestNotification(appUser, application, false);
            storedRequest.setStatus(AccessStatus.REJECTED);
            storedRequest = applicationAccessRequestRepository.save(storedRequest);
            List<Notification> requestNotifications = notificationRepository.findByAppUserIdAndApplicationIdAndStatusTrueAndCategoryIs(
                appUser.getId(),
                application.getId(),
                Category.REQUESTACCESS
            );
            requestNotifications.forEach(requestNotification -> requestNotification.setStatus(false));
            notificationRepository.saveAll(requestNotifications);
            return applicationAccessRequestMapper.toDto(storedRequest);
        }
        // Any other update with an id is saved straight from the mapped DTO, with no
        // status-transition checks and no notifications.
        applicationAccessRequest = applicationAccessRequestRepository.save(applicationAccessRequest);
        return applicationAccessRequestMapper.toDto(applicationAccessRequest);
    }

    /**
     * Returns an empty Optional for an unknown id. This path skips the duplicate checks and
     * notifications in save, so a status changed here produces no notice.
     */
    @Override
    public Optional<ApplicationAccessRequestDTO> partialUpdate(ApplicationAccessRequestDTO applicationAccessRequestDTO) {
        log.debug("Request to partially update ApplicationAccessRequest : {}", applicationAccessRequestDTO);

        return applicationAccessRequestRepository
            .findById(applicationAccessRequestDTO.getId())
            .map(existingApplicationAccessRequest -> {
                applicationAccessRequestMapper.partialUpdate(existingApplicationAccessRequest, applicationAccessRequestDTO);

                return existingApplicationAccessRequest;
            })
            .map(applicationAccessRequestRepository::save)
            .map(applicationAccessRequestMapper::toDto);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<ApplicationAccessRequestDTO> findAll(Pageable pageable) {
        log.debug("Request to get all ApplicationAccessRequests");
        return applicationAccessRequestRepository.findAll(pageable).map(applicationAccessRequestMapper::toDto);
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<ApplicationAccessRequestDTO> findOne(Long id) {
        log.debug("Request to get ApplicationAccessRequest : {}", id);
        // An unknown id raises BadRequestException rather than returning an empty Optional.
        if (!applicationAccessRequestRepository.existsById(id)) {
            String message = i18nUtility.getMessage("applicationAccessRequestRepository.get.entity.exception", null);
            throw new BadRequestException(message);
        }
        return applicationAccessRequestRepository.findById(id).map(applicationAccessRequestMapper::toDto);
    }

    @Override
    public void delete(Long id) {
        log.debug("Request to delete ApplicationAccessRequest : {}", id);
        Optional<ApplicationAccessRequest> request = applicationAccessRequestRepository.findById(id);
        if (!request.isPresent()) {
            String message = i18nUtility.getMessage("applicationAccessRequestRepository.delete.id.exception", null);
            throw new BadRequestException(message);
        }
        // This is a soft delete: the row stays with status DELETED, so a later new request for the
        // same pair reopens this row in save.
        request.get().setStatus(AccessStatus.DELETED);
        applicationAccessRequestRepository.save(request.get());
    }

    /**
     * With requested true, two active, unread, non-expiring notifications are written: REQUESTACCESS
     * describing the request, and a NOTICE telling the requester. With requested false, only a
     * rejection NOTICE is written. requested is unboxed, so it must not be null.
     */
    private void sendRequestNotification(AppUser appUser, Application application, Boolean requested) {
        Notification notification = new Notification();
        notification.setAppUser(appUser);
        notification.setApplication(application);
        notification.setReadStatus(false);
        notification.setStatus(true);
        notification.setExpires(null);
        // requested is true for new or reopened requests and false only on the rejection path in
        // save.
        if (requested) {
            notification.setCategory(Category.REQUESTACCESS);
            notification.setDescription(appUser.getFullName() + " requested to access of " + application.getName() + " application");

            Notification userNotification = new Notification();
            userNotification.setAppUser(appUser);
            userNotification.setApplication(application);
            userNotification.setReadStatus(false);
            userNotification.setStatus(true);
            userNotification.setExpires(null);
            userNotification.setCategory(Category.NOTICE);
            userNotification.setDescription("You have requested access for " + application.getName() + " application");
            notificationRepository.save(userNotification);
        } else {
            notification.setCategory(Category.NOTICE);
            notification.setDescription("Request for " + application.getName() + " application has been rejected");
        }
        // In both cases the main notification is saved last. With requested true, the requester's
        // NOTICE has already been saved above.
        notificationRepository.save(notification);
    }

    /**
     * Returns true exactly for the statuses that make save refuse a new request, PENDING and
     * ACCEPTED. A missing request, REJECTED or DELETED gives false, and in those cases a new
     * request would be accepted or reopened.
     */
    @Override
    public Boolean checkApplicationRequest(Long userId, Long applicationId) {
        Optional<ApplicationAccessRequest> request = applicationAccessRequestRepository.findByAppUserIdAndApplicationId(
            userId,
            applicationId
        );
        boolean requestCheck = false;
        if (request.isPresent()) {
            AccessStatus status = request.get().getStatus();
            if (status.equals(AccessStatus.PENDING) || status.equals(AccessStatus.ACCEPTED)) {
                requestCheck = true;
            }
        }
        return requestCheck;
    }
}
