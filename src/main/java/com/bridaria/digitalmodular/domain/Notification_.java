/*
 * JPA static metamodel for Notification, extending the auditing metamodel. The provider sets its
 * handles at startup, and they let Criteria queries filter notifications by user, application,
 * category, read state and expiry. Each handle has a string constant with the same attribute name.
 */
package com.bridaria.digitalmodular.domain;

import com.bridaria.digitalmodular.domain.enumeration.Category;

import java.time.Instant;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Notification.class)
public abstract class Notification_ extends AbstractAuditingEntity_ {

	/**
	 * readStatus and readAt are separate attributes, a Boolean flag and an Instant, so a predicate
	 * on one places no constraint on the other.
	 */
	public static volatile SingularAttribute<Notification, Boolean> readStatus;
	public static volatile SingularAttribute<Notification, AppUser> appUser;
	public static volatile SingularAttribute<Notification, Instant> expires;
	public static volatile SingularAttribute<Notification, Application> application;
	public static volatile SingularAttribute<Notification, String> name;
	public static volatile SingularAttribute<Notification, String> description;
	public static volatile SingularAttribute<Notification, Long> id;
	/**
	 * category is typed by the Category enumeration, so predicates compare it against enum
	 * constants.
	 */
	public static volatile SingularAttribute<Notification, Category> category;
	public static volatile SingularAttribute<Notification, Instant> readAt;
	public static volatile SingularAttribute<Notification, Boolean> status;

	public static final String READ_STATUS = "readStatus";
	public static final String APP_USER = "appUser";
	public static final String EXPIRES = "expires";
	public static final String APPLICATION = "application";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String ID = "id";
	public static final String CATEGORY = "category";
	public static final String READ_AT = "readAt";
	public static final String STATUS = "status";

}
