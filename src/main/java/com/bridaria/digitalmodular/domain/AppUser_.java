/*
 * JPA static metamodel for AppUser, built on the auditing metamodel. Each persistent attribute has
 * a typed SingularAttribute and a String constant holding the same attribute name. The provider
 * fills in the SingularAttribute when it starts, and it is used to build type-safe Criteria
 * predicates. The String constant serves code that refers to attributes by name.
 */
package com.bridaria.digitalmodular.domain;

import com.bridaria.digitalmodular.domain.enumeration.Role;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AppUser.class)
public abstract class AppUser_ extends AbstractAuditingEntity_ {

	public static volatile SingularAttribute<AppUser, String> lastName;
	public static volatile SingularAttribute<AppUser, String> pincode;
	/**
	 * Country and state are entity-typed attributes, so criteria on them compare against, or join
	 * to, Country and State entities.
	 */
	public static volatile SingularAttribute<AppUser, Country> country;
	/**
	 * Role is typed by the Role enumeration, so predicates compare it against enum constants, not
	 * strings.
	 */
	public static volatile SingularAttribute<AppUser, Role> role;
	public static volatile SingularAttribute<AppUser, String> city;
	public static volatile SingularAttribute<AppUser, String> mobileNumber;
	/**
	 * Latitude and longitude are BigDecimal, so range predicates such as between work on exact
	 * decimal values.
	 */
	public static volatile SingularAttribute<AppUser, BigDecimal> latitude;
	public static volatile SingularAttribute<AppUser, String> fullName;
	public static volatile SingularAttribute<AppUser, String> firstName;
	public static volatile SingularAttribute<AppUser, String> password;
	public static volatile SingularAttribute<AppUser, String> profilePhotoPath;
	public static volatile SingularAttribute<AppUser, String> street;
	public static volatile SingularAttribute<AppUser, String> district;
	public static volatile SingularAttribute<AppUser, Long> id;
	public static volatile SingularAttribute<AppUser, State> state;
	public static volatile SingularAttribute<AppUser, String> email;
	public static volatile SingularAttribute<AppUser, Boolean> status;
	public static volatile SingularAttribute<AppUser, BigDecimal> longitude;

	/**
	 * Each constant spells its attribute name exactly, so renaming a field in AppUser means
	 * updating both the attribute handle and its constant.
	 */
	public static final String LAST_NAME = "lastName";
	public static final String PINCODE = "pincode";
	public static final String COUNTRY = "country";
	public static final String ROLE = "role";
	public static final String CITY = "city";
	public static final String MOBILE_NUMBER = "mobileNumber";
	public static final String LATITUDE = "latitude";
	public static final String FULL_NAME = "fullName";
	public static final String FIRST_NAME = "firstName";
	public static final String PASSWORD = "password";
	public static final String PROFILE_PHOTO_PATH = "profilePhotoPath";
	public static final String STREET = "street";
	public static final String DISTRICT = "district";
	public static final String ID = "id";
	public static final String STATE = "state";
	public static final String EMAIL = "email";
	public static final String STATUS = "status";
	public static final String LONGITUDE = "longitude";

}
