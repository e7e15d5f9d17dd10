package com.bridaria.digitalmodular.domain.enumeration;

/**
 * The AccessStatus enumeration.
 */
public enum AccessStatus {
    /**
     * Accepted.
     */
    ACCEPTED,
    /**
     * Rejected.
     */
    REJECTED,
    /**
     * Pending.
     */
    PENDING,
    /**
     * Deleted.
     */
    DELETED,
}
