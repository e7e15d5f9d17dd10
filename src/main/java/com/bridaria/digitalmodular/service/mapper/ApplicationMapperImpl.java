/*
 * Converts Application entities and DTOs as a Spring component, copying name, title, description,
 * URLs, logo and status directly. Roles go out through ApplicationRolesMapper.toDtoIdSet. They
 * come back through a helper that maps each role DTO with ApplicationRolesMapper.toEntity into a
 * fresh HashSet. partialUpdate overlays non-null DTO fields onto an existing entity and, when the
 * DTO sends a role set, replaces the entity's roles with it. The other mappers shown call the
 * single-item methods for nested applications.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.ApplicationRoles;
import com.bridaria.digitalmodular.service.dto.ApplicationDTO;
import com.bridaria.digitalmodular.service.dto.ApplicationRolesDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ApplicationMapperImpl implements ApplicationMapper {

    @Autowired
    private ApplicationRolesMapper applicationRolesMapper;

    @Override
    public List<Application> toEntity(List<ApplicationDTO> dtoList) {
        // A null list gives null. Otherwise each element goes through toEntity in order, and null
        // elements stay null.
        if ( dtoList == null ) {
            return null;
        }

        List<Application> list = new ArrayList<Application>( dtoList.size() );
        for ( ApplicationDTO applicationDTO : dtoList ) {
            list.add( toEntity( applicationDTO ) );
        }

        return list;
    }

    @Override
    public List<ApplicationDTO> toDto(List<Application> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<ApplicationDTO> list = new ArrayList<ApplicationDTO>( entityList.size() );
        for ( Application application : entityList ) {
            list.add( toDto( application ) );
        }

        return list;
    }

    @Override
    public void partialUpdate(Application entity, ApplicationDTO dto) {
        // A null DTO is a no-op. A DTO with only name set changes the name and, because its role
        // set is null, leaves the roles untouched.
        if ( dto == null ) {
            return;
        }

        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getName() != null ) {
            entity.setName( dto.getName() );
        }
        if ( dto.getTitle() != null ) {
            entity.setTitle( dto.getTitle() );
        }
        if ( dto.getDescription() != null ) {
            entity.setDescription( dto.getDescription() );
        }
        if ( dto.getApplicationUrl() != null ) {
            entity.setApplicationUrl( dto.getApplicationUrl() );
        }
        if ( dto.getApplicationApiUrl() != null ) {
            entity.setApplicationApiUrl( dto.getApplicationApiUrl() );
        }
        if ( dto.getApplicationLogo() != null ) {
            entity.setApplicationLogo( dto.getApplicationLogo() );
        }
        if ( dto.getStatus() != null ) {
            entity.setStatus( dto.getStatus() );
        }

        // When the entity already has a role set, it is emptied and refilled in place, so the
        // entity keeps the same set object. A null DTO set skips this step, while an empty DTO set
        // clears every role.
        if ( entity.getApplicationRoles() != null ) {
            Set<ApplicationRoles> set = applicationRolesDTOSetToApplicationRolesSet( dto.getApplicationRoles() );
            if ( set != null ) {
                entity.getApplicationRoles().clear();
                entity.getApplicationRoles().addAll( set );
            }
        }
        else {
            // If the entity has no set yet, a non-null mapped set is assigned through the fluent
            // setter.
            Set<ApplicationRoles> set = applicationRolesDTOSetToApplicationRolesSet( dto.getApplicationRoles() );
            if ( set != null ) {
                entity.applicationRoles( set );
            }
        }
    }

    @Override
    public ApplicationDTO toDto(Application entity) {
        if ( entity == null ) {
            return null;
        }

        ApplicationDTO applicationDTO = new ApplicationDTO();

        // Roles are converted by the method the interface selects with the idSet qualifier.
        applicationDTO.setApplicationRoles(applicationRolesMapper.toDtoIdSet(entity.getApplicationRoles()));
        applicationDTO.setId( entity.getId() );
        applicationDTO.setName( entity.getName() );
        applicationDTO.setTitle( entity.getTitle() );
        applicationDTO.setDescription( entity.getDescription() );
        applicationDTO.setApplicationUrl( entity.getApplicationUrl() );
        applicationDTO.setApplicationLogo( entity.getApplicationLogo() );
        applicationDTO.setStatus( entity.getStatus() );
        applicationDTO.setApplicationApiUrl( entity.getApplicationApiUrl() );

        return applicationDTO;
    }

    @Override
    public ApplicationDTO toDtoId(Application application) {
        if ( application == null ) {
            return null;
        }

        ApplicationDTO applicationDTO = new ApplicationDTO();

        applicationDTO.setId( application.getId() );

        return applicationDTO;
    }

    @Override
    public Application toEntity(ApplicationDTO applicationDTO) {
        if ( applicationDTO == null ) {
            return null;
        }

        Application application = new Application();

        application.setId( applicationDTO.getId() );
        application.setName( applicationDTO.getName() );
        application.setTitle( applicationDTO.getTitle() );
        application.setDescription( applicationDTO.getDescription() );
        application.setApplicationUrl( applicationDTO.getApplicationUrl() );
        application.setApplicationApiUrl( applicationDTO.getApplicationApiUrl() );
        application.setApplicationLogo( applicationDTO.getApplicationLogo() );
        application.setStatus( applicationDTO.getStatus() );
        // A null DTO role set passes null to the fluent setter, because the helper returns null
        // for null input.
        application.applicationRoles( applicationRolesDTOSetToApplicationRolesSet( applicationDTO.getApplicationRoles() ) );

        return application;
    }

    protected Set<ApplicationRoles> applicationRolesDTOSetToApplicationRolesSet(Set<ApplicationRolesDTO> set) {
        if ( set == null ) {
            return null;
        }

        // Capacity is chosen so the set does not resize under the default 0.75 load factor, with
        // 16 as the floor. Three roles give 3 / .75 + 1 = 5, raised to 16; thirty roles give 41.
        Set<ApplicationRoles> applicationRolesSet = new HashSet<ApplicationRoles>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( ApplicationRolesDTO applicationRolesDTO : set ) {
            // Duplicates collapse according to ApplicationRoles equality, so the result may hold
            // fewer items than the input set.
            applicationRolesSet.add( applicationRolesMapper.toEntity( applicationRolesDTO ) );
        }

        return applicationRolesSet;
    }
}
