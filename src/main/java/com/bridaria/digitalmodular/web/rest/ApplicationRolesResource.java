package com.bridaria.digitalmodular.web.rest;

import com.bridaria.digitalmodular.service.ApplicationRolesService;
import com.bridaria.digitalmodular.service.dto.ApplicationRolesDTO;
import com.bridaria.digitalmodular.service.utility.I18nUtility;
import com.bridaria.digitalmodular.web.rest.errors.BadRequestAlertException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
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
import org.springframework.web.bind.annotation.RestController;

import tech.jhipster.web.util.HeaderUtil;
import tech.jhipster.web.util.ResponseUtil;

/**
 * REST controller for managing {@link com.bridaria.digitalmodular.domain.ApplicationRoles}.
 */
@RestController
@RequestMapping("/api")
public class ApplicationRolesResource {

    private final Logger log = LoggerFactory.getLogger(ApplicationRolesResource.class);

    private static final String ENTITY_NAME = "digitalmodularApplicationRoles";

    @Value("${jhipster.clientApp.name}")
    private String applicationName;

    private final ApplicationRolesService applicationRolesService;

    @Autowired
    private I18nUtility i18nUtility;

    public ApplicationRolesResource(ApplicationRolesService applicationRolesService) {
        this.applicationRolesService = applicationRolesService;
    }

    /**
     * {@code POST  /application-roles} : Create a new applicationRoles.
     *
     * @param applicationRolesDTO the applicationRolesDTO to create.
     * @return the {@link ResponseEntity} with status {@code 201 (Created)} and with body the new applicationRolesDTO, or with status {@code 400 (Bad Request)} if the applicationRoles has already an ID.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PostMapping("/application-roles")
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<ApplicationRolesDTO> createApplicationRoles(@Valid @RequestBody ApplicationRolesDTO applicationRolesDTO)
        throws URISyntaxException {
        log.debug("REST request to save ApplicationRoles : {}", applicationRolesDTO);
        if (applicationRolesDTO.getId() != null) {
            String message = i18nUtility.getMessage("applicationRoles.create.id.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idexists");
        }
        ApplicationRolesDTO result = applicationRolesService.save(applicationRolesDTO);
        return ResponseEntity
            .created(new URI("/api/application-roles/" + result.getId()))
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, result.getId().toString()))
            .body(result);
    }

    /**
     * {@code PUT  /application-roles/:id} : Updates an existing applicationRoles.
     *
     * @param id the id of the applicationRolesDTO to save.
     * @param applicationRolesDTO the applicationRolesDTO to update.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the updated applicationRolesDTO,
     * or with status {@code 400 (Bad Request)} if the applicationRolesDTO is not valid,
     * or with status {@code 500 (Internal Server Error)} if the applicationRolesDTO couldn't be updated.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PutMapping("/application-roles/{id}")
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<ApplicationRolesDTO> updateApplicationRoles(
        @PathVariable(value = "id", required = false) final Long id,
        @Valid @RequestBody ApplicationRolesDTO applicationRolesDTO
    ) throws URISyntaxException {
        log.debug("REST request to update ApplicationRoles : {}, {}", id, applicationRolesDTO);
        if (applicationRolesDTO.getId() == null) {
            String message = i18nUtility.getMessage("applicationRoles.update.id.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idnull");
        }
        if (!Objects.equals(id, applicationRolesDTO.getId())) {
            String message = i18nUtility.getMessage("request.id.invalid.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idinvalid");
        }
        // An unknown id gives 400 here instead of a new row from save.
        applicationRolesService.findOne(id);

        ApplicationRolesDTO result = applicationRolesService.save(applicationRolesDTO);
        return ResponseEntity
            .ok()
            .headers(
                HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, applicationRolesDTO.getId().toString())
            )
            .body(result);
    }

    /**
     * {@code PATCH  /application-roles/:id} : Partial updates given fields of an existing applicationRoles, field will ignore if it is null
     *
     * @param id the id of the applicationRolesDTO to save.
     * @param applicationRolesDTO the applicationRolesDTO to update.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the updated applicationRolesDTO,
     * or with status {@code 400 (Bad Request)} if the applicationRolesDTO is not valid,
     * or with status {@code 404 (Not Found)} if the applicationRolesDTO is not found,
     * or with status {@code 500 (Internal Server Error)} if the applicationRolesDTO couldn't be updated.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PatchMapping(value = "/application-roles/{id}", consumes = { "application/json", "application/merge-patch+json" })
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<ApplicationRolesDTO> partialUpdateApplicationRoles(
        @PathVariable(value = "id", required = false) final Long id,
        @NotNull @RequestBody ApplicationRolesDTO applicationRolesDTO
    ) throws URISyntaxException {
        log.debug("REST request to partial update ApplicationRoles partially : {}, {}", id, applicationRolesDTO);
        if (applicationRolesDTO.getId() == null) {
            String message = i18nUtility.getMessage("applicationRoles.patch.id.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idnull");
        }
        if (!Objects.equals(id, applicationRolesDTO.getId())) {
            String message = i18nUtility.getMessage("request.id.invalid.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idinvalid");
        }

        Optional<ApplicationRolesDTO> result = applicationRolesService.partialUpdate(applicationRolesDTO);

        return ResponseUtil.wrapOrNotFound(
            result,
            HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, applicationRolesDTO.getId().toString())
        );
    }

    /**
     * {@code GET  /application-roles} : get all the applicationRoles.
     *
     * @return the list of applicationRoles.
     */
    @GetMapping("/application-roles")
    public List<ApplicationRolesDTO> getAllApplicationRoles() {
        log.debug("REST request to get all ApplicationRoles");
        return applicationRolesService.findAll();
    }

    /**
     * {@code GET  /application-roles/:id} : get the "id" applicationRoles.
     *
     * @param id the id of the applicationRolesDTO to retrieve.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the applicationRolesDTO, or with status {@code 404 (Not Found)}.
     */
    @GetMapping("/application-roles/{id}")
    public ResponseEntity<ApplicationRolesDTO> getApplicationRoles(@PathVariable final Long id) {
        log.debug("REST request to get ApplicationRoles : {}", id);
        Optional<ApplicationRolesDTO> applicationRolesDTO = applicationRolesService.findOne(id);
        return ResponseUtil.wrapOrNotFound(applicationRolesDTO);
    }

    /**
     * {@code DELETE  /application-roles/:id} : delete the "id" applicationRoles.
     *
     * @param id the id of the applicationRolesDTO to delete.
     * @return the {@link ResponseEntity} with status {@code 204 (NO_CONTENT)}.
     */
    @DeleteMapping("/application-roles/{id}")
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<Void> deleteApplicationRoles(@PathVariable final Long id) {
        log.debug("REST request to delete ApplicationRoles : {}", id);
        applicationRolesService.delete(id);
        return ResponseEntity
            .noContent()
            .headers(HeaderUtil.createEntityDeletionAlert(applicationName, true, ENTITY_NAME, id.toString()))
            .build();
    }
}
