package com.bridaria.digitalmodular.web.rest;

import com.bridaria.digitalmodular.service.AppUserApplicationAccessQueryService;
import com.bridaria.digitalmodular.service.AppUserApplicationAccessService;
import com.bridaria.digitalmodular.service.criteria.AppUserApplicationAccessCriteria;
import com.bridaria.digitalmodular.service.dto.AppUserApplicationAccessDTO;
import com.bridaria.digitalmodular.service.utility.I18nUtility;
import com.bridaria.digitalmodular.web.rest.errors.BadRequestAlertException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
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

import tech.jhipster.web.util.HeaderUtil;
import tech.jhipster.web.util.ResponseUtil;

/**
 * REST controller for managing {@link com.bridaria.digitalmodular.domain.AppUserApplicationAccess}.
 */
@RestController
@RequestMapping("/api")
public class AppUserApplicationAccessResource {

    private final Logger log = LoggerFactory.getLogger(AppUserApplicationAccessResource.class);

    private static final String ENTITY_NAME = "digitalmodularAppUserApplicationAccess";

    @Autowired
    private I18nUtility i18nUtility;
	
    @Value("${jhipster.clientApp.name}")
    private String applicationName;

    private final AppUserApplicationAccessService appUserApplicationAccessService;

    private final AppUserApplicationAccessQueryService appUserApplicationAccessQueryService;

    public AppUserApplicationAccessResource(
        AppUserApplicationAccessService appUserApplicationAccessService,
        AppUserApplicationAccessQueryService appUserApplicationAccessQueryService
    ) {
        this.appUserApplicationAccessService = appUserApplicationAccessService;
        this.appUserApplicationAccessQueryService = appUserApplicationAccessQueryService;
    }

    /**
     * {@code POST  /app-user-application-accesses} : Create a new appUserApplicationAccess.
     *
     * @param appUserApplicationAccessDTO the appUserApplicationAccessDTO to create.
     * @return the {@link ResponseEntity} with status {@code 201 (Created)} and with body the new appUserApplicationAccessDTO, or with status {@code 400 (Bad Request)} if the appUserApplicationAccess has already an ID.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PostMapping("/app-user-application-accesses")
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<AppUserApplicationAccessDTO> createAppUserApplicationAccess(@RequestBody AppUserApplicationAccessDTO appUserApplicationAccessDTO)
        throws URISyntaxException {
        log.debug("REST request to save AppUserApplicationAccess : {}", appUserApplicationAccessDTO);
        if (appUserApplicationAccessDTO.getId() != null) {
            String message = i18nUtility.getMessage("appUserApplicationAccess.create.id.exception", null);
        	throw new BadRequestAlertException(message, ENTITY_NAME, "idexists");
        }
        AppUserApplicationAccessDTO result = appUserApplicationAccessService.save(appUserApplicationAccessDTO);
        return ResponseEntity.created(new URI("/api/app-user-application-accesses/" + result.getId()))
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, result.getId().toString()))
            .body(result);
    }

    /**
     * {@code PUT  /app-user-application-accesses/:id} : Updates an existing appUserApplicationAccess.
     *
     * @param id the id of the appUserApplicationAccessDTO to save.
     * @param appUserApplicationAccessDTO the appUserApplicationAccessDTO to update.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the updated appUserApplicationAccessDTO,
     * or with status {@code 400 (Bad Request)} if the appUserApplicationAccessDTO is not valid,
     * or with status {@code 500 (Internal Server Error)} if the appUserApplicationAccessDTO couldn't be updated.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PutMapping("/app-user-application-accesses/{id}")
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<AppUserApplicationAccessDTO> updateAppUserApplicationAccess(
        @PathVariable(value = "id", required = false) final Long id,
        @RequestBody AppUserApplicationAccessDTO appUserApplicationAccessDTO
    ) throws URISyntaxException {
        log.debug("REST request to update AppUserApplicationAccess : {}, {}", id, appUserApplicationAccessDTO);
        if (appUserApplicationAccessDTO.getId() == null) {
            String message = i18nUtility.getMessage("appUserApplicationAccess.update.id.exception", null);
        	throw new BadRequestAlertException(message, ENTITY_NAME, "idnull");
        }
        if (!Objects.equals(id, appUserApplicationAccessDTO.getId())) {
            String message = i18nUtility.getMessage("request.id.invalid.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idinvalid");
        }
        // An unknown id gives 400 here instead of a new row from save.
        appUserApplicationAccessService.findOne(id);

        AppUserApplicationAccessDTO result = appUserApplicationAccessService.save(appUserApplicationAccessDTO);
        return ResponseEntity.ok()
            .headers(
                HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, appUserApplicationAccessDTO.getId().toString())
            )
            .body(result);
    }

    /**
     * {@code PATCH  /app-user-application-accesses/:id} : Partial updates given fields of an existing appUserApplicationAccess, field will ignore if it is null
     *
     * @param id the id of the appUserApplicationAccessDTO to save.
     * @param appUserApplicationAccessDTO the appUserApplicationAccessDTO to update.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the updated appUserApplicationAccessDTO,
     * or with status {@code 400 (Bad Request)} if the appUserApplicationAccessDTO is not valid,
     * or with status {@code 404 (Not Found)} if the appUserApplicationAccessDTO is not found,
     * or with status {@code 500 (Internal Server Error)} if the appUserApplicationAccessDTO couldn't be updated.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PatchMapping(value = "/app-user-application-accesses/{id}", consumes = { "application/json", "application/merge-patch+json" })
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<AppUserApplicationAccessDTO> partialUpdateAppUserApplicationAccess(
        @PathVariable(value = "id", required = false) final Long id,
        @RequestBody AppUserApplicationAccessDTO appUserApplicationAccessDTO
    ) throws URISyntaxException {
        log.debug("REST request to partial update AppUserApplicationAccess partially : {}, {}", id, appUserApplicationAccessDTO);
        if (appUserApplicationAccessDTO.getId() == null) {
            String message = i18nUtility.getMessage("appUserApplicationAccess.patch.id.exception", null);
        	throw new BadRequestAlertException(message, ENTITY_NAME, "idnull");
        }
        if (!Objects.equals(id, appUserApplicationAccessDTO.getId())) {
            String message = i18nUtility.getMessage("request.id.invalid.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idinvalid");
        }

        Optional<AppUserApplicationAccessDTO> result = appUserApplicationAccessService.partialUpdate(appUserApplicationAccessDTO);

        return ResponseUtil.wrapOrNotFound(
            result,
            HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, appUserApplicationAccessDTO.getId().toString())
        );
    }

    /**
     * {@code GET  /app-user-application-accesses} : get all the appUserApplicationAccesses.
     *
     * @param pageable the pagination information.
     * @param criteria the criteria which the requested entities should match.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and the list of appUserApplicationAccesses in body.
     */
    @GetMapping("/app-user-application-accesses")
    public ResponseEntity<Page<AppUserApplicationAccessDTO>> getAllAppUserApplicationAccesses(
        AppUserApplicationAccessCriteria criteria,
        Pageable pageable
    ) {
        log.debug("REST request to get AppUserApplicationsAccess by criteria: {}", criteria);
        Page<AppUserApplicationAccessDTO> entityList = appUserApplicationAccessQueryService.findByCriteria(criteria, pageable);
        return ResponseEntity.ok().body(entityList);
    }

