package com.bridaria.digitalmodular.domain.enumeration;

/**
 * The Category enumeration.
 */
public enum Category {
    /**
     * Request Access.
     */
    REQUESTACCESS,
    /**
     * Notice.
     */
    NOTICE,
    /**
     * Queries.
     */
    QUERIES,
}
