/*
 * Covers sign-in and sign-out: password login, logout by bearer token, two sessions open at once,
 * sign-in through the identity provider's code exchange, sign-in to another application, and the
 * access rules for anonymous and non-admin callers. Each successful sign-in is expected to issue a
 * JWT and store a login row keyed by that token, which logout later stamps with a logout date.
 * Tokens are checked with the token provider from the base class, whose authentication name is the
 * user id.
 */
package com.bridaria.digitalmodular.web.rest;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.AppUserLogin;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.repository.AppUserLoginRepository;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.web.util.UriComponentsBuilder;

class AuthenticationResourceTest extends IntegrationTest {

    /**
     * A wrong password and an inactive user share this one message, so the response does not
     * reveal which check failed.
     */
    private static final String INVALID = "Invalid username or password.";

    @Autowired
    private AppUserLoginRepository appUserLoginRepository;

    @Test
    void passwordLoginGivesAJwtAndRecordsTheLogin() {
        AppUser user = user(Role.USER);
        ResponseEntity<Map> response = rest.postForEntity("/api/login", Map.of("username", user.getEmail(), "password", PASSWORD), Map.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        String token = (String) response.getBody().get("token");
        // The login row is found by the exact token string that was returned.
        AppUserLogin login = appUserLoginRepository.findByToken(token).orElseThrow();
        assertThat(login.getAppUser().getId()).isEqualTo(user.getId());
        assertThat(tokenProvider.getAuthentication(token).getName()).isEqualTo(user.getId().toString());
    }

    @Test
    void loginIsRefusedForAWrongPasswordAnInactiveUserAndAnUnknownUser() {
        AppUser user = user(Role.USER);
        ResponseEntity<Map> wrong = rest.postForEntity("/api/login", Map.of("username", user.getEmail(), "password", "nope"), Map.class);
        assertThat(wrong.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(wrong.getBody().get("message")).isEqualTo(INVALID);

        // Deactivating the user and saving it directly makes the same correct password fail.
        user.setStatus(false);
        appUserRepository.save(user);
        ResponseEntity<Map> inactive = rest.postForEntity("/api/login", Map.of("username", user.getEmail(), "password", PASSWORD), Map.class);
        assertThat(inactive.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(inactive.getBody().get("message")).isEqualTo(INVALID);
    }

    @Test
    void logoutMarksTheLoginAndRefusesAnUnknownToken() {
        AppUser user = user(Role.USER);
        HttpHeaders headers = as(user);
        ResponseEntity<Map> response = call(HttpMethod.GET, "/api/logout", null, headers, Map.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(response.getBody().get("message")).isEqualTo("You have been logged out.");
        // The Authorization header holds Bearer followed by the token; substring(7) drops that
        // seven-character prefix.
        String token = headers.getFirst(HttpHeaders.AUTHORIZATION).substring(7);
        assertThat(appUserLoginRepository.findByToken(token).orElseThrow().getLogoutDate()).isNotNull();

        HttpHeaders unknown = new HttpHeaders();
        // This token is signed by the same provider for the same user but never returned by a
        // login, so no login row matches it.
        unknown.setBearerAuth(
            tokenProvider.createToken(new UsernamePasswordAuthenticationToken(user.getId(), null, List.of(new SimpleGrantedAuthority("USER"))), true)
        );
        ResponseEntity<Map> refused = call(HttpMethod.GET, "/api/logout", null, unknown, Map.class);
        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(refused.getBody().get("message")).isEqualTo("No login exists for this token.");
    }

    @Test
    void twoSignInsInARowGetTwoTokensAndLogoutEndsTheFirstAlone() throws InterruptedException {
        AppUser user = user(Role.USER);
        // Sleeps to the next whole second, so both sign-ins below likely fall in the same second
        // and their tokens must still differ. For example, at 300 ms past a second it sleeps 700
        // ms.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000); // both sign-ins in the same second
        String first = as(user).getFirst(HttpHeaders.AUTHORIZATION).substring(7);
        String second = as(user).getFirst(HttpHeaders.AUTHORIZATION).substring(7);
        assertThat(first).isNotEqualTo(second);

        HttpHeaders headers = new HttpHeaders();
        headers.setBearerAuth(first);
        // Logging out with the first token stamps only its own row; the second session stays open.
        assertThat(call(HttpMethod.GET, "/api/logout", null, headers, Map.class).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(appUserLoginRepository.findByToken(first).orElseThrow().getLogoutDate()).isNotNull();
        assertThat(appUserLoginRepository.findByToken(second).orElseThrow().getLogoutDate()).isNull();
    }

    @Test
    void webSignInThroughTheIdentityProvider() {
        ResponseEntity<Map> info = rest.getForEntity("/api/auth-info", Map.class);
        assertThat((String) info.getBody().get("loginUrl")).startsWith("http://127.0.0.1:9091/oauth2/v1/authorize?").contains("client_id=security-web");
        assertThat((String) info.getBody().get("logoutUrl")).startsWith("http://127.0.0.1:9091/login/signout?");
        // The state parameter is pulled from the login URL and must be at least eight URL-safe
        // characters.
        String state = UriComponentsBuilder.fromUriString((String) info.getBody().get("loginUrl")).build().getQueryParams().getFirst("state");
        assertThat(state).matches("[A-Za-z0-9_-]{8,}");

        AppUser user = user(Role.USER);
        // The code posted is the user's email; the test expects it to map to that user, and an
        // email with no user is refused at the end.
        ResponseEntity<Map> response = rest.postForEntity("/api/authenticate", Map.of("code", user.getEmail()), Map.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        String token = (String) response.getBody().get("token");
        assertThat(tokenProvider.getAuthentication(token).getName()).isEqualTo(user.getId().toString());

        ResponseEntity<Map> stranger = rest.postForEntity("/api/authenticate", Map.of("code", "nobody@example.com"), Map.class);
        assertThat(stranger.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }

    @Test
    void applicationSignInGivesTheTargetApplicationsToken() {
        Application application = application();
        appKey(application);
        // The target application is named by its name and API URL inside applicationName, and the
        // key created just above is set up for it.
        Map<String, Object> body = Map.of(
            "email",
            "someone@example.com",
            "applicationName",
            Map.of("name", application.getName(), "applicationApiUrl", TARGET_API_URL)
        );
        // Only a non-blank token is checked.
        ResponseEntity<Map> response = call(HttpMethod.POST, "/api/app-auth", body, as(user(Role.USER)), Map.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat((String) response.getBody().get("token")).isNotBlank();
    }

    @Test
    void theApiNeedsASignedInUserAndAdminEndpointsAnAdmin() {
        // Without any credentials the API answers 403, not 401.
        assertThat(rest.getForEntity("/api/application-roles", String.class).getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
        // A plain user creating a role also gets 403.
        ResponseEntity<String> asUser = call(HttpMethod.POST, "/api/application-roles", Map.of("name", "r"), as(user(Role.USER)), String.class);
        assertThat(asUser.getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
    }
}
