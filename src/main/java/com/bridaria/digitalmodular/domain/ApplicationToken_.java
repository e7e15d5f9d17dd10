/*
 * JPA static metamodel for ApplicationToken, built on the auditing metamodel. It gives typed
 * handles and name constants for the token, expiry, status and application link, for use in
 * Criteria queries.
 */
package com.bridaria.digitalmodular.domain;

import java.time.Instant;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ApplicationToken.class)
public abstract class ApplicationToken_ extends AbstractAuditingEntity_ {

	public static volatile SingularAttribute<ApplicationToken, Application> application;
	public static volatile SingularAttribute<ApplicationToken, Long> id;
	/**
	 * expireAt is an Instant, so a Criteria query can compare it against an Instant with lessThan
	 * or greaterThan.
	 */
	public static volatile SingularAttribute<ApplicationToken, Instant> expireAt;
	public static volatile SingularAttribute<ApplicationToken, String> token;
	public static volatile SingularAttribute<ApplicationToken, Boolean> status;

	public static final String APPLICATION = "application";
	public static final String ID = "id";
	public static final String EXPIRE_AT = "expireAt";
	public static final String TOKEN = "token";
	public static final String STATUS = "status";

}
