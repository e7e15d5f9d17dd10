/*
 * JPA static metamodel for Application; it does not extend the auditing metamodel, so only the
 * attributes declared here exist on it. The scalar attributes are SingularAttribute handles that
 * the provider fills in when the persistence unit starts. Each handle has a matching name constant
 * for string-based access.
 */
package com.bridaria.digitalmodular.domain;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Application.class)
public abstract class Application_ {

	public static volatile SingularAttribute<Application, String> applicationApiUrl;
	public static volatile SingularAttribute<Application, String> name;
	public static volatile SingularAttribute<Application, String> applicationUrl;
	public static volatile SingularAttribute<Application, String> description;
	public static volatile SingularAttribute<Application, Long> id;
	public static volatile SingularAttribute<Application, String> title;
	public static volatile SingularAttribute<Application, String> applicationLogo;
	public static volatile SingularAttribute<Application, Boolean> status;
	/**
	 * applicationRoles is a SetAttribute because the entity holds a collection of roles, so
	 * Criteria queries reach its elements through a join rather than a simple get path.
	 */
	public static volatile SetAttribute<Application, ApplicationRoles> applicationRoles;

	public static final String APPLICATION_API_URL = "applicationApiUrl";
	public static final String NAME = "name";
	public static final String APPLICATION_URL = "applicationUrl";
	public static final String DESCRIPTION = "description";
	public static final String ID = "id";
	public static final String TITLE = "title";
	public static final String APPLICATION_LOGO = "applicationLogo";
	public static final String STATUS = "status";
	public static final String APPLICATION_ROLES = "applicationRoles";

}
