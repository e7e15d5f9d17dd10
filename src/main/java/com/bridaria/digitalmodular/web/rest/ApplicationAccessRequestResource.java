package com.bridaria.digitalmodular.web.rest;

import com.bridaria.digitalmodular.service.ApplicationAccessRequestQueryService;
import com.bridaria.digitalmodular.service.ApplicationAccessRequestService;
import com.bridaria.digitalmodular.service.criteria.ApplicationAccessRequestCriteria;
import com.bridaria.digitalmodular.service.dto.ApplicationAccessRequestDTO;
import com.bridaria.digitalmodular.service.utility.I18nUtility;
import com.bridaria.digitalmodular.web.rest.errors.BadRequestAlertException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;
import java.util.Optional;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import tech.jhipster.web.util.HeaderUtil;
import tech.jhipster.web.util.PaginationUtil;
import tech.jhipster.web.util.ResponseUtil;

/**
 * REST controller for managing {@link com.bridaria.digitalmodular.domain.ApplicationAccessRequest}.
 */
@RestController
@RequestMapping("/api")
public class ApplicationAccessRequestResource {

    private final Logger log = LoggerFactory.getLogger(ApplicationAccessRequestResource.class);

    private static final String ENTITY_NAME = "digitalmodularApplicationAccessRequest";

    @Value("${jhipster.clientApp.name}")
    private String applicationName;

    private final ApplicationAccessRequestService applicationAccessRequestService;

    private final ApplicationAccessRequestQueryService applicationAccessRequestQueryService;

    @Autowired
    private I18nUtility i18nUtility;

    public ApplicationAccessRequestResource(
        ApplicationAccessRequestService applicationAccessRequestService,
        ApplicationAccessRequestQueryService applicationAccessRequestQueryService
    ) {
        this.applicationAccessRequestService = applicationAccessRequestService;
        this.applicationAccessRequestQueryService = applicationAccessRequestQueryService;
    }

