/*
 * Implements the AppKey conversion as a Spring component, copying fields one by one in both
 * directions. Outbound, the application is reduced to its id through a null-safe lookup. Inbound,
 * that id is wrapped in a new Application object that carries only the id. Each public method
 * returns null for a null argument.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.AppKey;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.service.dto.AppKeyDTO;

import org.springframework.stereotype.Component;

@Component
public class AppKeyMapperImpl implements AppKeyMapper {

    @Override
    public AppKeyDTO toDto(AppKey entity) {
        if ( entity == null ) {
            return null;
        }

        AppKeyDTO appKeyDTO = new AppKeyDTO();

        appKeyDTO.setId( entity.getId() );
        // Goes through the helper so that a key without an application yields a null applicationId
        // instead of throwing.
        appKeyDTO.setApplicationId( entityApplicationId( entity ) );
        appKeyDTO.setAccessKey( entity.getAccessKey() );
        appKeyDTO.setSecretKey( entity.getSecretKey() );
        appKeyDTO.setAdminEmail( entity.getAdminEmail() );
        // Status is copied in both directions, although the interface's mapping list does not name
        // it.
        appKeyDTO.setStatus( entity.getStatus() );

        return appKeyDTO;
    }

    @Override
    public AppKey toEntity(AppKeyDTO appKeyDTO) {
        if ( appKeyDTO == null ) {
            return null;
        }

        AppKey appKey = new AppKey();

        // The DTO is non-null at this point, so the helper always returns an Application. When
        // applicationId is null, that Application simply has a null id.
        appKey.setApplication( appKeyDTOToApplication( appKeyDTO ) );
        appKey.setAccessKey( appKeyDTO.getAccessKey() );
        appKey.setSecretKey( appKeyDTO.getSecretKey() );
        appKey.setAdminEmail( appKeyDTO.getAdminEmail() );
        appKey.setId( appKeyDTO.getId() );
        appKey.setStatus( appKeyDTO.getStatus() );

        return appKey;
    }

    @Override
    public AppKeyDTO toDtoId(AppKey appKey) {
        if ( appKey == null ) {
            return null;
        }

        AppKeyDTO appKeyDTO = new AppKeyDTO();

        appKeyDTO.setId( appKey.getId() );

        return appKeyDTO;
    }

    private Long entityApplicationId(AppKey appKey) {
        if ( appKey == null ) {
            return null;
        }
        Application application = appKey.getApplication();
        if ( application == null ) {
            return null;
        }
        return application.getId();
    }

    protected Application appKeyDTOToApplication(AppKeyDTO appKeyDTO) {
        if ( appKeyDTO == null ) {
            return null;
        }

        Application application = new Application();

        application.setId( appKeyDTO.getApplicationId() );

        return application;
    }
}
