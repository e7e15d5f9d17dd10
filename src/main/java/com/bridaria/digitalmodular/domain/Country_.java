/*
 * JPA static metamodel for Country, giving typed attribute handles for Criteria queries and string
 * constants of the same names. It has no auditing base, so only these attributes exist on it.
 */
package com.bridaria.digitalmodular.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Country.class)
public abstract class Country_ {

	public static volatile SingularAttribute<Country, String> iso;
	/**
	 * numCode and phoneCode are Integer attributes, so predicates compare them numerically rather
	 * than as text.
	 */
	public static volatile SingularAttribute<Country, Integer> numCode;
	public static volatile SingularAttribute<Country, String> name;
	public static volatile SingularAttribute<Country, Integer> phoneCode;
	public static volatile SingularAttribute<Country, Long> id;
	public static volatile SingularAttribute<Country, String> iso3;
	public static volatile SingularAttribute<Country, Boolean> status;

	public static final String ISO = "iso";
	public static final String NUM_CODE = "numCode";
	public static final String NAME = "name";
	public static final String PHONE_CODE = "phoneCode";
	public static final String ID = "id";
	public static final String ISO3 = "iso3";
	public static final String STATUS = "status";

}
