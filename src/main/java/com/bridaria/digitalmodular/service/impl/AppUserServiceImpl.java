/*
 * Creates, updates, reads, soft-deletes and attaches profile images to application users,
 * converting between AppUserDTO and the AppUser entity through the mapper. The class-level
 * @Transactional means each public method runs in one transaction, and the finders use read-only
 * transactions. save rejects an email or mobile number already held by a different user and keeps
 * stored password hashes on update. Missing rows and disallowed images are reported as
 * BadRequestException with texts looked up through I18nUtility. Profile photos go to remote
 * storage through AmazonUtility, and only the returned URL is kept on the user.
 */
package com.bridaria.digitalmodular.service.impl;

import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.repository.AppUserRepository;
import com.bridaria.digitalmodular.repository.ApplicationRepository;
import com.bridaria.digitalmodular.service.AppUserService;
import com.bridaria.digitalmodular.service.dto.AppUserDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.bridaria.digitalmodular.service.mapper.AppUserMapper;
import com.bridaria.digitalmodular.service.utility.AmazonUtility;
import com.bridaria.digitalmodular.service.utility.I18nUtility;
import com.bridaria.digitalmodular.service.utility.ImageUtility;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * Service Implementation for managing {@link AppUser}.
 */
@Service
@Transactional
public class AppUserServiceImpl implements AppUserService {

    private final Logger log = LoggerFactory.getLogger(AppUserServiceImpl.class);

    private final AppUserRepository appUserRepository;

    private final ApplicationRepository applicationRepository;

    private final AppUserMapper appUserMapper;

    /**
     * Used only when a user row is first created, so only the hash of the submitted password is
     * ever stored.
     */
    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private I18nUtility i18nUtility;

    /**
     * Key prefix for uploaded photos; the user id is appended, so user 42's files go under
     * "appUsers/42".
     */
    private static final String UPLOAD_DIRECTORY = "appUsers";

    /**
     * Comma-separated list of accepted MIME types, for example "image/png,image/jpeg". Entries are
     * compared exactly and are not trimmed, so a space after a comma makes that entry unmatched.
     */
    @Value("${application.allowed-image-content-types:}")
    private String allowedImageContentTypes;

    @Autowired
    private AmazonUtility amazonUtility;

    @Autowired
    private ImageUtility imageUtility;

    public AppUserServiceImpl(AppUserRepository appUserRepository, AppUserMapper appUserMapper, ApplicationRepository applicationRepository) {
        this.appUserRepository = appUserRepository;
        this.applicationRepository = applicationRepository;
        this.appUserMapper = appUserMapper;
    }

    @Override
    public AppUserDTO save(AppUserDTO appUserDTO) {
        log.debug("Request to save AppUser : {}", appUserDTO);
        // The email check runs only when an email is given. For a new user the DTO id is null, so
        // any stored row with that email counts as a conflict. For an update, the row's own email
        // does not count.
        if(appUserDTO.getEmail() != null) {
            Optional<AppUser> appUserExistWithEmail = appUserRepository.findByEmail(appUserDTO.getEmail());
            if (appUserExistWithEmail.isPresent() && !appUserExistWithEmail.get().getId().equals(appUserDTO.getId())) {
                log.debug("User already exist with email.");
                String message = i18nUtility.getMessage("appuser.save.email.exception", null);
                throw new BadRequestException(message);
            }
        }
        // Unlike email, the mobile-number check always runs, with the same rule that a match on
        // the user's own id is allowed.
        Optional<AppUser> appUserExistWithMobile = appUserRepository.findByMobileNumber(appUserDTO.getMobileNumber());
        if (appUserExistWithMobile.isPresent() && !appUserExistWithMobile.get().getId().equals(appUserDTO.getId())) {
            log.debug("User already exist with mobile number.");
            String message = i18nUtility.getMessage("appuser.save.mobile.number.exception", null);
            throw new BadRequestException(message);
        }
        AppUser appUser = appUserMapper.toEntity(appUserDTO);
        log.debug("encode user password");
        // A new row gets its submitted password encoded. An existing row keeps its stored hash, so
        // save never changes a password for a known user. An id with no stored row is treated like
        // a new user.
        if (appUser.getId() == null) {
            appUser.setPassword(passwordEncoder.encode(appUser.getPassword()));
        } else {
            Optional<AppUser> existingUser = appUserRepository.findById(appUser.getId());
            if (existingUser.isPresent()) {
                appUser.setPassword(existingUser.get().getPassword());
            } else {
                appUser.setPassword(passwordEncoder.encode(appUser.getPassword()));
            }
        }
        appUser = appUserRepository.save(appUser);
        return appUserMapper.toDto(appUser);
    }