    /**
     * {@code GET  /app-user-application-accesses/:id} : get the "id" appUserApplicationAccess.
     *
     * @param id the id of the appUserApplicationAccessDTO to retrieve.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the appUserApplicationAccessDTO, or with status {@code 404 (Not Found)}.
     */
    @GetMapping("/app-user-application-accesses/{id}")
    public ResponseEntity<AppUserApplicationAccessDTO> getAppUserApplicationAccess(@PathVariable Long id) {
        log.debug("REST request to get AppUserApplicationAccess : {}", id);
        Optional<AppUserApplicationAccessDTO> appUserApplicationAccessDTO = appUserApplicationAccessService.findOne(id);
        return ResponseUtil.wrapOrNotFound(appUserApplicationAccessDTO);
    }

    /**
     * {@code DELETE  /app-user-application-accesses/:id} : delete the "id" appUserApplicationAccess.
     *
     * @param id the id of the appUserApplicationAccessDTO to delete.
     * @return the {@link ResponseEntity} with status {@code 204 (NO_CONTENT)}.
     */
    @DeleteMapping("/app-user-application-accesses/{id}")
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<Void> deleteAppUserApplicationAccess(@PathVariable Long id) {
        log.debug("REST request to delete AppUserApplicationAccess : {}", id);
        appUserApplicationAccessService.delete(id);
        return ResponseEntity.noContent()
            .headers(HeaderUtil.createEntityDeletionAlert(applicationName, true, ENTITY_NAME, id.toString()))
            .build();
    }

    /**
     * {@code DELETE  /app-user-application-accesses/deleteAccess/:id} : delete the "id" ApplicationAccess.
     *
     * @param id the id of the application user access to delete.
     * @return the {@link ResponseEntity} with status {@code 204 (NO_CONTENT)}.
     */
    @DeleteMapping("/app-user-application-accesses/deleteAccess/{id}")
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<Void> deleteApplicationAccess(@PathVariable Long id) {
        log.debug("REST request to delete ApplicationAccess : {}", id);
        appUserApplicationAccessService.deleteApplicationUser(id);
        return ResponseEntity.noContent()
            .headers(HeaderUtil.createEntityDeletionAlert(applicationName, true, ENTITY_NAME, id.toString()))
            .build();
    }

    /**
     * {@code DELETE  /app-user-application-accesses/disable} : disable the application accesses given by "ids" for "id".
     *
     * @param id the id whose application accesses are disabled.
     * @param ids the ids of the applications to disable.
     * @return the {@link ResponseEntity} with status {@code 204 (NO_CONTENT)}.
     */
    
    @DeleteMapping("/app-user-application-accesses/disable")
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<Void> disableApplicationAccess(@RequestParam Long id,@RequestParam(value="ids",required=true) List<Long> ids) {
        log.debug("REST request to delete user ApplicationAccess : {}", id);
        appUserApplicationAccessService.disableApplications(id,ids);
        return ResponseEntity.noContent()
            .build();
    }
}
