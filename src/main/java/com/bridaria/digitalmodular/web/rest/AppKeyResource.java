package com.bridaria.digitalmodular.web.rest;

import com.bridaria.digitalmodular.service.AppKeyService;
import com.bridaria.digitalmodular.service.dto.AppKeyDTO;
import com.bridaria.digitalmodular.service.utility.I18nUtility;
import com.bridaria.digitalmodular.web.rest.errors.BadRequestAlertException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;
import java.util.Optional;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

import tech.jhipster.web.util.HeaderUtil;
import tech.jhipster.web.util.PaginationUtil;
import tech.jhipster.web.util.ResponseUtil;

/**
 * REST controller for managing {@link com.bridaria.digitalmodular.domain.AppKey}.
 */
@RestController
@RequestMapping("/api")
public class AppKeyResource {

    @Value("${jhipster.clientApp.name}")
    private String applicationName;

    private final Logger log = LoggerFactory.getLogger(AppKeyResource.class);

    private static final String ENTITY_NAME = "digitalmodularAppKey";

    @Autowired
    private I18nUtility i18nUtility;


    private final AppKeyService appKeyService;

    public AppKeyResource(AppKeyService appKeyService) {
        this.appKeyService = appKeyService;
    }

    /**
     * {@code POST  /app-key} : Create a new appKey.
     *
     * @param appKeyDTO the appKeyDTO to create.
     * @return the {@link ResponseEntity} with status {@code 201 (Created)} and with body the new appKeyDTO, or with status {@code 400 (Bad Request)} if the appKey has already an ID.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PostMapping("/app-key")
    @PreAuthorize("hasAnyAuthority(\"ADMIN\")")
    public ResponseEntity<AppKeyDTO> createAppKey(@Valid @RequestBody AppKeyDTO appKeyDTO) throws URISyntaxException {
        log.debug("REST request to save AppKey : {}", appKeyDTO);
        if (appKeyDTO.getId() != null) {
            String message = i18nUtility.getMessage("appKey.create.id.exception", null);
        	throw new BadRequestAlertException(message, ENTITY_NAME, "idexists");
        }
        AppKeyDTO result = appKeyService.save(appKeyDTO);
        return ResponseEntity.created(new URI("/api/app-Key/" + result.getId()))
            .headers(HeaderUtil.createEntityCreationAlert(applicationName, true, ENTITY_NAME, result.getId().toString()))
            .body(result);
    }

    /**
     * {@code PUT  /app-key/:id} : Updates an existing appKey.
     *
     * @param id the id of the appKeyDTO to save.
     * @param appKeyDTO the appKeyDTO to update.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the updated appKeyDTO,
     * or with status {@code 400 (Bad Request)} if the appKeyDTO is not valid,
     * or with status {@code 500 (Internal Server Error)} if the appKeyDTO couldn't be updated.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PutMapping("/app-key/{id}")
    public ResponseEntity<AppKeyDTO> updateAppKey(
        @PathVariable(value = "id", required = false) final Long id,
        @Valid @RequestBody AppKeyDTO appKeyDTO
    ) throws URISyntaxException {
        log.debug("REST request to update AppKey : {}, {}", id, appKeyDTO);
        if (appKeyDTO.getId() == null) {
            String message = i18nUtility.getMessage("appKey.update.id.exception", null);
        	throw new BadRequestAlertException(message, ENTITY_NAME, "idnull");
        }
        if (!Objects.equals(id, appKeyDTO.getId())) {
            String message = i18nUtility.getMessage("request.id.invalid.exception", null);
            throw new BadRequestAlertException(message, ENTITY_NAME, "idinvalid");
        }
        // An unknown id gives 400 here instead of a new row from save.
        appKeyService.findOne(id);

        AppKeyDTO result = appKeyService.save(appKeyDTO);
        return ResponseEntity.ok()
            .headers(HeaderUtil.createEntityUpdateAlert(applicationName, true, ENTITY_NAME, appKeyDTO.getId().toString()))
            .body(result);
    }

    /**
     * {@code GET  /app-Key/all} : get all the appKeys.
     *
     	* @param pageable the pagination information.

     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and the list of appKeys in body.
     */
    @GetMapping("/app-Key/all")
    public ResponseEntity<Page<AppKeyDTO>> getAllAppKey(Pageable pageable) {
        log.debug("REST request to get AppKey");
       
        Page<AppKeyDTO> page = appKeyService.findAll(pageable);
    	HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(ServletUriComponentsBuilder.fromCurrentRequest(), page);
    	return ResponseEntity.ok().headers(headers).body(page);
    }

    /**
     * {@code GET  /app-Key/:id} : get the "id" appKey.
     *
     * @param id the id of the appKeyDTO to retrieve.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the appKeyDTO, or with status {@code 404 (Not Found)}.
     */
    @GetMapping("/app-Key/{id}")
    public ResponseEntity<AppKeyDTO> getAppKey(@PathVariable Long id) {
        log.debug("REST request to get AppKey : {}", id);
        Optional<AppKeyDTO> appKeyDTO = appKeyService.findOne(id);
        return ResponseUtil.wrapOrNotFound(appKeyDTO);
    }

    /**
     * {@code DELETE  /app-Key/:id} : delete the "id" appKey.
     *
     * @param id the id of the appKeyDTO to delete.
     * @return the {@link ResponseEntity} with status {@code 204 (NO_CONTENT)}.
     */
    @DeleteMapping("/app-Key/{id}")
    public ResponseEntity<Void> deleteAppKey(@PathVariable Long id) {
        log.debug("REST request to delete AppKey : {}", id);
        appKeyService.delete(id);
        return ResponseEntity.noContent().headers(HeaderUtil.createEntityDeletionAlert(applicationName, false, ENTITY_NAME, id.toString())).build();
    }
}
