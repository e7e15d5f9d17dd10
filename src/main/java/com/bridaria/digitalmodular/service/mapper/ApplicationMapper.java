/*
 * Declares the MapStruct contract for Application. Roles are routed through ApplicationRolesMapper
 * with the idSet qualifier on the way out, and removeApplicationRoles is ignored on the way in.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.service.dto.ApplicationDTO;

import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Named;

@Mapper(componentModel = "spring", uses = ApplicationRolesMapper.class)
public interface ApplicationMapper extends EntityMapper<ApplicationDTO, Application> {
    @Override
    @Mapping(target = "applicationRoles", source = "applicationRoles", qualifiedByName = "idSet")
    ApplicationDTO toDto(Application s);

    /**
     * Used where an id-only application is wanted. ignoreByDefault keeps every field except id
     * unset.
     */
    @Named("id")
    @BeanMapping(ignoreByDefault = true)
    @Mapping(target = "id", source = "id")
    ApplicationDTO toDtoId(Application application);

    @Override
    @Mapping(target = "removeApplicationRoles", ignore = true)
    Application toEntity(ApplicationDTO applicationDTO);
}
