/*
 * JPA static metamodel for AppUserLogin, with typed attribute handles for Criteria queries and
 * matching name constants. Unlike the metamodels built on the auditing base, it has no audit
 * attributes.
 */
package com.bridaria.digitalmodular.domain;

import java.time.Instant;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AppUserLogin.class)
public abstract class AppUserLogin_ {

	public static volatile SingularAttribute<AppUserLogin, AppUser> appUser;
	public static volatile SingularAttribute<AppUserLogin, Instant> logoutDate;
	public static volatile SingularAttribute<AppUserLogin, Instant> loginDate;
	public static volatile SingularAttribute<AppUserLogin, Long> id;
	public static volatile SingularAttribute<AppUserLogin, String> token;

	public static final String APP_USER = "appUser";
	public static final String LOGOUT_DATE = "logoutDate";
	public static final String LOGIN_DATE = "loginDate";
	public static final String ID = "id";
	public static final String TOKEN = "token";

}
