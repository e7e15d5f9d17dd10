/*
 * Drives the app key REST endpoints end to end as an admin. One test walks a key through create,
 * update, paged listing, single read and delete, checking the stored row through the repository
 * after each write. The other checks that unknown ids and misplaced ids are answered with 400. The
 * id returned by the create call is reused by every later step, so those steps must run in order.
 */
package com.bridaria.digitalmodular.web.rest;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.enumeration.Role;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class AppKeyResourceTest extends IntegrationTest {

    @Test
    void appKeysAreCreatedUpdatedListedReadAndSoftDeleted() {
        HttpHeaders admin = as(user(Role.ADMIN));
        Application application = application();
        // A mutable copy is needed because the same map is later given an id and a new adminEmail
        // and sent again as the update body.
        Map<String, Object> key = new HashMap<>(
            Map.of("applicationId", application.getId(), "accessKey", "a", "secretKey", "s", "adminEmail", "admin@example.com", "status", true)
        );
        ResponseEntity<Map> created = call(HttpMethod.POST, "/api/app-key", key, admin, Map.class);
        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        // JSON numbers come back from Jackson as Integer or Long, so the id is kept as Number and
        // converted with longValue for repository lookups.
        Number id = (Number) created.getBody().get("id");

        key.put("id", id);
        key.put("adminEmail", "other@example.com");
        assertThat(call(HttpMethod.PUT, "/api/app-key/" + id, key, admin, Map.class).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(appKeyRepository.findById(id.longValue()).orElseThrow().getAdminEmail()).isEqualTo("other@example.com");

        ResponseEntity<Map> page = call(HttpMethod.GET, "/api/app-Key/all?page=0&size=100", null, admin, Map.class);
        assertThat(page.getHeaders().getFirst("X-Total-Count")).isNotNull();
        assertThat((List<Map>) page.getBody().get("content")).anyMatch(k -> id.equals(k.get("id")));

        ResponseEntity<Map> one = call(HttpMethod.GET, "/api/app-Key/" + id, null, admin, Map.class);
        // The expected id is turned into an int because Jackson reads a small JSON number into an
        // Integer, and equality needs the same type.
        assertThat(one.getBody().get("applicationId")).isEqualTo(application.getId().intValue());

        assertThat(call(HttpMethod.DELETE, "/api/app-Key/" + id, null, admin, Void.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        // Delete is soft: the row survives with status false.
        assertThat(appKeyRepository.findById(id.longValue()).orElseThrow().getStatus()).isFalse();
    }

    @Test
    void unknownOrMisplacedIdsAreRefused() {
        HttpHeaders admin = as(user(Role.ADMIN));
        ResponseEntity<Map> unknown = call(HttpMethod.GET, "/api/app-Key/999999999", null, admin, Map.class);
        assertThat(unknown.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(unknown.getBody().get("message")).isEqualTo("No app key exists with this ID.");
        assertThat(call(HttpMethod.DELETE, "/api/app-Key/999999999", null, admin, Map.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        // A create body that already carries an id and an update body with no id are both refused.
        assertThat(call(HttpMethod.POST, "/api/app-key", Map.of("id", 1), admin, Map.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(call(HttpMethod.PUT, "/api/app-key/1", Map.of("accessKey", "a"), admin, Map.class).getStatusCode())
            .isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
