/*
 * Declares the MapStruct conversion for AppUserLogin records. The id qualifier makes the outbound
 * DTO carry the user through AppUserMapper.toDtoId, so only the user's id is included.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.AppUserLogin;
import com.bridaria.digitalmodular.service.dto.AppUserLoginDTO;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

@Mapper(componentModel = "spring", uses = {AppUserMapper.class})
public interface AppUserLoginMapper extends EntityMapper<AppUserLoginDTO, AppUserLogin> {

    @Override
    @Mapping(target = "appUser", source = "appUser", qualifiedByName = "id")
    AppUserLoginDTO toDto(AppUserLogin s);
}
