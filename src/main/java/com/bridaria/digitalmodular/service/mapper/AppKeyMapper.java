/*
 * Declares the MapStruct contract between AppKey entities and AppKeyDTO objects. On the way out
 * the linked application is flattened to its id, and on the way in an application reference
 * holding only that id is rebuilt. ApplicationMapper is listed for nested conversions, and Spring
 * supplies the implementing bean.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.AppKey;
import com.bridaria.digitalmodular.service.dto.AppKeyDTO;

import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;

@Mapper(componentModel = "spring", uses = {ApplicationMapper.class})
public interface AppKeyMapper {
    @Mappings({
        @Mapping(target = "id", source = "id"),
        @Mapping(target = "applicationId", source = "application.id"),
        @Mapping(target = "accessKey", source = "accessKey"),
        @Mapping(target = "secretKey", source = "secretKey"),
        @Mapping(target = "adminEmail", source = "adminEmail")
    })
    AppKeyDTO toDto(AppKey s);

    @Mappings({
        @Mapping(target = "accessKey", source = "accessKey"),
        @Mapping(target = "secretKey", source = "secretKey"),
        @Mapping(target = "adminEmail", source = "adminEmail"),
        @Mapping(target = "application.id", source = "applicationId")
    })
    AppKey toEntity(AppKeyDTO appKeyDTO);

    // Chosen by the id qualifier. ignoreByDefault limits the result to the key's id, so every
    // other DTO field stays unset.
    @Named("id")
    @BeanMapping(ignoreByDefault = true)
    @Mapping(target = "id", source = "id")
    AppKeyDTO toDtoId(AppKey appKey);
}
