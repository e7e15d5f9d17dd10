/*
 * Holds application-wide string constants; the private constructor prevents instantiation.
 */
package com.bridaria.digitalmodular.config;

/**
 * Application constants.
 */
public final class Constants {

    public static final String SYSTEM = "system";

    private Constants() {}
}
