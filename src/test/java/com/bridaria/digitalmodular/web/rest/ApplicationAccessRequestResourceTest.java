/*
 * Tests the access-request endpoints a user calls to ask for an application: creation, filtered
 * paging, counting, the existence check, partial update, soft delete and rejection, plus the rules
 * on asking twice. Requests are kept as one row per user and application, and a closed request is
 * reopened in place rather than duplicated. Notifications written as side effects are checked
 * through the notification repository. DELETED, REJECTED and ACCEPTED states are set directly
 * through the request repository.
 */
package com.bridaria.digitalmodular.web.rest;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.Notification;
import com.bridaria.digitalmodular.domain.enumeration.AccessStatus;
import com.bridaria.digitalmodular.domain.enumeration.Category;
import com.bridaria.digitalmodular.domain.enumeration.Role;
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

class ApplicationAccessRequestResourceTest extends IntegrationTest {

    private static final String URL = "/api/application-access-requests";

    @Autowired
    private ApplicationAccessRequestRepository applicationAccessRequestRepository;

    @Autowired
    private NotificationRepository notificationRepository;

    /**
     * Posts a PENDING request with a query text for the pair, using whichever headers are given.
     */
    private ResponseEntity<Map> request(AppUser user, Application application, HttpHeaders headers) {
        Map<String, Object> body = Map.of("appUser", Map.of("id", user.getId()), "application", Map.of("id", application.getId()), "query", "please", "status", "PENDING");
        return call(HttpMethod.POST, URL, body, headers, Map.class);
    }

    /**
     * Lists the categories of every notification the user has, in repository order.
     */
    private List<Category> categories(AppUser user) {
        return notificationRepository.findByAppUserId(user.getId()).stream().map(Notification::getCategory).toList();
    }

