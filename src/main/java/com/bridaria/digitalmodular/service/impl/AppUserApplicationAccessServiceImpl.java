/*
 * Grants, revokes and looks up a user's access to applications. It keeps three kinds of record in
 * step: the access row itself, the ApplicationAccessRequest for the same user and application
 * pair, and Notification rows. Granting through save needs an existing request, marks it ACCEPTED
 * and stores an acceptance notice. Revoking through deleteApplicationUser or disableApplications
 * marks requests DELETED and stores revocation notices. The two flags are kept apart: delete
 * switches off status as a soft delete, while grant and revoke toggle accessStatus. Each public
 * method runs in the class-level transaction, and reads are marked read-only.
 */
package com.bridaria.digitalmodular.service.impl;

import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.AppUserApplicationAccess;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.ApplicationAccessRequest;
import com.bridaria.digitalmodular.domain.Notification;
import com.bridaria.digitalmodular.domain.enumeration.AccessStatus;
import com.bridaria.digitalmodular.domain.enumeration.Category;
import com.bridaria.digitalmodular.repository.AppUserApplicationAccessRepository;
import com.bridaria.digitalmodular.repository.AppUserRepository;
import com.bridaria.digitalmodular.repository.ApplicationAccessRequestRepository;
import com.bridaria.digitalmodular.repository.ApplicationRepository;
import com.bridaria.digitalmodular.repository.NotificationRepository;
import com.bridaria.digitalmodular.service.AppUserApplicationAccessService;
import com.bridaria.digitalmodular.service.dto.AppUserApplicationAccessDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.bridaria.digitalmodular.service.mapper.AppUserApplicationAccessMapper;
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
 * Service Implementation for managing {@link AppUserApplicationAccess}.
 */
@Service
@Transactional
public class AppUserApplicationAccessServiceImpl implements AppUserApplicationAccessService {

    private final Logger log = LoggerFactory.getLogger(AppUserApplicationAccessServiceImpl.class);

    private final AppUserApplicationAccessRepository appUserApplicationAccessRepository;

    private final AppUserApplicationAccessMapper appUserApplicationAccessMapper;

    private final AppUserRepository appUserRepository;

    private final NotificationRepository notificationRepository;

    private final ApplicationRepository applicationRepository;

    private final ApplicationAccessRequestRepository applicationAccessRequestRepository;

    // -- i18n Utility
    @Autowired
    private I18nUtility i18nUtility;

    public AppUserApplicationAccessServiceImpl(
        AppUserApplicationAccessRepository appUserApplicationAccessRepository,
        AppUserApplicationAccessMapper appUserApplicationAccessMapper,
        NotificationRepository notificationRepository,
        AppUserRepository appUserRepository,
        ApplicationRepository applicationRepository,
        ApplicationAccessRequestRepository applicationAccessRequestRepository
    ) {
        this.appUserApplicationAccessRepository = appUserApplicationAccessRepository;
        this.appUserApplicationAccessMapper = appUserApplicationAccessMapper;
        this.appUserRepository = appUserRepository;
        this.notificationRepository = notificationRepository;
        this.applicationRepository = applicationRepository;
        this.applicationAccessRequestRepository = applicationAccessRequestRepository;
    }

