package com.bridaria.digitalmodular.domain.enumeration;

/**
 * The Role enumeration.
 */
public enum Role {
    /**
     * Admin.
     */
    ADMIN,
    /**
     * User.
     */
    USER,
    /**
     * Other.
     */
    OTHER,
}
