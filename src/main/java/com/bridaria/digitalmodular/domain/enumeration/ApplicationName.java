/*
 * Fixed set of application identifiers, each carrying a readable label that can differ from its
 * constant name.
 */
package com.bridaria.digitalmodular.domain.enumeration;

/**
 * The ApplicationName enumeration.
 */
public enum ApplicationName {
    /**
     * Uniweed.
     */
    UNIWEED("Uniweed"),
    /**
     * PaddyXpR.
     */
    PADDYXPR("PaddyXpR"),
    /**
     * FARMETRIX.
     */
    FARMETRIX("Farmetrix"),
    /**
     * Tunagri.
     */
    TUNAGRI("TunAgri"),
    /**
     * PaddyXpR Indonesia.
     */
    PADDYXPR_INDONESIA("PaddyXpR Indonesia"),
    /**
     * Agrodam.
     */
    AGRODAM("AgroDAM"),
    /**
     * Global.
     */
    GLOBAL("Global"),
     /**
     * Philliphines.
     */
     PADDYXPR_PHILLIPHINES("PaddyXpR Philliphines"),
      /**
      * Pakistan.
      */
      PADDYXPR_PAKISTAN("PaddyXpR Pakistan");

    /**
     * Set once by the constructor; for example PADDYXPR_INDONESIA holds 'PaddyXpR Indonesia' while
     * name() returns the constant itself.
     */
    private String value;

    ApplicationName(String value) {
        this.value = value;
    }

    /**
     * Returns the label, not name().
     */
    public String getValue() {
        return value;
    }
}
