/*
 * JPA static metamodel for AppKey that gives type-safe attribute handles for Criteria queries,
 * alongside string constants holding the same property names. The persistence provider fills the
 * volatile attributes when it starts, so they are null before the persistence unit is initialised.
 */
package com.bridaria.digitalmodular.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AppKey.class)
public abstract class AppKey_ extends AbstractAuditingEntity_ {

	public static volatile SingularAttribute<AppKey, Application> application;
	public static volatile SingularAttribute<AppKey, String> secretKey;
	public static volatile SingularAttribute<AppKey, String> accessKey;
	public static volatile SingularAttribute<AppKey, Long> id;
	public static volatile SingularAttribute<AppKey, Boolean> status;
	public static volatile SingularAttribute<AppKey, String> adminEmail;

	/**
	 * Each constant equals the matching attribute name, for APIs that take attribute names as
	 * strings.
	 */
	public static final String APPLICATION = "application";
	public static final String SECRET_KEY = "secretKey";
	public static final String ACCESS_KEY = "accessKey";
	public static final String ID = "id";
	public static final String STATUS = "status";
	public static final String ADMIN_EMAIL = "adminEmail";

}
