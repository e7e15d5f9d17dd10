/*
 * Converts access requests between entity and DTO form as a Spring component. Request date, query
 * and status are copied directly. The application and user are converted in full by the injected
 * ApplicationMapper and AppUserMapper in both directions. The list methods call the single-item
 * methods per element, and partialUpdate overlays only the non-null DTO fields onto an existing
 * entity.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.ApplicationAccessRequest;
import com.bridaria.digitalmodular.service.dto.ApplicationAccessRequestDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ApplicationAccessRequestMapperImpl implements ApplicationAccessRequestMapper {

    /**
     * Set by Spring field injection. Without the container these stay null, and any nested
     * conversion would dereference null.
     */
    @Autowired
    private ApplicationMapper applicationMapper;
    @Autowired
    private AppUserMapper appUserMapper;

    @Override
    public ApplicationAccessRequest toEntity(ApplicationAccessRequestDTO dto) {
        if ( dto == null ) {
            return null;
        }

        ApplicationAccessRequest applicationAccessRequest = new ApplicationAccessRequest();

        applicationAccessRequest.setId( dto.getId() );
        applicationAccessRequest.setRequestDate( dto.getRequestDate() );
        applicationAccessRequest.setQuery( dto.getQuery() );
        applicationAccessRequest.setStatus( dto.getStatus() );
        // Each nested DTO becomes a new entity object. An application DTO holding only id 3 turns
        // into a new Application that ApplicationMapper.toEntity builds from those same values,
        // not a stored record.
        applicationAccessRequest.application(applicationMapper.toEntity(dto.getApplication()));
        applicationAccessRequest.appUser(appUserMapper.toEntity(dto.getAppUser()));

        return applicationAccessRequest;
    }

    @Override
    public List<ApplicationAccessRequest> toEntity(List<ApplicationAccessRequestDTO> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Sized to the input list; nulls in the list come out as nulls.
        List<ApplicationAccessRequest> list = new ArrayList<ApplicationAccessRequest>( dtoList.size() );
        for ( ApplicationAccessRequestDTO applicationAccessRequestDTO : dtoList ) {
            list.add( toEntity( applicationAccessRequestDTO ) );
        }

        return list;
    }

    @Override
    public List<ApplicationAccessRequestDTO> toDto(List<ApplicationAccessRequest> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<ApplicationAccessRequestDTO> list = new ArrayList<ApplicationAccessRequestDTO>( entityList.size() );
        for ( ApplicationAccessRequest applicationAccessRequest : entityList ) {
            list.add( toDto( applicationAccessRequest ) );
        }

        return list;
    }

    @Override
    public void partialUpdate(ApplicationAccessRequest entity, ApplicationAccessRequestDTO dto) {
        // A null DTO is a no-op. For any other DTO, each non-null field overwrites the entity's
        // value and null fields leave it as it was: a DTO with only status set changes the status
        // alone.
        if ( dto == null ) {
            return;
        }

        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getRequestDate() != null ) {
            entity.setRequestDate( dto.getRequestDate() );
        }
        if ( dto.getQuery() != null ) {
            entity.setQuery( dto.getQuery() );
        }
        if ( dto.getStatus() != null ) {
            entity.setStatus( dto.getStatus() );
        }
        // The linked application and user are replaced with newly mapped objects, not merged field
        // by field.
        if ( dto.getApplication() != null ) {
            entity.application(applicationMapper.toEntity(dto.getApplication()));
        }
        if ( dto.getAppUser() != null ) {
            entity.appUser(appUserMapper.toEntity(dto.getAppUser()));
        }
    }

    @Override
    public ApplicationAccessRequestDTO toDto(ApplicationAccessRequest entity) {
        if ( entity == null ) {
            return null;
        }

        ApplicationAccessRequestDTO applicationAccessRequestDTO = new ApplicationAccessRequestDTO();

        applicationAccessRequestDTO.setId( entity.getId() );
        applicationAccessRequestDTO.setRequestDate( entity.getRequestDate() );
        applicationAccessRequestDTO.setQuery( entity.getQuery() );
        applicationAccessRequestDTO.setStatus( entity.getStatus() );
        // Uses each nested mapper's full toDto, so the application's roles are reduced just as
        // ApplicationMapper's own toDto reduces them.
        applicationAccessRequestDTO.setApplication(applicationMapper.toDto(entity.getApplication()));
        applicationAccessRequestDTO.setAppUser(appUserMapper.toDto(entity.getAppUser()));

        return applicationAccessRequestDTO;
    }
}
