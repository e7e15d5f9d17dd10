/*
 * JPA static metamodel for AppUserApplicationAccess. Each persistent attribute appears as a typed
 * SingularAttribute for Criteria queries and as a name constant. The class extends the auditing
 * metamodel, so the inherited audit attributes are reachable through it as well. The provider
 * fills the volatile fields when the persistence unit starts.
 */
package com.bridaria.digitalmodular.domain;

import java.time.Instant;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AppUserApplicationAccess.class)
public abstract class AppUserApplicationAccess_ extends AbstractAuditingEntity_ {

	/**
	 * The user, role and application attributes are entity-typed, so Criteria queries can join
	 * through them to the linked rows.
	 */
	public static volatile SingularAttribute<AppUserApplicationAccess, AppUser> appUser;
	public static volatile SingularAttribute<AppUserApplicationAccess, ApplicationRoles> role;
	public static volatile SingularAttribute<AppUserApplicationAccess, Application> application;
	public static volatile SingularAttribute<AppUserApplicationAccess, Instant> accessAt;
	public static volatile SingularAttribute<AppUserApplicationAccess, Long> id;
	public static volatile SingularAttribute<AppUserApplicationAccess, Boolean> accessStatus;
	public static volatile SingularAttribute<AppUserApplicationAccess, Boolean> status;

	public static final String APP_USER = "appUser";
	public static final String ROLE = "role";
	public static final String APPLICATION = "application";
	public static final String ACCESS_AT = "accessAt";
	public static final String ID = "id";
	public static final String ACCESS_STATUS = "accessStatus";
	public static final String STATUS = "status";

}