    /**
     * {@code POST  /application-access-requests} : Create a new applicationAccessRequest.
     *
     * @param applicationAccessRequestDTO the applicationAccessRequestDTO to create.
     * @return the {@link ResponseEntity} with status {@code 201 (Created)} and with body the new applicationAccessRequestDTO, or with status {@code 400 (Bad Request)} if the applicationAccessRequest has already an ID.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PostMapping("/application-access-requests")
    public ResponseEntity<ApplicationAccessRequestDTO> createApplicationAccessRequest(
        @Valid @RequestBody ApplicationAccessRequestDTO applicationAccessRequestDTO
    ) throws URISyntaxException {
        log.debug("REST request to save ApplicationAccessRequest : {}", applicationAccessRequestDTO);
        if (applicationAccessRequestDTO.getId() != null) {
            String message = i18nUtility.getMessage("applicationAccessRequest.create.id.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idexists");
        }
        ApplicationAccessRequestDTO result = applicationAccessRequestService.save(applicationAccessRequestDTO);
        return ResponseEntity
            .created(new URI("/api/application-access-requests/" + result.getId()))
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, result.getId().toString()))
            .body(result);
    }

    /**
     * {@code PUT  /application-access-requests/:id} : Updates an existing applicationAccessRequest.
     *
     * @param id the id of the applicationAccessRequestDTO to save.
     * @param applicationAccessRequestDTO the applicationAccessRequestDTO to update.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the updated applicationAccessRequestDTO,
     * or with status {@code 400 (Bad Request)} if the applicationAccessRequestDTO is not valid,
     * or with status {@code 500 (Internal Server Error)} if the applicationAccessRequestDTO couldn't be updated.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PutMapping("/application-access-requests/{id}")
    public ResponseEntity<ApplicationAccessRequestDTO> updateApplicationAccessRequest(
        @PathVariable(value = "id", required = false) final Long id,
        @Valid @RequestBody ApplicationAccessRequestDTO applicationAccessRequestDTO
    ) throws URISyntaxException {
        log.debug("REST request to update ApplicationAccessRequest : {}, {}", id, applicationAccessRequestDTO);
        if (applicationAccessRequestDTO.getId() == null) {
            String message = i18nUtility.getMessage("applicationAccessRequest.update.id.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idnull");
        }
        if (!Objects.equals(id, applicationAccessRequestDTO.getId())) {
            String message = i18nUtility.getMessage("request.id.invalid.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idinvalid");
        }
        // An unknown id gives 400 here instead of a new row from save.
        applicationAccessRequestService.findOne(id);

        ApplicationAccessRequestDTO result = applicationAccessRequestService.save(applicationAccessRequestDTO);
        return ResponseEntity
            .ok()
            .headers(
                HeaderUtil.createEntityUpdateAlert(
                    applicationName,
                    true,
                    ENTITY_NAME,
                    applicationAccessRequestDTO.getId().toString()
                )
            )
            .body(result);
    }

    /**
     * {@code PATCH  /application-access-requests/:id} : Partial updates given fields of an existing applicationAccessRequest, field will ignore if it is null
     *
     * @param id the id of the applicationAccessRequestDTO to save.
     * @param applicationAccessRequestDTO the applicationAccessRequestDTO to update.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the updated applicationAccessRequestDTO,
     * or with status {@code 400 (Bad Request)} if the applicationAccessRequestDTO is not valid,
     * or with status {@code 404 (Not Found)} if the applicationAccessRequestDTO is not found,
     * or with status {@code 500 (Internal Server Error)} if the applicationAccessRequestDTO couldn't be updated.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PatchMapping(value = "/application-access-requests/{id}", consumes = { "application/json", "application/merge-patch+json" })
    public ResponseEntity<ApplicationAccessRequestDTO> partialUpdateApplicationAccessRequest(
        @PathVariable(value = "id", required = false) final Long id,
        @NotNull @RequestBody ApplicationAccessRequestDTO applicationAccessRequestDTO
    ) throws URISyntaxException {
        log.debug("REST request to partial update ApplicationAccessRequest partially : {}, {}", id, applicationAccessRequestDTO);
        if (applicationAccessRequestDTO.getId() == null) {
            String message = i18nUtility.getMessage("applicationAccessRequest.patch.id.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idnull");
        }
        if (!Objects.equals(id, applicationAccessRequestDTO.getId())) {
            String message = i18nUtility.getMessage("request.id.invalid.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idinvalid");
        }

        Optional<ApplicationAccessRequestDTO> result = applicationAccessRequestService.partialUpdate(applicationAccessRequestDTO);

        return ResponseUtil.wrapOrNotFound(
            result,
            HeaderUtil.createEntityUpdateAlert(
                applicationName,
                true,
                ENTITY_NAME,
                applicationAccessRequestDTO.getId().toString()
            )
        );
    }

    /**
     * {@code GET  /application-access-requests} : get all the applicationAccessRequests.
     *
     * @param pageable the pagination information.
     * @param criteria the criteria which the requested entities should match.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and the list of applicationAccessRequests in body.
     */
    @GetMapping("/application-access-requests")
    public ResponseEntity<Page<ApplicationAccessRequestDTO>> getAllApplicationAccessRequests(
        ApplicationAccessRequestCriteria criteria,
        Pageable pageable
    ) {
        log.debug("REST request to get ApplicationAccessRequests by criteria: {}", criteria);

        Page<ApplicationAccessRequestDTO> page = applicationAccessRequestQueryService.findByCriteria(criteria, pageable);
        HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), page);
        return ResponseEntity.ok().headers(headers).body(page);
    }

    /**
     * {@code GET  /application-access-requests/count} : count all the applicationAccessRequests.
     *
     * @param criteria the criteria which the requested entities should match.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and the count in body.
     */
    @GetMapping("/application-access-requests/count")
    public ResponseEntity<Long> countApplicationAccessRequests(ApplicationAccessRequestCriteria criteria) {
        log.debug("REST request to count ApplicationAccessRequests by criteria: {}", criteria);
        return ResponseEntity.ok().body(applicationAccessRequestQueryService.countByCriteria(criteria));
    }

    /**
     * {@code GET  /application-access-requests/:id} : get the "id" applicationAccessRequest.
     *
     * @param id the id of the applicationAccessRequestDTO to retrieve.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the applicationAccessRequestDTO, or with status {@code 404 (Not Found)}.
     */
    @GetMapping("/application-access-requests/{id}")
    public ResponseEntity<ApplicationAccessRequestDTO> getApplicationAccessRequest(@PathVariable final Long id) {
        log.debug("REST request to get ApplicationAccessRequest : {}", id);
        Optional<ApplicationAccessRequestDTO> applicationAccessRequestDTO = applicationAccessRequestService.findOne(id);
        return ResponseUtil.wrapOrNotFound(applicationAccessRequestDTO);
    }

    /**
     * {@code DELETE  /application-access-requests/:id} : delete the "id" applicationAccessRequest.
     *
     * @param id the id of the applicationAccessRequestDTO to delete.
     * @return the {@link ResponseEntity} with status {@code 204 (NO_CONTENT)}.
     */
    @DeleteMapping("/application-access-requests/{id}")
    public ResponseEntity<Void> deleteApplicationAccessRequest(@PathVariable final Long id) {
        log.debug("REST request to delete ApplicationAccessRequest : {}", id);
        applicationAccessRequestService.delete(id);
        return ResponseEntity
            .noContent()
            .headers(HeaderUtil.createEntityDeletionAlert(applicationName, true, ENTITY_NAME, id.toString()))
            .build();
    }

    /**
     * {@code GET  /application-access-requests/checkRequest?userId=&appId=} : check the application access request.
     *
     * @param userId the id of the user.
     * @param applicationId the id of the application.
     * @return the result of the check.
     */
    @GetMapping(value = "/application-access-requests/checkRequest")
    public Boolean checkRequest(
        @RequestParam(value = "userId", required = true) final Long userId,
        @RequestParam(value = "appId", required = true) final Long applicationId
    ) {
        return applicationAccessRequestService.checkApplicationRequest(userId, applicationId);
    }
}
