/*
 * Declares the Query to QueryDTO mapping and hands nested user and application fields to
 * AppUserMapper and ApplicationMapper.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.Query;
import com.bridaria.digitalmodular.service.dto.QueryDTO;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring", uses = { AppUserMapper.class, ApplicationMapper.class })
public interface QueryMapper extends EntityMapper<QueryDTO, Query> {

    @Override
    QueryDTO toDto(Query entity);
}
