/*
 * Static JPA metamodel for ApplicationRoles. The JPA provider fills the volatile attribute fields
 * at startup for type-checked criteria queries. The String constants give the same attribute names
 * for code that refers to them by name.
 */
package com.bridaria.digitalmodular.domain;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Metamodel for ApplicationRoles. It has no audit base.
 */
@StaticMetamodel(ApplicationRoles.class)
public abstract class ApplicationRoles_ {

	public static volatile SingularAttribute<ApplicationRoles, String> name;
	public static volatile SingularAttribute<ApplicationRoles, String> description;
	public static volatile SingularAttribute<ApplicationRoles, Long> id;
	public static volatile SingularAttribute<ApplicationRoles, Boolean> status;

	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String ID = "id";
	public static final String STATUS = "status";

}
