/*
 * JPA static metamodel for the Query entity, extending the auditing metamodel. Its typed handles
 * serve Criteria queries on messages by user, application, date, read state and expiry, and the
 * string constants repeat the attribute names.
 */
package com.bridaria.digitalmodular.domain;

import java.time.Instant;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Query.class)
public abstract class Query_ extends AbstractAuditingEntity_ {

	/**
	 * date and expires are both Instant attributes, so time-window filters can be built with
	 * between or comparison predicates on either.
	 */
	public static volatile SingularAttribute<Query, Instant> date;
	public static volatile SingularAttribute<Query, Boolean> readStatus;
	public static volatile SingularAttribute<Query, AppUser> appUser;
	public static volatile SingularAttribute<Query, Instant> expires;
	public static volatile SingularAttribute<Query, Application> application;
	public static volatile SingularAttribute<Query, Long> id;
	public static volatile SingularAttribute<Query, Instant> readAt;
	/**
	 * message is a String attribute, usable with like predicates for text matching.
	 */
	public static volatile SingularAttribute<Query, String> message;
	public static volatile SingularAttribute<Query, Boolean> status;

	public static final String DATE = "date";
	public static final String READ_STATUS = "readStatus";
	public static final String APP_USER = "appUser";
	public static final String EXPIRES = "expires";
	public static final String APPLICATION = "application";
	public static final String ID = "id";
	public static final String READ_AT = "readAt";
	public static final String MESSAGE = "message";
	public static final String STATUS = "status";

}
