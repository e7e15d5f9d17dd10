/*
 * Converts between Query entities and QueryDTO objects. Scalar fields are copied directly, and the
 * nested app user and application go to the injected AppUserMapper and ApplicationMapper in both
 * directions. The list methods reuse the single-object conversions, and partialUpdate patches an
 * existing entity from the DTO fields that are non-null.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.Query;
import com.bridaria.digitalmodular.service.dto.QueryDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QueryMapperImpl implements QueryMapper {

    /**
     * Both injected mappers must be present before a single-object conversion runs. toEntity and
     * toDto call them even when the DTO or entity has no nested user or application.
     */
    @Autowired
    private AppUserMapper appUserMapper;
    @Autowired
    private ApplicationMapper applicationMapper;

    @Override
    public Query toEntity(QueryDTO dto) {
        if ( dto == null ) {
            return null;
        }

        Query query = new Query();

        query.setId( dto.getId() );
        query.setDate( dto.getDate() );
        query.setMessage( dto.getMessage() );
        // Associations are set through the fluent appUser and application methods, using whatever
        // the nested mapper returns for the DTO's value.
        query.appUser( appUserMapper.toEntity( dto.getAppUser() ) );
        query.application( applicationMapper.toEntity( dto.getApplication() ) );
        query.setStatus( dto.getStatus() );
        query.setExpires( dto.getExpires() );
        query.setReadStatus( dto.getReadStatus() );
        query.setReadAt( dto.getReadAt() );

        return query;
    }

    /**
     * A null list yields null. Order is kept, and each element goes through toEntity(QueryDTO).
     */
    @Override
    public List<Query> toEntity(List<QueryDTO> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<Query> list = new ArrayList<Query>( dtoList.size() );
        for ( QueryDTO queryDTO : dtoList ) {
            list.add( toEntity( queryDTO ) );
        }

        return list;
    }

    @Override
    public List<QueryDTO> toDto(List<Query> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<QueryDTO> list = new ArrayList<QueryDTO>( entityList.size() );
        for ( Query query : entityList ) {
            list.add( toDto( query ) );
        }

        return list;
    }

    /**
     * Only non-null DTO fields are written, so nothing can be cleared to null here, and a null DTO
     * changes nothing. A non-null nested user or application replaces the entity's association
     * with the object the nested mapper builds, rather than patching the existing one.
     */
    @Override
    public void partialUpdate(Query entity, QueryDTO dto) {
        if ( dto == null ) {
            return;
        }

        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getDate() != null ) {
            entity.setDate( dto.getDate() );
        }
        if ( dto.getMessage() != null ) {
            entity.setMessage( dto.getMessage() );
        }
        if ( dto.getAppUser() != null ) {
            entity.appUser( appUserMapper.toEntity( dto.getAppUser() ) );
        }
        if ( dto.getApplication() != null ) {
            entity.application( applicationMapper.toEntity( dto.getApplication() ) );
        }
        if ( dto.getStatus() != null ) {
            entity.setStatus( dto.getStatus() );
        }
        if ( dto.getExpires() != null ) {
            entity.setExpires( dto.getExpires() );
        }
        if ( dto.getReadStatus() != null ) {
            entity.setReadStatus( dto.getReadStatus() );
        }
        if ( dto.getReadAt() != null ) {
            entity.setReadAt( dto.getReadAt() );
        }
    }

    /**
     * Null in gives null out. Nested user and application DTOs come from the injected mappers, and
     * every other field is copied as is.
     */
    @Override
    public QueryDTO toDto(Query entity) {
        if ( entity == null ) {
            return null;
        }

        QueryDTO queryDTO = new QueryDTO();

        queryDTO.setStatus( entity.getStatus() );
        queryDTO.setId( entity.getId() );
        queryDTO.setDate( entity.getDate() );
        queryDTO.setMessage( entity.getMessage() );
        queryDTO.setAppUser( appUserMapper.toDto( entity.getAppUser() ) );
        queryDTO.setApplication( applicationMapper.toDto( entity.getApplication() ) );
        queryDTO.setExpires( entity.getExpires() );
        queryDTO.setReadStatus( entity.getReadStatus() );
        queryDTO.setReadAt( entity.getReadAt() );

        return queryDTO;
    }
}
