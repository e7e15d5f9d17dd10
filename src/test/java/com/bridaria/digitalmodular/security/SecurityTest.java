/*
 * Exercises the security wiring against the running service. It covers the mobile sign-in settings
 * and the token exchange with the issuer on port 9091, and the Feign interceptor that forwards the
 * caller's JWT. It also covers the auditing that stamps who created and last changed an entity.
 */
package com.bridaria.digitalmodular.security;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.client.UserFeignClientInterceptor;
import com.bridaria.digitalmodular.domain.AppKey;
import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.security.okta.MobileAuthInfo;
import com.bridaria.digitalmodular.security.okta.OktaSecurity;
import com.bridaria.digitalmodular.service.AuthenticationService;

import feign.RequestTemplate;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

class SecurityTest extends IntegrationTest {

    @Autowired
    private AuthenticationService authenticationService;

    @Autowired
    private OktaSecurity oktaSecurity;

    @Autowired
    private UserFeignClientInterceptor userFeignClientInterceptor;

    /**
     * signIn leaves an authentication on the thread, so it is removed after each test to keep the
     * tests independent of their order.
     */
    @AfterEach
    void signOut() {
        SecurityContextHolder.clearContext();
    }

    @Test
    void mobileSignInInfoAndUserInfo() {
        MobileAuthInfo info = authenticationService.mobileAuthInfo();
        assertThat(info.getClientId()).isEqualTo("security-mobile");
        assertThat(info.getIssuerUrl()).isEqualTo("http://127.0.0.1:9091");
        assertThat(info.getLoginRedirectUrl()).isEqualTo("com.bridaria.digitalmodular:/callback");
        assertThat(info.getLogoutRedirectUrl()).isEqualTo("com.bridaria.digitalmodular:/logoutCallback");

        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("code", "mobile@example.com");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        Map<?, ?> token = new RestTemplate().postForObject(info.getIssuerUrl() + "/oauth2/v1/token", new HttpEntity<>(form, headers), Map.class);
        assertThat(oktaSecurity.authenticateMobile((String) token.get("access_token")).getEmail()).isEqualTo("mobile@example.com");
    }

    @Test
    void outgoingFeignRequestsCarryTheCurrentJwt() {
        // With no authentication in the context, the interceptor adds no Authorization header at
        // all.
        RequestTemplate anonymous = new RequestTemplate();
        userFeignClientInterceptor.apply(anonymous);
        assertThat(anonymous.headers()).doesNotContainKey("Authorization");

        signIn(user(Role.USER));
        RequestTemplate template = new RequestTemplate();
        userFeignClientInterceptor.apply(template);
        // The authentication built by tokenProvider carries the raw JWT as its credentials, and
        // the interceptor must forward exactly that with a Bearer prefix.
        String jwt = (String) SecurityContextHolder.getContext().getAuthentication().getCredentials();
        assertThat(template.headers().get("Authorization")).containsExactly("Bearer " + jwt);
    }

    @Test
    void auditedEntitiesRecordTheSignedInUserAndTheDates() {
        // Saved before anyone signs in, so the auditor falls back to system.
        AppKey bySystem = appKey(application());
        assertThat(bySystem.getCreatedBy()).isEqualTo("system");

        AppUser user = user(Role.ADMIN);
        signIn(user);
        AppKey key = appKey(application());
        // signIn uses the user's id as principal, so the audit columns hold the id as text, not
        // the email.
        assertThat(key.getCreatedBy()).isEqualTo(user.getId().toString());
        assertThat(key.getLastModifiedBy()).isEqualTo(user.getId().toString());
        assertThat(key.getCreatedDate()).isNotNull();
        assertThat(key.getLastModifiedDate()).isNotNull();
    }
}
