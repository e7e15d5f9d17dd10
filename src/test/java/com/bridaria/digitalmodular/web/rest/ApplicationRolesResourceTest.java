/*
 * Checks the application role endpoints. Admins create, update, patch and soft-delete a role,
 * while plain users may list and read roles but not delete them. An update whose body id differs
 * from the path id is refused without touching either role.
 */
package com.bridaria.digitalmodular.web.rest;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.repository.ApplicationRolesRepository;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

class ApplicationRolesResourceTest extends IntegrationTest {

    @Autowired
    private ApplicationRolesRepository applicationRolesRepository;

    @Test
    void rolesAreManagedByAdminsAndReadByUsers() {
        HttpHeaders admin = as(user(Role.ADMIN));
        // Creating a role needs only a name and a status.
        ResponseEntity<Map> created = call(HttpMethod.POST, "/api/application-roles", Map.of("name", "Editor", "status", true), admin, Map.class);
        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        Number id = (Number) created.getBody().get("id");

        ResponseEntity<Map> updated = call(
            HttpMethod.PUT,
            "/api/application-roles/" + id,
            Map.of("id", id, "name", "Writer", "description", "writes", "status", true),
            admin,
            Map.class
        );
        // The PUT response already holds the new name.
        assertThat(updated.getBody().get("name")).isEqualTo("Writer");

        // A copy of the admin headers is needed so that the merge-patch content type does not
        // change the headers reused for later admin calls.
        HttpHeaders patchHeaders = new HttpHeaders();
        patchHeaders.putAll(admin);
        // The body is sent as a JSON merge patch, so only description changes and name keeps
        // Writer.
        patchHeaders.setContentType(MediaType.valueOf("application/merge-patch+json"));
        ResponseEntity<Map> patched = call(HttpMethod.PATCH, "/api/application-roles/" + id, Map.of("id", id, "description", "edits"), patchHeaders, Map.class);
        assertThat(patched.getBody()).containsEntry("name", "Writer").containsEntry("description", "edits");

        HttpHeaders user = as(user(Role.USER));
        assertThat(call(HttpMethod.GET, "/api/application-roles", null, user, List.class).getBody()).anyMatch(r -> id.equals(((Map) r).get("id")));
        assertThat(call(HttpMethod.GET, "/api/application-roles/" + id, null, user, Map.class).getBody().get("description")).isEqualTo("edits");

        // The same delete is forbidden for the plain user, then accepted for the admin, and it
        // leaves the row with status false.
        assertThat(call(HttpMethod.DELETE, "/api/application-roles/" + id, null, user, Void.class).getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
        assertThat(call(HttpMethod.DELETE, "/api/application-roles/" + id, null, admin, Void.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(applicationRolesRepository.findById(id.longValue()).orElseThrow().getStatus()).isFalse();
    }

    @Test
    void anUpdateWhoseBodyNamesAnotherRoleIsRefused() {
        HttpHeaders admin = as(user(Role.ADMIN));
        // Two roles are created so that one can be named in the body while the other is in the
        // path.
        Number first = (Number) call(HttpMethod.POST, "/api/application-roles", Map.of("name", "First", "status", true), admin, Map.class).getBody().get("id");
        Number second = (Number) call(HttpMethod.POST, "/api/application-roles", Map.of("name", "Second", "status", true), admin, Map.class).getBody().get("id");

        Map<String, Object> other = Map.of("id", second, "name", "Changed", "status", true);
        // Both PUT and PATCH are refused with 400 when the body id and the path id differ; here
        // PATCH goes with the plain admin headers.
        assertThat(call(HttpMethod.PUT, "/api/application-roles/" + first, other, admin, Map.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(call(HttpMethod.PATCH, "/api/application-roles/" + first, other, admin, Map.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        // Neither role was renamed, so the refusal happened before any write.
        assertThat(applicationRolesRepository.findById(second.longValue()).orElseThrow().getName()).isEqualTo("Second");
        assertThat(applicationRolesRepository.findById(first.longValue()).orElseThrow().getName()).isEqualTo("First");
    }
}
