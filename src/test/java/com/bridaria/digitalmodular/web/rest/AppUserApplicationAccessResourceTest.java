/*
 * Exercises the lifecycle of a user's access grant to an application through the REST API, using
 * an admin's headers for every change. A grant needs an earlier access request, which the user
 * creates through the request endpoint. Granting marks that request ACCEPTED and sends a notice,
 * while revoking or disabling marks it DELETED. Each test builds its own users and applications
 * through the base class and checks results both in responses and directly through the three
 * injected repositories.
 */
package com.bridaria.digitalmodular.web.rest;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.AppUserApplicationAccess;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.enumeration.AccessStatus;
import com.bridaria.digitalmodular.domain.enumeration.Category;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.repository.AppUserApplicationAccessRepository;
import com.bridaria.digitalmodular.repository.ApplicationAccessRequestRepository;
import com.bridaria.digitalmodular.repository.NotificationRepository;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class AppUserApplicationAccessResourceTest extends IntegrationTest {

    private static final String URL = "/api/app-user-application-accesses";

    @Autowired
    private AppUserApplicationAccessRepository accessRepository;

    @Autowired
    private ApplicationAccessRequestRepository requestRepository;

    @Autowired
    private NotificationRepository notificationRepository;

    /**
     * Posts a grant naming only the user and application ids; the response carries the grant with
     * its generated id, or a 400 with a message.
     */
    private ResponseEntity<Map> grant(AppUser user, Application application, HttpHeaders admin) {
        Map<String, Object> body = Map.of("appUser", Map.of("id", user.getId()), "application", Map.of("id", application.getId()));
        return call(HttpMethod.POST, URL, body, admin, Map.class);
    }

    /**
     * Creates a PENDING request as the user themself and asserts 201, since a grant is refused for
     * a pair that has no request.
     */
    private void requestAccess(AppUser user, Application application) {
        Map<String, Object> body = Map.of("appUser", Map.of("id", user.getId()), "application", Map.of("id", application.getId()), "status", "PENDING");
        assertThat(call(HttpMethod.POST, "/api/application-access-requests", body, as(user), Map.class).getStatusCode()).isEqualTo(HttpStatus.CREATED);
    }

    /**
     * Reads the stored request status for the pair, failing the test if no request exists.
     */
    private AccessStatus requestStatus(AppUser user, Application application) {
        return requestRepository.findByAppUserIdAndApplicationId(user.getId(), application.getId()).orElseThrow().getStatus();
    }

    @Test
    void aGrantAcceptsTheRequestNotifiesAndIsManagedThroughTheApi() {
        HttpHeaders admin = as(user(Role.ADMIN));
        AppUser user = user(Role.USER);
        Application application = application();
        requestAccess(user, application);

        ResponseEntity<Map> granted = grant(user, application, admin);
        assertThat(granted.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        // Both flags come back true on a new grant.
        assertThat(granted.getBody()).containsEntry("accessStatus", true).containsEntry("status", true);
        Number id = (Number) granted.getBody().get("id");
        assertThat(requestStatus(user, application)).isEqualTo(AccessStatus.ACCEPTED);
        // Acceptance leaves a NOTICE for the user and closes the pending REQUESTACCESS
        // notification, so no active one of that category remains for the pair.
        assertThat(notificationRepository.findByAppUserIdAndCategoryIs(user.getId(), Category.NOTICE))
            .anyMatch(n -> n.getDescription().equals("Your application request for " + application.getName() + " is accepted"));
        assertThat(notificationRepository.findByAppUserIdAndApplicationIdAndStatusTrueAndCategoryIs(user.getId(), application.getId(), Category.REQUESTACCESS))
            .isEmpty();

        ResponseEntity<Map> list = call(HttpMethod.GET, URL + "?appUserId.equals=" + user.getId() + "&accessStatus.equals=true", null, admin, Map.class);
        // Filtering by user and accessStatus finds exactly this grant.
        assertThat((List<Map>) list.getBody().get("content")).extracting(a -> a.get("id")).containsExactly(id);
        assertThat(call(HttpMethod.GET, URL + "/" + id, null, admin, Map.class).getBody().get("accessStatus")).isEqualTo(true);

        // PUT sends the full grant, with its id in both the path and the body.
        Map<String, Object> update = Map.of("id", id, "accessStatus", true, "status", true, "appUser", Map.of("id", user.getId()), "application", Map.of("id", application.getId()));
        assertThat(call(HttpMethod.PUT, URL + "/" + id, update, admin, Map.class).getStatusCode()).isEqualTo(HttpStatus.OK);
        // PATCH changes only accessAt; the accessStatus set earlier is kept.
        ResponseEntity<Map> patched = call(HttpMethod.PATCH, URL + "/" + id, Map.of("id", id, "accessAt", "2026-01-01T00:00:00Z"), admin, Map.class);
        assertThat(patched.getBody()).containsEntry("accessAt", "2026-01-01T00:00:00Z").containsEntry("accessStatus", true);

        assertThat(call(HttpMethod.DELETE, URL + "/" + id, null, admin, Void.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        // DELETE by id is soft and clears only status; accessStatus stays true, unlike the
        // deleteAccess path.
        AppUserApplicationAccess access = accessRepository.findById(id.longValue()).orElseThrow();
        assertThat(access.getStatus()).isFalse();
        assertThat(access.getAccessStatus()).isTrue();
    }

    @Test
    void aGrantIsRefusedWithoutARequestAndWhenAlreadyGrantedAndARevokedOneIsGrantedAgain() {
        HttpHeaders admin = as(user(Role.ADMIN));
        AppUser user = user(Role.USER);
        Application application = application();

        // The message tells the missing-request case apart from the already-granted case at 158.
        ResponseEntity<Map> noRequest = grant(user, application, admin);
        assertThat(noRequest.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(noRequest.getBody().get("message")).isEqualTo("No access request exists for this user and application.");

        requestAccess(user, application);
        // A second grant for the same pair hits the already-has-access check.
        Number id = (Number) grant(user, application, admin).getBody().get("id");
        ResponseEntity<Map> again = grant(user, application, admin);
        assertThat(again.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(again.getBody().get("message")).isEqualTo("The user already has access to this application.");

        // deleteAccess revokes the grant: it clears accessStatus, marks the request DELETED and
        // notifies the user.
        assertThat(call(HttpMethod.DELETE, URL + "/deleteAccess/" + id, null, admin, Void.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(accessRepository.findById(id.longValue()).orElseThrow().getAccessStatus()).isFalse();
        assertThat(requestStatus(user, application)).isEqualTo(AccessStatus.DELETED);
        assertThat(notificationRepository.findByAppUserIdAndCategoryIs(user.getId(), Category.NOTICE))
            .anyMatch(n -> n.getDescription().equals("Your application access for " + application.getName() + " has been revoked"));

        // Regranting a revoked pair is allowed without a new request and reuses the same row, so
        // the id is unchanged and the request goes back to ACCEPTED.
        ResponseEntity<Map> regranted = grant(user, application, admin);
        assertThat(regranted.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        assertThat(regranted.getBody()).containsEntry("id", id).containsEntry("accessStatus", true);
        assertThat(requestStatus(user, application)).isEqualTo(AccessStatus.ACCEPTED);
    }

    @Test
    void aUserWithoutTheAdminAuthorityCannotChangeOrRevokeAGrant() {
        HttpHeaders admin = as(user(Role.ADMIN));
        AppUser user = user(Role.USER);
        Application application = application();
        requestAccess(user, application);
        Number id = (Number) grant(user, application, admin).getBody().get("id");

        // A second plain user, not the grantee, tries every write endpoint.
        HttpHeaders other = as(user(Role.USER));
        Map<String, Object> update = Map.of("id", id, "accessStatus", false, "status", true, "appUser", Map.of("id", user.getId()), "application", Map.of("id", application.getId()));
        assertThat(call(HttpMethod.PUT, URL + "/" + id, update, other, Map.class).getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
        // PATCH is refused too, so a non-admin can change no field of the grant.
        assertThat(call(HttpMethod.PATCH, URL + "/" + id, Map.of("id", id, "accessStatus", false), other, Map.class).getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
        // All three delete routes are checked, including the bulk disable one.
        for (String url : List.of(URL + "/" + id, URL + "/deleteAccess/" + id, URL + "/disable?id=" + user.getId() + "&ids=" + application.getId())) {
            assertThat(call(HttpMethod.DELETE, url, null, other, Void.class).getStatusCode()).isEqualTo(HttpStatus.FORBIDDEN);
        }
        // After the refused calls, the grant and its request must be exactly as they were when
        // granted.
        AppUserApplicationAccess access = accessRepository.findById(id.longValue()).orElseThrow();
        assertThat(access.getAccessStatus()).isTrue();
        assertThat(access.getStatus()).isTrue();
        assertThat(requestStatus(user, application)).isEqualTo(AccessStatus.ACCEPTED);
    }

    @Test
    void severalGrantsAreDisabledAtOnce() {
        HttpHeaders admin = as(user(Role.ADMIN));
        AppUser user = user(Role.USER);
        Application first = application();
        Application second = application();
        // Each application needs its own request before its grant.
        for (Application application : List.of(first, second)) {
            requestAccess(user, application);
            grant(user, application, admin);
        }
        // ids takes a comma-separated list of application ids for the user given by id.
        String disable = URL + "/disable?id=" + user.getId() + "&ids=" + first.getId() + "," + second.getId();
        assertThat(call(HttpMethod.DELETE, disable, null, admin, Void.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        // After disabling, the user has no grant with accessStatus true, and both requests are
        // DELETED.
        assertThat(accessRepository.findByAppUserIdAndAccessStatusTrue(user.getId())).isEmpty();
        assertThat(requestStatus(user, first)).isEqualTo(AccessStatus.DELETED);
        assertThat(requestStatus(user, second)).isEqualTo(AccessStatus.DELETED);

        // Running the same disable again finds nothing active and is refused with 400.
        ResponseEntity<Map> none = call(HttpMethod.DELETE, disable, null, admin, Map.class);
        assertThat(none.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