    @Test
    void aRequestIsCreatedListedCountedReadCheckedAndSoftDeleted() {
        AppUser user = user(Role.USER);
        Application application = application();
        HttpHeaders headers = as(user);
        ResponseEntity<Map> created = request(user, application, headers);
        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        Number id = (Number) created.getBody().get("id");
        // The server fills in requestDate even though the body omits it.
        assertThat(created.getBody().get("requestDate")).isNotNull();
        assertThat(created.getBody().get("status")).isEqualTo("PENDING");
        // One new request yields exactly one REQUESTACCESS and one NOTICE notification.
        assertThat(categories(user)).containsExactlyInAnyOrder(Category.REQUESTACCESS, Category.NOTICE);

        // With size 1 the page holds only this request, while the header still reports the full
        // total, here 1.
        String byUser = URL + "?appUserId.equals=" + user.getId() + "&status.equals=PENDING&page=0&size=1";
        ResponseEntity<Map> page = call(HttpMethod.GET, byUser, null, headers, Map.class);
        assertThat(page.getHeaders().getFirst("X-Total-Count")).isEqualTo("1");
        assertThat((List<Map>) page.getBody().get("content")).extracting(r -> r.get("id")).containsExactly(id);
        // The same filter with ACCEPTED matches nothing, so the header reads 0.
        assertThat(call(HttpMethod.GET, URL + "?appUserId.equals=" + user.getId() + "&status.equals=ACCEPTED", null, headers, Map.class).getHeaders().getFirst("X-Total-Count"))
            .isEqualTo("0");
        // count returns a bare number, read here as Long.
        assertThat(call(HttpMethod.GET, URL + "/count?applicationId.equals=" + application.getId(), null, headers, Long.class).getBody()).isEqualTo(1L);
        assertThat(call(HttpMethod.GET, URL + "/" + id, null, headers, Map.class).getBody().get("status")).isEqualTo("PENDING");

        // checkRequest answers true while a live request exists for the user and application, and
        // false after the soft delete, as checked at 341.
        String check = URL + "/checkRequest?userId=" + user.getId() + "&appId=" + application.getId();
        assertThat(call(HttpMethod.GET, check, null, headers, Boolean.class).getBody()).isTrue();

        ResponseEntity<Map> patched = call(HttpMethod.PATCH, URL + "/" + id, Map.of("id", id, "query", "now"), headers, Map.class);
        // PATCH changes only query; status stays PENDING.
        assertThat(patched.getBody()).containsEntry("query", "now").containsEntry("status", "PENDING");

        assertThat(call(HttpMethod.DELETE, URL + "/" + id, null, headers, Void.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        // DELETE is soft: the row remains with status DELETED.
        assertThat(applicationAccessRequestRepository.findById(id.longValue()).orElseThrow().getStatus()).isEqualTo(AccessStatus.DELETED);
        assertThat(call(HttpMethod.GET, check, null, headers, Boolean.class).getBody()).isFalse();
    }

    @Test
    void aRequestIsRefusedWhilePendingOrAcceptedAndReopenedAfterDeletedOrRejected() {
        AppUser user = user(Role.USER);
        Application application = application();
        HttpHeaders headers = as(user);
        Number id = (Number) request(user, application, headers).getBody().get("id");

        // A second request while the first is PENDING is refused.
        ResponseEntity<Map> pending = request(user, application, headers);
        assertThat(pending.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(pending.getBody().get("message")).isEqualTo("An access request for this application is already pending.");

        // Each closed status is written straight into the stored row, after which a new request
        // reopens that row with the same id and status back to PENDING.
        for (AccessStatus closed : List.of(AccessStatus.DELETED, AccessStatus.REJECTED)) {
            var stored = applicationAccessRequestRepository.findById(id.longValue()).orElseThrow();
            stored.setStatus(closed);
            applicationAccessRequestRepository.save(stored);
            ResponseEntity<Map> reopened = request(user, application, headers);
            assertThat(reopened.getStatusCode()).isEqualTo(HttpStatus.CREATED);
            assertThat(reopened.getBody()).containsEntry("id", id).containsEntry("status", "PENDING");
        }

        // ACCEPTED is set the same way and blocks a new request with the already-has-access
        // message.
        var stored = applicationAccessRequestRepository.findById(id.longValue()).orElseThrow();
        stored.setStatus(AccessStatus.ACCEPTED);
        applicationAccessRequestRepository.save(stored);
        ResponseEntity<Map> accepted = request(user, application, headers);
        assertThat(accepted.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(accepted.getBody().get("message")).isEqualTo("The user already has access to this application.");
        assertThat(applicationAccessRequestRepository.count()).isGreaterThan(0);
        // However many times the pair asked, only one row exists for this user.
        assertThat(applicationAccessRequestRepository.findAll().stream().filter(r -> r.getAppUser().getId().equals(user.getId()))).hasSize(1);
    }

    @Test
    void rejectingAReopenedRequestWritesTheRejectionNoticeAndClosesEveryRequestNotice() {
        AppUser user = user(Role.USER);
        Application application = application();
        HttpHeaders headers = as(user);
        Number id = (Number) request(user, application, headers).getBody().get("id");
        // deleted and asked for again: the pair now has two active REQUESTACCESS notifications
        assertThat(call(HttpMethod.DELETE, URL + "/" + id, null, headers, Void.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        // Asking again after the delete reopens the same request id.
        assertThat(request(user, application, headers).getBody()).containsEntry("id", id);

        // The user's own headers send the rejection as a full PUT with status REJECTED.
        Map<String, Object> reject = Map.of(
            "id", id, "status", "REJECTED", "appUser", Map.of("id", user.getId()), "application", Map.of("id", application.getId())
        );
        ResponseEntity<Map> rejected = call(HttpMethod.PUT, URL + "/" + id, reject, headers, Map.class);
        assertThat(rejected.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(rejected.getBody().get("status")).isEqualTo("REJECTED");
        // Rejection adds a NOTICE with the rejection text and leaves no active REQUESTACCESS
        // notification for the pair, including both that came from the two askings.
        assertThat(notificationRepository.findByAppUserIdAndCategoryIs(user.getId(), Category.NOTICE))
            .extracting(Notification::getDescription)
            .contains("Request for " + application.getName() + " application has been rejected");
        assertThat(notificationRepository.findByAppUserIdAndApplicationIdAndStatusTrueAndCategoryIs(user.getId(), application.getId(), Category.REQUESTACCESS))
            .isEmpty();
    }
}
