/*
 * Declares the MapStruct contract for AppUser. Country and state are flattened into id and name
 * fields on the DTO. Going back to an entity, id-only country and state references are rebuilt,
 * together with the country phone code. The country and state mappers are listed for nested work.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.service.dto.AppUserDTO;

import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring", uses = {CountryMapper.class, StateMapper.class})
public interface AppUserMapper extends EntityMapper<AppUserDTO, AppUser> {
    @Override
    @Mappings({
        // The password is left unmapped, so DTOs produced by toDto never receive it from the
        // entity.
        @Mapping(target = "password", source = "password", ignore = true),
        @Mapping(target = "countryId", source = "country.id"),
        @Mapping(target = "stateId", source = "state.id"),
        @Mapping(target = "phoneCode", source = "country.phoneCode"),
        @Mapping(target = "countryName", source = "country.name"),
        @Mapping(target = "stateName", source = "state.name")
    })
    AppUserDTO toDto(AppUser s);

    @Override
    @Mappings({
        @Mapping(target = "country.id", source = "countryId"),
        @Mapping(target = "state.id", source = "stateId"),
        @Mapping(target = "country.phoneCode", source = "phoneCode")
    })
    AppUser toEntity(AppUserDTO appUserDTO);

    // Chosen by the id qualifier, as AppUserLoginMapper does for its user field. Only id is filled
    // in.
    @Named("id")
    @BeanMapping(ignoreByDefault = true)
    @Mapping(target = "id", source = "id")
    AppUserDTO toDtoId(AppUser appUser);
}
