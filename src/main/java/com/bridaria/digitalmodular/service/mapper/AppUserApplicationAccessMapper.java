/*
 * Declares the conversion between access records and their DTOs, inheriting the list and
 * partial-update methods from EntityMapper. Nested user, role and application values go through
 * the three listed mappers.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.AppUserApplicationAccess;
import com.bridaria.digitalmodular.service.dto.AppUserApplicationAccessDTO;

import org.mapstruct.Mapper;

/**
 * Mapper for the entity {@link AppUserApplicationAccess} and
 * its DTO {@link AppUserApplicationAccessDTO}.
 */
@Mapper(componentModel = "spring", uses = { AppUserMapper.class, ApplicationRolesMapper.class, ApplicationMapper.class })
public interface AppUserApplicationAccessMapper
    extends EntityMapper<AppUserApplicationAccessDTO, AppUserApplicationAccess> {

    @Override
    AppUserApplicationAccessDTO toDto(AppUserApplicationAccess s);
}