    /**
     * Only a DTO without an id goes through the grant flow below. A DTO with an id skips the
     * request check and the notifications and is saved exactly as mapped.
     */
    @Override
    public AppUserApplicationAccessDTO save(AppUserApplicationAccessDTO appUserApplicationAccessDTO) {
        log.debug("Request to save AppUserApplicationAccess : {}", appUserApplicationAccessDTO);
        AppUserApplicationAccess appUserApplicationAccess = appUserApplicationAccessMapper.toEntity(appUserApplicationAccessDTO);

        // Both lookups call get() without a guard. An unknown user or application id ends in
        // NoSuchElementException, and a DTO without appUser or application ends in
        // NullPointerException, before anything is written.
        AppUser appUser = appUserRepository.findById(appUserApplicationAccessDTO.getAppUser().getId()).get();
        Application application = applicationRepository.findById(appUserApplicationAccessDTO.getApplication().getId()).get();

        // The row already held for this pair is loaded before branching, so the grant flow can
        // reuse it instead of adding a second row for the same user and application.
        Optional<AppUserApplicationAccess> existingAccess = appUserApplicationAccessRepository.findByAppUserIdAndApplicationId(
            appUser.getId(),
            application.getId()
        );

        if (appUserApplicationAccessDTO.getId() == null) { // if id is null, we are just adding a new application access

            Optional<ApplicationAccessRequest> applicationRequest = applicationAccessRequestRepository.findByAppUserIdAndApplicationId(
                appUser.getId(),
                application.getId()
            );

            // A grant must answer a request. If the pair has no ApplicationAccessRequest, nothing
            // is saved and a localized BadRequestException is thrown.
            if (applicationRequest.isEmpty()) {
                String message = i18nUtility.getMessage("applicationAccessRequestRepository.get.entity.exception", null);
                throw new BadRequestException(message);
            } else {
                if (existingAccess.isPresent()) { // if the admin has provide the app access once again to the login user
                    // An existing row whose accessStatus is true is already granted, so the grant
                    // is rejected. A null accessStatus would throw NullPointerException from the
                    // equals call.
                    if (existingAccess.get().getAccessStatus().equals(true)) {
                        String message = i18nUtility.getMessage("applicationAccessRequestRepository.access.existed.exception", null);
                        throw new BadRequestException(message);
                    } else if (existingAccess.get().getAccessStatus().equals(false)) {
                        // Re-grant: the earlier row is reactivated with a fresh accessAt, saved
                        // and returned. The entity mapped from the DTO is dropped, so the pair
                        // never gets a duplicate row on this path.
                        existingAccess.get().setAccessStatus(true);
                        existingAccess.get().setAccessAt(Instant.now());
                        applicationRequest.get().setStatus(AccessStatus.ACCEPTED);
                        applicationAccessRequestRepository.save(applicationRequest.get());

                        sendAccessNotification(appUser, application, true);

                        appUserApplicationAccessRepository.save(existingAccess.get());
                        return appUserApplicationAccessMapper.toDto(existingAccess.get());
                    }
                }
                // Fresh grant: both flags are forced to true and accessAt is set to now, whatever
                // the DTO carried, before the shared save at the end.
                appUserApplicationAccess.setAccessStatus(true);
                appUserApplicationAccess.setStatus(true);
                appUserApplicationAccess.setAccessAt(Instant.now());

                // The request is marked ACCEPTED and the notice stored before the access row
                // itself is saved. All of this happens in one transaction, so a runtime exception
                // from the final save rolls these writes back as well.
                applicationRequest.get().setStatus(AccessStatus.ACCEPTED);
                applicationAccessRequestRepository.save(applicationRequest.get());

                sendAccessNotification(appUser, application, true);
            }
        }

        // Reached for a fresh grant and for any DTO with an id. For a DTO with an id this is a
        // plain save of the mapped entity.
        appUserApplicationAccess = appUserApplicationAccessRepository.save(appUserApplicationAccess);
        return appUserApplicationAccessMapper.toDto(appUserApplicationAccess);
    }

    /**
     * Loads by id, lets the mapper apply the DTO onto the loaded entity, then saves and maps the
     * result back. Unlike findOne, an unknown id gives an empty Optional rather than an exception,
     * and no request or notification is touched.
     */
    @Override
    public Optional<AppUserApplicationAccessDTO> partialUpdate(AppUserApplicationAccessDTO appUserApplicationAccessDTO) {
        log.debug("Request to partially update AppUserApplicationAccess : {}", appUserApplicationAccessDTO);

        return appUserApplicationAccessRepository
            .findById(appUserApplicationAccessDTO.getId())
            .map(
                existingAppUserApplicationAccess -> {
                    appUserApplicationAccessMapper.partialUpdate(existingAppUserApplicationAccess, appUserApplicationAccessDTO);

                    return existingAppUserApplicationAccess;
                }
            )
            .map(appUserApplicationAccessRepository::save)
            .map(appUserApplicationAccessMapper::toDto);
    }

