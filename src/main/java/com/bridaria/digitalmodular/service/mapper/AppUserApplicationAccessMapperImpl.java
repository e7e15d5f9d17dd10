/*
 * Converts access records between entity and DTO form as a Spring component. Scalar fields are
 * copied directly, while the user, role and application are handed to the three injected mappers,
 * so their full nested content is converted rather than just ids. The list methods loop over the
 * single-item methods. partialUpdate merges a DTO into an existing entity, touching only the
 * fields the DTO sets.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.AppUserApplicationAccess;
import com.bridaria.digitalmodular.service.dto.AppUserApplicationAccessDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AppUserApplicationAccessMapperImpl implements AppUserApplicationAccessMapper {

    /**
     * These mappers are filled by Spring field injection after construction, so an instance
     * created outside the container has them null.
     */
    @Autowired
    private AppUserMapper appUserMapper;
    @Autowired
    private ApplicationRolesMapper applicationRolesMapper;
    @Autowired
    private ApplicationMapper applicationMapper;

    @Override
    public AppUserApplicationAccess toEntity(AppUserApplicationAccessDTO dto) {
        if ( dto == null ) {
            return null;
        }

        AppUserApplicationAccess appUserApplicationAccess = new AppUserApplicationAccess();

        appUserApplicationAccess.setId( dto.getId() );
        appUserApplicationAccess.setAccessStatus( dto.getAccessStatus() );
        appUserApplicationAccess.setStatus( dto.getStatus() );
        appUserApplicationAccess.setAccessAt( dto.getAccessAt() );
        // Related objects are set through the fluent methods, and the delegate mapper builds each
        // nested entity from its DTO.
        appUserApplicationAccess.appUser(appUserMapper.toEntity(dto.getAppUser()));
        appUserApplicationAccess.role(applicationRolesMapper.toEntity(dto.getRole()));
        appUserApplicationAccess.application(applicationMapper.toEntity(dto.getApplication()));

        return appUserApplicationAccess;
    }

    @Override
    public List<AppUserApplicationAccess> toEntity(List<AppUserApplicationAccessDTO> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Capacity matches the input. A null list gives null and an empty list gives an empty
        // list. A null element becomes a null entry, because toEntity returns null for it.
        List<AppUserApplicationAccess> list = new ArrayList<AppUserApplicationAccess>( dtoList.size() );
        for ( AppUserApplicationAccessDTO appUserApplicationAccessDTO : dtoList ) {
            list.add( toEntity( appUserApplicationAccessDTO ) );
        }

        return list;
    }

    @Override
    public List<AppUserApplicationAccessDTO> toDto(List<AppUserApplicationAccess> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Mirrors the entity-list conversion: size and order are kept, and a null element maps to
        // a null DTO.
        List<AppUserApplicationAccessDTO> list = new ArrayList<AppUserApplicationAccessDTO>( entityList.size() );
        for ( AppUserApplicationAccess appUserApplicationAccess : entityList ) {
            list.add( toDto( appUserApplicationAccess ) );
        }

        return list;
    }

    @Override
    public void partialUpdate(AppUserApplicationAccess entity, AppUserApplicationAccessDTO dto) {
        // A null DTO leaves the entity unchanged. Otherwise the entity is dereferenced for each
        // non-null DTO field, and null fields are skipped, so this method can never clear a field
        // to null.
        if ( dto == null ) {
            return;
        }

        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getAccessStatus() != null ) {
            entity.setAccessStatus( dto.getAccessStatus() );
        }
        if ( dto.getStatus() != null ) {
            entity.setStatus( dto.getStatus() );
        }
        if ( dto.getAccessAt() != null ) {
            entity.setAccessAt( dto.getAccessAt() );
        }
        // A present nested DTO replaces the relation with a freshly mapped entity instead of
        // merging into the one already linked.
        if ( dto.getAppUser() != null ) {
            entity.appUser(appUserMapper.toEntity(dto.getAppUser()));
        }
        if ( dto.getRole() != null ) {
            entity.role(applicationRolesMapper.toEntity(dto.getRole()));
        }
        if ( dto.getApplication() != null ) {
            entity.application(applicationMapper.toEntity(dto.getApplication()));
        }
    }

    @Override
    public AppUserApplicationAccessDTO toDto(AppUserApplicationAccess entity) {
        if ( entity == null ) {
            return null;
        }

        AppUserApplicationAccessDTO appUserApplicationAccessDTO = new AppUserApplicationAccessDTO();

        appUserApplicationAccessDTO.setId( entity.getId() );
        appUserApplicationAccessDTO.setAccessStatus( entity.getAccessStatus() );
        appUserApplicationAccessDTO.setStatus( entity.getStatus() );
        appUserApplicationAccessDTO.setAccessAt( entity.getAccessAt() );
        // AppUserLoginMapperImpl keeps only the user's id, whereas here full nested DTOs are
        // produced for user, role and application.
        appUserApplicationAccessDTO.setAppUser(appUserMapper.toDto(entity.getAppUser()));
        appUserApplicationAccessDTO.setRole(applicationRolesMapper.toDto(entity.getRole()));
        appUserApplicationAccessDTO.setApplication(applicationMapper.toDto(entity.getApplication()));

        return appUserApplicationAccessDTO;
    }
}
