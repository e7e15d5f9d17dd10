/*
 * Converts between the AppUser entity and its flat DTO in both directions, one object or one list
 * at a time, and merges a DTO into an existing entity. On the DTO side, the Country and State
 * relations travel as ids, names and a phone code. Going back to the entity, only bare Country and
 * State objects are rebuilt, by the two protected helpers that toEntity and partialUpdate share.
 * The password moves from DTO to entity and never back. A null input returns null or does nothing,
 * but partialUpdate needs a non-null entity whenever the DTO sets a field.
 */
package com.bridaria.digitalmodular.service.mapper;

import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.Country;
import com.bridaria.digitalmodular.domain.State;
import com.bridaria.digitalmodular.service.dto.AppUserDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so it can be injected wherever an AppUserMapper is asked for.
 */
@Component
public class AppUserMapperImpl implements AppUserMapper {

    @Override
    public AppUserDTO toDto(AppUser entity) {
        // A null entity gives a null DTO rather than an empty one, so list mapping keeps null
        // slots.
        if ( entity == null ) {
            return null;
        }

        AppUserDTO appUserDTO = new AppUserDTO();

        // Country and state are flattened to their id and name, plus the country's phone code. A
        // missing country or state leaves those fields null. The password is never copied.
        appUserDTO.setCountryId( entityCountryId( entity ) );
        appUserDTO.setStateId( entityStateId( entity ) );
        appUserDTO.setPhoneCode( entityCountryPhoneCode( entity ) );
        appUserDTO.setCountryName( entityCountryName( entity ) );
        appUserDTO.setStateName( entityStateName( entity ) );
        // Every remaining field is set from the getter of the same name, with no conversion or
        // defaulting.
        appUserDTO.setId( entity.getId() );
        appUserDTO.setFirstName( entity.getFirstName() );
        appUserDTO.setLastName( entity.getLastName() );
        appUserDTO.setFullName( entity.getFullName() );
        appUserDTO.setEmail( entity.getEmail() );
        appUserDTO.setMobileNumber( entity.getMobileNumber() );
        appUserDTO.setRole( entity.getRole() );
        appUserDTO.setStreet( entity.getStreet() );
        appUserDTO.setDistrict( entity.getDistrict() );
        appUserDTO.setCity( entity.getCity() );
        appUserDTO.setPincode( entity.getPincode() );
        appUserDTO.setLatitude( entity.getLatitude() );
        appUserDTO.setLongitude( entity.getLongitude() );
        appUserDTO.setProfilePhotoPath( entity.getProfilePhotoPath() );
        appUserDTO.setStatus( entity.getStatus() );

        return appUserDTO;
    }

    @Override
    public AppUser toEntity(AppUserDTO appUserDTO) {
        if ( appUserDTO == null ) {
            return null;
        }

        AppUser appUser = new AppUser();

        // Country and state are built only when their id is given; otherwise the relation stays
        // null.
        appUser.setCountry( appUserDTOToCountry( appUserDTO ) );
        // The rebuilt relations carry only ids, plus the country's phone code, so the DTO's
        // countryName and stateName are not kept on the entity.
        appUser.setState( appUserDTOToState( appUserDTO ) );
        appUser.setId( appUserDTO.getId() );
        appUser.setFirstName( appUserDTO.getFirstName() );
        appUser.setLastName( appUserDTO.getLastName() );
        appUser.setFullName( appUserDTO.getFullName() );
        appUser.setEmail( appUserDTO.getEmail() );
        appUser.setMobileNumber( appUserDTO.getMobileNumber() );
        // Copied into the entity, so a DTO made by toDto and mapped straight back gives an entity
        // with a null password.
        appUser.setPassword( appUserDTO.getPassword() );
        appUser.setRole( appUserDTO.getRole() );
        appUser.setStreet( appUserDTO.getStreet() );
        appUser.setDistrict( appUserDTO.getDistrict() );
        appUser.setCity( appUserDTO.getCity() );
        appUser.setPincode( appUserDTO.getPincode() );
        appUser.setLatitude( appUserDTO.getLatitude() );
        appUser.setLongitude( appUserDTO.getLongitude() );
        appUser.setProfilePhotoPath( appUserDTO.getProfilePhotoPath() );
        appUser.setStatus( appUserDTO.getStatus() );

        return appUser;
    }

    @Override
    public List<AppUser> toEntity(List<AppUserDTO> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Sized to the input and filled in order, so index i of the result maps index i of the
        // input, and a null element becomes a null entry.
        List<AppUser> list = new ArrayList<AppUser>( dtoList.size() );
        for ( AppUserDTO appUserDTO : dtoList ) {
            list.add( toEntity( appUserDTO ) );
        }

        return list;
    }

    @Override
    public List<AppUserDTO> toDto(List<AppUser> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Uses the same order-preserving loop as the list toEntity, passing each element to toDto.
        List<AppUserDTO> list = new ArrayList<AppUserDTO>( entityList.size() );
        for ( AppUser appUser : entityList ) {
            list.add( toDto( appUser ) );
        }

        return list;
    }

