package com.bridaria.digitalmodular.service.mapper;

import org.mapstruct.Mapper;

/**
 * Mapper for the entity {@link com.bridaria.digitalmodular.domain.Country}.
 */
@Mapper(componentModel = "spring")
public interface CountryMapper {}
