/*
 * Declares the conversions between role entities and DTOs, and MapStruct supplies the
 * implementation as a Spring bean. The two named methods expose id-only mappings that other
 * mappers can pick by qualifier.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.ApplicationRoles;
import com.bridaria.digitalmodular.service.dto.ApplicationRolesDTO;

import java.util.Set;

import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Named;

/**
 * Mapper for the entity {@link ApplicationRoles} and its DTO {@link ApplicationRolesDTO}.
 */
@Mapper(componentModel = "spring")
public interface ApplicationRolesMapper extends EntityMapper<ApplicationRolesDTO, ApplicationRoles> {
    /**
     * ignoreByDefault drops every target property not listed, so only id is copied.
     */
    @Named("id")
    @BeanMapping(ignoreByDefault = true)
    @Mapping(target = "id", source = "id")
    ApplicationRolesDTO toDtoId(ApplicationRoles applicationRoles);

    /**
     * Named idSet so other mappers can pick it by that qualifier for set-valued role relations.
     */
    @Named("idSet")
    Set<ApplicationRolesDTO> toDtoIdSet(Set<ApplicationRoles> applicationRoles);
}
