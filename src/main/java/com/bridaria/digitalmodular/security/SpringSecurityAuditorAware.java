/*
 * Supplies the name written into audit fields: the signed-in login, or Constants.SYSTEM when there
 * is none.
 */
package com.bridaria.digitalmodular.security;

import com.bridaria.digitalmodular.config.Constants;
import java.util.Optional;

import org.springframework.data.domain.AuditorAware;
import org.springframework.stereotype.Component;

/**
 * Implementation of AuditorAware based on spring security .
 */
@Component
public class SpringSecurityAuditorAware implements AuditorAware<String> {

    @Override
    public Optional<String> getCurrentAuditor() {
        // Uses Optional.of, not ofNullable, so the result is never an empty Optional.
        return Optional.of(SecurityUtils.getCurrentUserLogin().orElse(Constants.SYSTEM));
    }
}
