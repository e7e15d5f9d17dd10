/*
 * Manages application records: creates and updates them through the mapper and repository,
 * soft-deletes them by clearing the status flag, uploads logos to remote storage, and answers
 * which applications a user does or does not have access to. Read and delete methods that take an
 * id reject unknown ids with a localized BadRequestException rather than returning empty. The
 * assigned and non-assigned queries both build an id list in memory and pass it to the criteria
 * query service as an id-in filter, which replaces any id filter the caller set. The two check
 * methods are uniqueness guards that run before create and update.
 */
package com.bridaria.digitalmodular.service.impl;

import com.bridaria.digitalmodular.domain.AppUserApplicationAccess;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.repository.ApplicationRepository;
import com.bridaria.digitalmodular.service.AppUserApplicationAccessService;
import com.bridaria.digitalmodular.service.ApplicationQueryService;
import com.bridaria.digitalmodular.service.ApplicationService;
import com.bridaria.digitalmodular.service.criteria.ApplicationCriteria;
import com.bridaria.digitalmodular.service.dto.ApplicationDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.bridaria.digitalmodular.service.mapper.ApplicationMapper;
import com.bridaria.digitalmodular.service.utility.AmazonUtility;
import com.bridaria.digitalmodular.service.utility.I18nUtility;
import com.bridaria.digitalmodular.service.utility.ImageUtility;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

import tech.jhipster.service.filter.LongFilter;

/**
 * Service Implementation for managing {@link Application}.
 */
@Service
@Transactional
public class ApplicationServiceImpl implements ApplicationService {

    private final Logger log = LoggerFactory.getLogger(ApplicationServiceImpl.class);

    private final ApplicationRepository applicationRepository;

    private final ApplicationMapper applicationMapper;

    private final AmazonUtility amazonUtility;

    private final AppUserApplicationAccessService appUserApplicationAccessService;

    private final ApplicationQueryService applicationQueryService;

    /**
     * Folder name passed to the storage upload, so every logo is stored under the same prefix.
     */
    private static final String UPLOAD_LOGO_DIRECTORY = "applicationlogos";

    /**
     * Comma-separated list of accepted MIME types; the default after the colon lets the
     * application start when the property is not set.
     */
    @Value("${application.allowed-image-content-types:}")
    private String allowedImageContentTypes;

    @Autowired
    private I18nUtility i18nUtility;

    @Autowired
    private ImageUtility imageUtility;

    public ApplicationServiceImpl(ApplicationRepository applicationRepository, ApplicationMapper applicationMapper,
                                  AmazonUtility amazonUtility, AppUserApplicationAccessService appUserApplicationAccessService, ApplicationQueryService applicationQueryService) {
        this.applicationRepository = applicationRepository;
        this.applicationMapper = applicationMapper;
        this.amazonUtility = amazonUtility;
        this.appUserApplicationAccessService = appUserApplicationAccessService;
        this.applicationQueryService = applicationQueryService;
    }

    @Override
    public ApplicationDTO save(ApplicationDTO applicationDTO) {
        log.debug("Request to save Application : {}", applicationDTO);
        // A null id means a new record, which starts active. For an existing record, the status
        // sent in the DTO is kept as is, so an update can switch it either way.
        if (applicationDTO.getId() == null) {
           applicationDTO.setStatus(true);
        }
        Application application = applicationMapper.toEntity(applicationDTO);
        application = applicationRepository.save(application);
        return applicationMapper.toDto(application);
    }

    @Override
    public Optional<ApplicationDTO> partialUpdate(ApplicationDTO applicationDTO) {
        log.debug("Request to partially update Application : {}", applicationDTO);

        // Returns empty when no record has the id. Otherwise the mapper copies the DTO onto the
        // loaded entity, and the result is saved and mapped back.
        return applicationRepository
            .findById(applicationDTO.getId())
            .map(
                existingApplication -> {
                    applicationMapper.partialUpdate(existingApplication, applicationDTO);

                    return existingApplication;
                }
            )
            .map(applicationRepository::save)
            .map(applicationMapper::toDto);
    }

    @Override
    @Transactional(readOnly = true)
    public List<ApplicationDTO> findAll() {
        log.debug("Request to get all Applications");
        // Loads every row with its relationships in one repository call and maps each row to a DTO
        // in the order the repository returns them.
        return applicationRepository
            .findAllWithEagerRelationships()
            .stream()
            .map(applicationMapper::toDto)
            .collect(Collectors.toCollection(LinkedList::new));
    }