    /**
     * Copies only the DTO fields that are non-null. A given countryId or stateId replaces the
     * relation with a new entity holding that id, as in toEntity.
     */
    @Override
    public void partialUpdate(AppUser entity, AppUserDTO dto) {
        // A null DTO leaves the entity unchanged. The entity itself is not null-checked, so it
        // must be non-null if any DTO field is set.
        if ( dto == null ) {
            return;
        }

        // Because null means "leave unchanged", no field can be cleared here. A phoneCode sent
        // without countryId has no effect, since only countryId triggers rebuilding the country.
        if ( dto.getCountryId() != null ) {
            entity.setCountry( appUserDTOToCountry( dto ) );
        }
        if ( dto.getStateId() != null ) {
            entity.setState( appUserDTOToState( dto ) );
        }
        // A non-null DTO id overwrites the entity's id, so the caller must make sure it matches
        // the entity being updated.
        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getFirstName() != null ) {
            entity.setFirstName( dto.getFirstName() );
        }
        if ( dto.getLastName() != null ) {
            entity.setLastName( dto.getLastName() );
        }
        if ( dto.getFullName() != null ) {
            entity.setFullName( dto.getFullName() );
        }
        if ( dto.getEmail() != null ) {
            entity.setEmail( dto.getEmail() );
        }
        if ( dto.getMobileNumber() != null ) {
            entity.setMobileNumber( dto.getMobileNumber() );
        }
        // A non-null password replaces the stored value as given, and nothing here transforms it.
        if ( dto.getPassword() != null ) {
            entity.setPassword( dto.getPassword() );
        }
        if ( dto.getRole() != null ) {
            entity.setRole( dto.getRole() );
        }
        if ( dto.getStreet() != null ) {
            entity.setStreet( dto.getStreet() );
        }
        if ( dto.getDistrict() != null ) {
            entity.setDistrict( dto.getDistrict() );
        }
        if ( dto.getCity() != null ) {
            entity.setCity( dto.getCity() );
        }
        if ( dto.getPincode() != null ) {
            entity.setPincode( dto.getPincode() );
        }
        if ( dto.getLatitude() != null ) {
            entity.setLatitude( dto.getLatitude() );
        }
        if ( dto.getLongitude() != null ) {
            entity.setLongitude( dto.getLongitude() );
        }
        if ( dto.getProfilePhotoPath() != null ) {
            entity.setProfilePhotoPath( dto.getProfilePhotoPath() );
        }
        if ( dto.getStatus() != null ) {
            entity.setStatus( dto.getStatus() );
        }
    }

    @Override
    public AppUserDTO toDtoId(AppUser appUser) {
        // Copies only the id; all other DTO fields stay null.
        if ( appUser == null ) {
            return null;
        }

        AppUserDTO appUserDTO = new AppUserDTO();

        appUserDTO.setId( appUser.getId() );

        return appUserDTO;
    }

    /**
     * Each flattening helper walks from the user to the relation and returns null at the first
     * missing link. For example, a user with a state but no country gets null countryId, phoneCode
     * and countryName, while stateId and stateName are filled.
     */
    private Long entityCountryId(AppUser appUser) {
        if ( appUser == null ) {
            return null;
        }
        Country country = appUser.getCountry();
        if ( country == null ) {
            return null;
        }
        return country.getId();
    }

    private Long entityStateId(AppUser appUser) {
        if ( appUser == null ) {
            return null;
        }
        State state = appUser.getState();
        if ( state == null ) {
            return null;
        }
        return state.getId();
    }

    /**
     * The result is boxed, so null can signal a missing user or country.
     */
    private Integer entityCountryPhoneCode(AppUser appUser) {
        if ( appUser == null ) {
            return null;
        }
        Country country = appUser.getCountry();
        if ( country == null ) {
            return null;
        }
        return country.getPhoneCode();
    }

    private String entityCountryName(AppUser appUser) {
        if ( appUser == null ) {
            return null;
        }
        Country country = appUser.getCountry();
        if ( country == null ) {
            return null;
        }
        return country.getName();
    }

    private String entityStateName(AppUser appUser) {
        if ( appUser == null ) {
            return null;
        }
        State state = appUser.getState();
        if ( state == null ) {
            return null;
        }
        return state.getName();
    }

    /**
     * Builds a bare Country holding the DTO's countryId and phoneCode, or null when countryId is
     * null.
     */
    protected Country appUserDTOToCountry(AppUserDTO appUserDTO) {
        // For example, countryId 7 with phoneCode null gives a Country with id 7 and no phone
        // code. A null countryId gives null even when a phoneCode is set.
        if ( appUserDTO == null || appUserDTO.getCountryId() == null ) {
            return null;
        }

        Country country = new Country();

        country.setId( appUserDTO.getCountryId() );
        country.setPhoneCode( appUserDTO.getPhoneCode() );

        return country;
    }

    /**
     * Builds a bare State holding the DTO's stateId, or null when stateId is null.
     */
    protected State appUserDTOToState(AppUserDTO appUserDTO) {
        if ( appUserDTO == null || appUserDTO.getStateId() == null ) {
            return null;
        }

        // Only the id is set; the name and all other State data stay unset on this new object.
        State state = new State();

        state.setId( appUserDTO.getStateId() );

        return state;
    }
}
