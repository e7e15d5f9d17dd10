/*
 * Declares the MapStruct conversion for access requests, inheriting the list and partial-update
 * methods from EntityMapper. The linked application and user are converted through
 * ApplicationMapper and AppUserMapper.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.ApplicationAccessRequest;
import com.bridaria.digitalmodular.service.dto.ApplicationAccessRequestDTO;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring", uses = {ApplicationMapper.class, AppUserMapper.class})
public interface ApplicationAccessRequestMapper extends EntityMapper<ApplicationAccessRequestDTO, ApplicationAccessRequest> {
    @Override
    ApplicationAccessRequestDTO toDto(ApplicationAccessRequest applicationAccessRequest);
}