    /**
     * Returns an empty Optional when no user has the DTO id. Unlike save, this path does not check
     * email or mobile uniqueness and does not encode passwords.
     */
    @Override
    public Optional<AppUserDTO> partialUpdate(AppUserDTO appUserDTO) {
        log.debug("Request to partially update AppUser : {}", appUserDTO);

        return appUserRepository
            .findById(appUserDTO.getId())
            .map(existingAppUser -> {
                appUserMapper.partialUpdate(existingAppUser, appUserDTO);

                return existingAppUser;
            })
            .map(appUserRepository::save)
            .map(appUserMapper::toDto);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AppUserDTO> findAll(Pageable pageable) {
        log.debug("Request to get all AppUsers");
        return appUserRepository.findAll(pageable).map(appUserMapper::toDto);
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<AppUserDTO> findOne(Long id) {
        log.debug("Request to get AppUser : {}", id);
        // An unknown id raises BadRequestException instead of returning an empty Optional.
        if (!appUserRepository.existsById(id)) {
            String message = i18nUtility.getMessage("appUserRepository.get.entity.exception", null);
            throw new BadRequestException(message);
        }
        return appUserRepository.findById(id).map(appUserMapper::toDto);
    }

    @Override
    public void delete(Long id) {
        log.debug("Request to delete AppUser : {}", id);
        Optional<AppUser> appUser = appUserRepository.findById(id);
        if (!appUser.isPresent()) {
            String message = i18nUtility.getMessage("appUserRepository.delete.id.exception", null);
            throw new BadRequestException(message);
        }
        // This is a soft delete: the row stays stored with status false.
        appUser.get().setStatus(false);
        appUserRepository.save(appUser.get());
    }

    @Override
    public AppUserDTO uploadAndSaveProfileImage(Long id, MultipartFile file) throws IOException {
        String elements[] = allowedImageContentTypes.split(",");
        List<String> allowedTypes = Arrays.asList(elements);
        // The content-type check runs first, so a disallowed type fails before image validation,
        // the user lookup or any upload. It fails with the upload-image message, not a
        // missing-user message.
        if (allowedTypes.contains(file.getContentType())) {
            // Check for image validations
            imageUtility.validateImage(file);
            Optional<AppUser> appUser = appUserRepository.findById(id);
            if (appUser.isEmpty()) {
                String message = i18nUtility.getMessage("appUserRepository.get.entity.exception", null);
                throw new BadRequestException(message);
            }

            // The user is looked up before the upload, so an unknown id never leaves an orphaned
            // file in storage.
            String url = amazonUtility.uploadFile(file, UPLOAD_DIRECTORY + "/" + id);
            // The old photo is removed once the new upload has succeeded, so each user keeps at
            // most one stored image.
            if (StringUtils.isNotBlank(appUser.get().getProfilePhotoPath())) {
                amazonUtility.deleteFileFromS3Bucket(appUser.get().getProfilePhotoPath());
            }
            appUser.get().setProfilePhotoPath(url);
            AppUser savedAppUser = appUserRepository.save(appUser.get());
            return appUserMapper.toDto(savedAppUser);
        }
        String message = i18nUtility.getMessage("appuser.upload.image.exception", null);
        throw new BadRequestException(message);
    }
}
