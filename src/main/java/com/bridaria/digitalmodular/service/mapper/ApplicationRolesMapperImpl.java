/*
 * Copies fields between ApplicationRoles entities and ApplicationRolesDTO objects for the
 * ApplicationRolesMapper contract. The single-object methods copy id, name, description and status
 * one to one, the list methods loop over those, and the id-only variants build reference DTOs that
 * carry just the id. No state is kept between calls.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.ApplicationRoles;
import com.bridaria.digitalmodular.service.dto.ApplicationRolesDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class ApplicationRolesMapperImpl implements ApplicationRolesMapper {

    /**
     * Null in gives null out; otherwise a new entity is built and the DTO is only read.
     */
    @Override
    public ApplicationRoles toEntity(ApplicationRolesDTO dto) {
        if ( dto == null ) {
            return null;
        }

        ApplicationRoles applicationRoles = new ApplicationRoles();

        applicationRoles.setId( dto.getId() );
        applicationRoles.setName( dto.getName() );
        applicationRoles.setDescription( dto.getDescription() );
        applicationRoles.setStatus( dto.getStatus() );

        return applicationRoles;
    }

    @Override
    public ApplicationRolesDTO toDto(ApplicationRoles entity) {
        if ( entity == null ) {
            return null;
        }

        ApplicationRolesDTO applicationRolesDTO = new ApplicationRolesDTO();

        applicationRolesDTO.setId( entity.getId() );
        applicationRolesDTO.setName( entity.getName() );
        applicationRolesDTO.setDescription( entity.getDescription() );
        applicationRolesDTO.setStatus( entity.getStatus() );

        return applicationRolesDTO;
    }

    /**
     * A null list yields null rather than an empty list. Order is kept, and a null element becomes
     * a null entry because toEntity(ApplicationRolesDTO) returns null for it.
     */
    @Override
    public List<ApplicationRoles> toEntity(List<ApplicationRolesDTO> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<ApplicationRoles> list = new ArrayList<ApplicationRoles>( dtoList.size() );
        for ( ApplicationRolesDTO applicationRolesDTO : dtoList ) {
            list.add( toEntity( applicationRolesDTO ) );
        }

        return list;
    }

    @Override
    public List<ApplicationRolesDTO> toDto(List<ApplicationRoles> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<ApplicationRolesDTO> list = new ArrayList<ApplicationRolesDTO>( entityList.size() );
        for ( ApplicationRoles applicationRoles : entityList ) {
            list.add( toDto( applicationRoles ) );
        }

        return list;
    }

    /**
     * Only DTO fields that are non-null overwrite the entity, so a field cannot be cleared to null
     * this way. A null DTO leaves the entity untouched, and the entity must be non-null whenever
     * the DTO carries any value.
     */
    @Override
    public void partialUpdate(ApplicationRoles entity, ApplicationRolesDTO dto) {
        if ( dto == null ) {
            return;
        }

        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getName() != null ) {
            entity.setName( dto.getName() );
        }
        if ( dto.getDescription() != null ) {
            entity.setDescription( dto.getDescription() );
        }
        if ( dto.getStatus() != null ) {
            entity.setStatus( dto.getStatus() );
        }
    }

    /**
     * Builds a reference DTO that holds only the id and leaves name, description and status unset.
     */
    @Override
    public ApplicationRolesDTO toDtoId(ApplicationRoles applicationRoles) {
        if ( applicationRoles == null ) {
            return null;
        }

        ApplicationRolesDTO applicationRolesDTO = new ApplicationRolesDTO();

        applicationRolesDTO.setId( applicationRoles.getId() );

        return applicationRolesDTO;
    }

    @Override
    public Set<ApplicationRolesDTO> toDtoIdSet(Set<ApplicationRoles> applicationRoles) {
        if ( applicationRoles == null ) {
            return null;
        }

        // The capacity comes from the default load factor of 0.75, so adding every element causes
        // no rehash, with a floor of 16. For example, 30 roles give 30/0.75+1 = 41, while 6 roles
        // give 9 and the floor of 16 is used.
        Set<ApplicationRolesDTO> set = new HashSet<ApplicationRolesDTO>( Math.max( (int) ( applicationRoles.size() / .75f ) + 1, 16 ) );
        for ( ApplicationRoles applicationRole : applicationRoles ) {
            set.add( toDtoId( applicationRole ) );
        }

        return set;
    }
}
