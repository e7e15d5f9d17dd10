package com.bridaria.digitalmodular.domain;

import java.time.Instant;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Metamodel for AbstractAuditingEntity. The audited entities' metamodels extend this one, so the
 * audit attributes are shared by all of them.
 */
@StaticMetamodel(AbstractAuditingEntity.class)
public abstract class AbstractAuditingEntity_ {

	public static volatile SingularAttribute<AbstractAuditingEntity, String> createdBy;
	public static volatile SingularAttribute<AbstractAuditingEntity, Instant> createdDate;
	public static volatile SingularAttribute<AbstractAuditingEntity, String> lastModifiedBy;
	public static volatile SingularAttribute<AbstractAuditingEntity, Instant> lastModifiedDate;

	public static final String CREATED_BY = "createdBy";
	public static final String CREATED_DATE = "createdDate";
	public static final String LAST_MODIFIED_BY = "lastModifiedBy";
	public static final String LAST_MODIFIED_DATE = "lastModifiedDate";

}
