/*
 * Converts login records between entity and DTO as a Spring component, copying the token and the
 * login and logout dates directly. The user link is asymmetric. Outbound, it is cut down to an
 * id-only DTO by AppUserMapper.toDtoId. Inbound, the whole user DTO goes through
 * AppUserMapper.toEntity. The list methods delegate per element, and partialUpdate copies only
 * non-null DTO fields.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.AppUserLogin;
import com.bridaria.digitalmodular.service.dto.AppUserLoginDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AppUserLoginMapperImpl implements AppUserLoginMapper {

    @Autowired
    private AppUserMapper appUserMapper;

    @Override
    public AppUserLogin toEntity(AppUserLoginDTO dto) {
        if ( dto == null ) {
            return null;
        }

        AppUserLogin appUserLogin = new AppUserLogin();

        appUserLogin.setId( dto.getId() );
        appUserLogin.setToken( dto.getToken() );
        appUserLogin.setLoginDate( dto.getLoginDate() );
        appUserLogin.setLogoutDate( dto.getLogoutDate() );
        // Whatever the DTO holds for the user, including an id-only DTO produced by toDto, is
        // rebuilt into a new AppUser by the user mapper.
        appUserLogin.appUser(appUserMapper.toEntity(dto.getAppUser()));

        return appUserLogin;
    }

    @Override
    public List<AppUserLogin> toEntity(List<AppUserLoginDTO> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Preallocated to the input size; null elements pass through as null entries.
        List<AppUserLogin> list = new ArrayList<AppUserLogin>( dtoList.size() );
        for ( AppUserLoginDTO appUserLoginDTO : dtoList ) {
            list.add( toEntity( appUserLoginDTO ) );
        }

        return list;
    }

    @Override
    public List<AppUserLoginDTO> toDto(List<AppUserLogin> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<AppUserLoginDTO> list = new ArrayList<AppUserLoginDTO>( entityList.size() );
        for ( AppUserLogin appUserLogin : entityList ) {
            list.add( toDto( appUserLogin ) );
        }

        return list;
    }

    @Override
    public void partialUpdate(AppUserLogin entity, AppUserLoginDTO dto) {
        // A null DTO leaves the entity untouched. Null fields are skipped, so logoutDate cannot be
        // reset to null through this method.
        if ( dto == null ) {
            return;
        }

        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getToken() != null ) {
            entity.setToken( dto.getToken() );
        }
        if ( dto.getLoginDate() != null ) {
            entity.setLoginDate( dto.getLoginDate() );
        }
        if ( dto.getLogoutDate() != null ) {
            entity.setLogoutDate( dto.getLogoutDate() );
        }
        // A non-null user DTO swaps in a new AppUser entity rather than updating the one already
        // linked.
        if ( dto.getAppUser() != null ) {
            entity.appUser(appUserMapper.toEntity(dto.getAppUser()));
        }
    }

    @Override
    public AppUserLoginDTO toDto(AppUserLogin entity) {
        if ( entity == null ) {
            return null;
        }

        AppUserLoginDTO appUserLoginDTO = new AppUserLoginDTO();

        // For an entity whose user has id 7, the DTO's appUser has id 7 and every other user field
        // unset, because toDtoId maps nothing else.
        appUserLoginDTO.setAppUser(appUserMapper.toDtoId(entity.getAppUser()));
        appUserLoginDTO.setId( entity.getId() );
        appUserLoginDTO.setToken( entity.getToken() );
        appUserLoginDTO.setLoginDate( entity.getLoginDate() );
        appUserLoginDTO.setLogoutDate( entity.getLogoutDate() );

        return appUserLoginDTO;
    }
}
