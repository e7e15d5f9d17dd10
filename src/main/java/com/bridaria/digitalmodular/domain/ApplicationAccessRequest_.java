/*
 * JPA static metamodel for ApplicationAccessRequest, extending the auditing metamodel. It provides
 * typed attribute handles for Criteria queries, which the provider assigns at startup, and string
 * constants holding the same names.
 */
package com.bridaria.digitalmodular.domain;

import com.bridaria.digitalmodular.domain.enumeration.AccessStatus;

import java.time.Instant;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ApplicationAccessRequest.class)
public abstract class ApplicationAccessRequest_ extends AbstractAuditingEntity_ {

	public static volatile SingularAttribute<ApplicationAccessRequest, AppUser> appUser;
	public static volatile SingularAttribute<ApplicationAccessRequest, Application> application;
	public static volatile SingularAttribute<ApplicationAccessRequest, String> query;
	public static volatile SingularAttribute<ApplicationAccessRequest, Instant> requestDate;
	public static volatile SingularAttribute<ApplicationAccessRequest, Long> id;
	/**
	 * Status is typed by the AccessStatus enumeration, unlike the Boolean status of the other
	 * metamodels here, so predicates on it compare enum constants.
	 */
	public static volatile SingularAttribute<ApplicationAccessRequest, AccessStatus> status;

	public static final String APP_USER = "appUser";
	public static final String APPLICATION = "application";
	public static final String QUERY = "query";
	public static final String REQUEST_DATE = "requestDate";
	public static final String ID = "id";
	public static final String STATUS = "status";

}