    @Override
    public Page<ApplicationDTO> findAllWithEagerRelationships(Pageable pageable) {
        return applicationRepository.findAllWithEagerRelationships(pageable).map(applicationMapper::toDto);
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<ApplicationDTO> findOne(Long id) {
        log.debug("Request to get Application : {}", id);
        // Existence is checked first so that a missing id raises a localized BadRequestException
        // instead of returning an empty Optional. The Optional can then only be empty if the row
        // disappears between the two queries.
        if (!applicationRepository.existsById(id)) {
            String message = i18nUtility.getMessage("applicationRepository.get.entity.exception", null);
            throw new BadRequestException(message);
        }
        return applicationRepository.findOneWithEagerRelationships(id).map(applicationMapper::toDto);
    }

    @Override
    public void delete(Long id) {
        log.debug("Request to delete Application : {}", id);
        Optional<Application> application = applicationRepository.findById(id);
        if (!application.isPresent()) {
            String message = i18nUtility.getMessage("applicationRepository.delete.id.exception",null);
            throw new BadRequestException(message);
        }
        // This is a soft delete: the row stays and only its status turns false.
        // findNonAssignedApplications, which starts from findByStatusTrue, stops offering the
        // application, while findOne can still load it.
        application.get().setStatus(false);
        applicationRepository.save(application.get());
    }

    @Override
    public String uploadApplicationLogo(MultipartFile file) throws IOException {
        log.debug("Request to upload application logo with image : {}", file.getOriginalFilename());
        // The property is split on commas without trimming, so the file's content type must equal
        // one entry exactly. For example, 'image/png,image/jpeg' accepts image/jpeg, but
        // 'image/png, image/jpeg' does not, because the second entry keeps its leading space.
        String[] elements = allowedImageContentTypes.split(",");
        List<String> allowedTypes = Arrays.asList(elements);
        if (allowedTypes.contains(file.getContentType())) {
            // The type check runs before content validation, and validation runs before upload, so
            // nothing reaches storage unless both pass. The return value is whatever the storage
            // utility returns for the stored file.
            imageUtility.validateImage(file);
            return amazonUtility.uploadFile(file, UPLOAD_LOGO_DIRECTORY);
        }
        String message = i18nUtility.getMessage("application.upload.logo.exception",null);
        throw new BadRequestException(message);
    }

    @Override
    @Transactional(readOnly = true)
    public List<Application> assignedApplication(Long id) {
        // Each access record the user holds is reduced to its application, giving one list entry
        // per access record.
        return appUserApplicationAccessService.findUserApplications(id).stream().map(AppUserApplicationAccess :: getApplication).collect(Collectors.toList());
    }

    @Override
    @Transactional(readOnly = true)
    public Page<ApplicationDTO> findAssignedApplications(Long id,ApplicationCriteria criteria,Pageable pageable) {
        List<Application> appsAssigned=assignedApplication(id);
        // Restricts the caller's criteria to the ids the user has access to. Setting the id filter
        // overwrites any id filter already in the criteria, while the other filters still apply.
        List<Long> applicationIds = appsAssigned.stream().map(Application::getId).collect(Collectors.toList());
        LongFilter idFilter=new LongFilter();
        idFilter.setIn(applicationIds);
        criteria.setId(idFilter);
        return applicationQueryService.findByCriteria(criteria, pageable);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<ApplicationDTO> findNonAssignedApplications(Long  userId,ApplicationCriteria criteria,
                                                            Pageable pageable) {
        List<Application> assigned = assignedApplication(userId);
        // Only active applications are candidates. An application is dropped when it appears in
        // the assigned list, compared through List.contains and therefore Application.equals.
        // Example: active ids 1, 2 and 3 with 2 assigned give the in-filter [1, 3].
        List<Application> allApplications = applicationRepository.findByStatusTrue();
        List<Long> appsNonAssignedId = allApplications.stream().filter(application -> !assigned.contains(application)).map(Application::getId).collect(Collectors.toList());
        LongFilter idFilter=new LongFilter();
        idFilter.setIn(appsNonAssignedId);
        criteria.setId(idFilter);
        return applicationQueryService.findByCriteria(criteria, pageable);
    }

    @Override
    public ApplicationDTO checkApplicationExist(@Valid ApplicationDTO applicationDTO) {
        // The checks run in the order name, title, URL, API URL and stop at the first match, so
        // the error reports only the first duplicate field found.
        if(applicationRepository.findByName(applicationDTO.getName())!=null){
            String message =i18nUtility.getMessage("applicationRepository.create.application.name.exception",null);
            throw new BadRequestException(message);
        }
        if(applicationRepository.findByTitle(applicationDTO.getTitle())!=null){
            String message =i18nUtility.getMessage("applicationRepository.create.application.title.exception",null);
            throw new BadRequestException(message);
        }
        if(applicationRepository.findByApplicationUrl(applicationDTO.getApplicationUrl())!=null){
            String message =i18nUtility.getMessage("applicationRepository.create.application.applicationUrl.exception",null);
            throw new BadRequestException(message);
        }
        if(applicationRepository.findByApplicationApiUrl(applicationDTO.getApplicationApiUrl())!=null){
            String message =i18nUtility.getMessage("applicationRepository.create.application.applicationApiUrl.exception",null);
            throw new BadRequestException(message);
        }
        return applicationDTO;
    }

    @Override
    public void updateCheckApplicationExist(@Valid ApplicationDTO applicationDTO,Long id) {
        // On update only the name is checked, and the record being updated is excluded, so an
        // application can keep its own name. Title and URLs are not rechecked here.
        Optional<Application> app= applicationRepository.findByIdNotAndName(id,applicationDTO.getName());
        if(app.isPresent()){
            String message =i18nUtility.getMessage("applicationRepository.create.application.name.exception",null);
            throw new BadRequestException(message);
        }
    }
}
