/*
 * Walks one login record of a plain user through create, full update, partial update, list, read
 * and logout by DELETE, all with that user's own headers. The id from creation ties the steps
 * together, so their order matters.
 */
package com.bridaria.digitalmodular.web.rest;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.AppUser;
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

class AppUserLoginResourceTest extends IntegrationTest {

    @Autowired
    private AppUserLoginRepository appUserLoginRepository;

    @Test
    void loginsAreCreatedUpdatedPatchedListedReadAndLoggedOut() {
        AppUser user = user(Role.USER);
        HttpHeaders headers = as(user);
        // Only the user id is sent; the response nests the user back under appUser.
        Map<String, Object> appUser = Map.of("id", user.getId());
        ResponseEntity<Map> created = call(
            HttpMethod.POST,
            "/api/app-user-logins",
            Map.of("token", "t1", "loginDate", "2026-01-01T00:00:00Z", "appUser", appUser),
            headers,
            Map.class
        );
        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        Number id = (Number) created.getBody().get("id");

        // The full update replaces the token with t2; its response is not checked.
        call(HttpMethod.PUT, "/api/app-user-logins/" + id, Map.of("id", id, "token", "t2", "loginDate", "2026-01-01T00:00:00Z", "appUser", appUser), headers, Map.class);
        ResponseEntity<Map> patched = call(HttpMethod.PATCH, "/api/app-user-logins/" + id, Map.of("id", id, "token", "t3"), headers, Map.class);
        // PATCH sets only the token, so the loginDate from the earlier PUT stays.
        assertThat(patched.getBody()).containsEntry("token", "t3").containsEntry("loginDate", "2026-01-01T00:00:00Z");
        // The nested id is an Integer after JSON parsing, hence intValue.
        assertThat(((Map) patched.getBody().get("appUser")).get("id")).isEqualTo(user.getId().intValue());

        // The list endpoint returns a plain JSON array, not a page.
        assertThat(call(HttpMethod.GET, "/api/app-user-logins", null, headers, List.class).getBody()).anyMatch(l -> id.equals(((Map) l).get("id")));
        assertThat(call(HttpMethod.GET, "/api/app-user-logins/" + id, null, headers, Map.class).getBody().get("token")).isEqualTo("t3");

        // DELETE does not remove the row; it stamps a logout date.
        assertThat(call(HttpMethod.DELETE, "/api/app-user-logins/" + id, null, headers, Void.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(appUserLoginRepository.findById(id.longValue()).orElseThrow().getLogoutDate()).isNotNull();
        // An id with no login row is refused with 400 rather than 404.
        assertThat(call(HttpMethod.DELETE, "/api/app-user-logins/999999999", null, headers, Map.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
