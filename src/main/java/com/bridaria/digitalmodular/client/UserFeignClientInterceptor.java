/*
 * Adds the current user's JWT as a bearer Authorization header to each outgoing Feign request; it
 * is registered as a Spring component.
 */
package com.bridaria.digitalmodular.client;

import com.bridaria.digitalmodular.security.SecurityUtils;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.springframework.stereotype.Component;

/**
 * Interceptor for Feign to add Authorization header to each Feign request.
 */
@Component
public class UserFeignClientInterceptor implements RequestInterceptor {

    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String BEARER = "Bearer";

    @Override
    public void apply(RequestTemplate template) {
        // With no JWT present the request goes out without an Authorization header; otherwise the
        // value is "Bearer" plus one space plus the token.
        SecurityUtils
            .getCurrentUserJWT()
            .ifPresent(s -> template.header(AUTHORIZATION_HEADER, String.format("%s %s", BEARER, s)));
    }
}
