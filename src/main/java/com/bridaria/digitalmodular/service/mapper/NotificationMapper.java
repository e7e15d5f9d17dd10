/*
 * Declares the mapping between Notification and NotificationDTO. toDto flattens the linked
 * application into applicationId and applicationName, AppUserMapper is available for nested user
 * conversions, and the other directions follow EntityMapper.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.Notification;
import com.bridaria.digitalmodular.service.dto.NotificationDTO;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring", uses = { AppUserMapper.class })
public interface NotificationMapper extends EntityMapper<NotificationDTO, Notification> {
    @Override
    @Mappings(
        value = {
            @Mapping(target = "applicationId", source = "application.id"),
            @Mapping(target = "applicationName", source = "application.name")
        }
    )
    NotificationDTO toDto(Notification entity);

}