    /**
     * No filter on status or accessStatus is applied here. Every repository row is mapped into a
     * LinkedList of DTOs.
     */
    @Override
    @Transactional(readOnly = true)
    public List<AppUserApplicationAccessDTO> findAll() {
        log.debug("Request to get all AppUserApplicationAccesses");
        return appUserApplicationAccessRepository
            .findAll()
            .stream()
            .map(appUserApplicationAccessMapper::toDto)
            .collect(Collectors.toCollection(LinkedList::new));
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<AppUserApplicationAccessDTO> findOne(Long id) {
        log.debug("Request to get AppUserApplicationAccess : {}", id);

        // An unknown id becomes a localized BadRequestException, so callers never get an empty
        // Optional for a missing row from this method.
        if (!appUserApplicationAccessRepository.existsById(id)) {
            String message = i18nUtility.getMessage("appUserApplicationAccessRepository.get.entity.exception", null);
            throw new BadRequestException(message);
        }

        return appUserApplicationAccessRepository.findById(id).map(appUserApplicationAccessMapper::toDto);
    }

    /**
     * Soft delete through status only. Unlike deleteApplicationUser, it leaves accessStatus, the
     * matching request and all notifications untouched, and it sends no notice.
     */
    @Override
    public void delete(Long id) {
        log.debug("Request to delete AppUserApplicationAccess : {}", id);
        Optional<AppUserApplicationAccess> applicationAccess = appUserApplicationAccessRepository.findById(id);

        if (!applicationAccess.isPresent()) {
            String message = i18nUtility.getMessage("appUserApplicationAccessRepository.delete.id.exception", null);
            throw new BadRequestException(message);
        }

        applicationAccess.get().setStatus(false);
        appUserApplicationAccessRepository.save(applicationAccess.get());
    }

    /**
     * Returns entities rather than DTOs. The selection comes from the repository's derived query
     * on the user id with accessStatus true.
     */
    @Override
    @Transactional(readOnly = true)
    public List<AppUserApplicationAccess> findUserApplications(Long id) {
        return appUserApplicationAccessRepository.findByAppUserIdAndAccessStatusTrue(id);
    }

    /**
     * Revokes one access row. The row stays, with status unchanged and accessStatus set false. The
     * pair's request, whatever its state, becomes DELETED, and a revocation notice is stored.
     */
    @Override
    public void deleteApplicationUser(Long id) {
        log.debug("Request to delete AppUserApplicationAccess : {}", id);
        Optional<AppUserApplicationAccess> applicationAccess = appUserApplicationAccessRepository.findById(id);

        if (!applicationAccess.isPresent()) {
            String message = i18nUtility.getMessage("appUserApplicationAccessRepository.delete.id.exception", null);
            throw new BadRequestException(message);
        }

        Optional<ApplicationAccessRequest> applicationRequest = applicationAccessRequestRepository.findByAppUserIdAndApplicationId(
            applicationAccess.get().getAppUser().getId(),
            applicationAccess.get().getApplication().getId()
        );

        // A missing request is tolerated here, unlike in save, so an access row with no matching
        // request can still be revoked.
        if (applicationRequest.isPresent()) {
            // Checking application access request and updating the record
            applicationRequest.get().setStatus(AccessStatus.DELETED);
            applicationAccessRequestRepository.save(applicationRequest.get());
        }

        // User and application are reloaded by the ids held on the access row. An id with no
        // stored record would end in NoSuchElementException from get().
        AppUser appUser = appUserRepository.findById(applicationAccess.get().getAppUser().getId()).get();
        Application application = applicationRepository.findById(applicationAccess.get().getApplication().getId()).get();

        sendAccessNotification(appUser, application, false);

        applicationAccess.get().setAccessStatus(false);
        appUserApplicationAccessRepository.save(applicationAccess.get());
    }

    /**
     * Revokes one user's (id) access to several applications (ids) in one call, touching only rows
     * with accessStatus true. The call fails if none of the given applications is currently
     * granted. For example, ids [3, 7] with only 7 granted revokes 7 alone, while ids [3] alone
     * throws BadRequestException.
     */
    @Override
    public void disableApplications(Long id, List<Long> ids) {
        log.debug("Request to disable AppUserApplicationAccess : {}", id);

        List<AppUserApplicationAccess> applications = appUserApplicationAccessRepository.findByAppUserIdAndApplicationIdInAndAccessStatusTrue(
            id,
            ids
        );

        if (applications.isEmpty()) {
            String message = i18nUtility.getMessage("appUserApplicationAccessRepository.delete.id.exception", null);
            throw new BadRequestException(message);
        }

        // To check for all accepted applications and updating the record
        List<ApplicationAccessRequest> acceptedApplicationRequest = applicationAccessRequestRepository.findByAppUserIdAndApplicationIdInAndStatusEquals(
            id,
            ids,
            AccessStatus.ACCEPTED
        );

        // Only requests that are currently ACCEPTED are moved to DELETED, and one revocation
        // notice goes out per such request. An application granted without an ACCEPTED request is
        // still revoked but gets no notice.
        if (acceptedApplicationRequest.size() > 0) {
            acceptedApplicationRequest
                .stream()
                .map(applicationAccessRequestRepository::save)
                .forEach(a -> {
                    a.setStatus(AccessStatus.DELETED);
                });

            for (ApplicationAccessRequest a : acceptedApplicationRequest) {
                sendAccessNotification(a.getAppUser(), a.getApplication(), false);
            }
        }

        // Each row found above is given accessStatus false. Its status flag is left as it was.
        applications.stream().map(appUserApplicationAccessRepository::save).forEach(access -> access.accessStatus(false));
    }

    /**
     * Always stores a new unread, active NOTICE with no expiry. granted must be non-null, since
     * equals is called on it.
     */
    private void sendAccessNotification(AppUser appUser, Application application, Boolean granted) {
        // The user and application given here become the notice's owner and subject. Its
        // description and its effect on other notices depend on granted below.
        Notification userNotification = new Notification();
        userNotification.setAppUser(appUser);
        userNotification.setApplication(application);
        userNotification.setCategory(Category.NOTICE);
        userNotification.setReadStatus(false);
        userNotification.setStatus(true);
        userNotification.setExpires(null);

        if (granted.equals(true)) {
            userNotification.setDescription("Your application request for " + application.getName() + " is accepted");

            // On a grant, the pair's active REQUESTACCESS notifications are switched off so the
            // pending request no longer shows alongside the acceptance.
            List<Notification> requestNotifications = notificationRepository.findByAppUserIdAndApplicationIdAndStatusTrueAndCategoryIs(
                appUser.getId(),
                application.getId(),
                Category.REQUESTACCESS
            );

            requestNotifications.forEach(requestNotification -> requestNotification.setStatus(false));
            notificationRepository.saveAll(requestNotifications);
        }
        // This is a second check rather than an else. For a non-null Boolean exactly one of the
        // two branches matches, so each stored notice gets a description.
        if (granted.equals(false)) {
            userNotification.setDescription("Your application access for " + application.getName() + " has been revoked");
        }
        // Saved on both paths. On a grant, the retired REQUESTACCESS notices have already been
        // written through saveAll before this insert.
        notificationRepository.save(userNotification);
    }
}
