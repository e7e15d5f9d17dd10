/*
 * Tests QueryService on the real database. Saving a query also files one notification for the
 * asking user, and queries can be patched, read and soft-deleted. readQueries marks one or all
 * queries of the signed-in user as read.
 */
package com.bridaria.digitalmodular.service;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.Notification;
import com.bridaria.digitalmodular.domain.enumeration.Category;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.repository.NotificationRepository;
import com.bridaria.digitalmodular.repository.QueryRepository;
import com.bridaria.digitalmodular.service.dto.AppUserDTO;
import com.bridaria.digitalmodular.service.dto.ApplicationDTO;
import com.bridaria.digitalmodular.service.dto.QueryDTO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.core.context.SecurityContextHolder;

class QueryServiceTest extends IntegrationTest {

    @Autowired
    private QueryService queryService;

    @Autowired
    private QueryRepository queryRepository;

    @Autowired
    private NotificationRepository notificationRepository;

    /**
     * readQueries depends on the signed-in user, so the authentication that signIn left on the
     * thread is removed after each test.
     */
    @AfterEach
    void signOut() {
        SecurityContextHolder.clearContext();
    }

    /**
     * The nested DTOs carry only the ids; the query starts active and unread.
     */
    private QueryDTO ask(AppUser user, Application application, String message) {
        AppUserDTO appUser = new AppUserDTO();
        appUser.setId(user.getId());
        ApplicationDTO app = new ApplicationDTO();
        app.setId(application.getId());
        QueryDTO dto = new QueryDTO();
        dto.setAppUser(appUser);
        dto.setApplication(app);
        dto.setMessage(message);
        dto.setStatus(true);
        dto.setReadStatus(false);
        return queryService.save(dto);
    }

    @Test
    void queriesAreSavedWithANotificationUpdatedReadAndSoftDeleted() {
        AppUser user = user(Role.USER);
        Application application = application();
        QueryDTO saved = ask(user, application, "How do I sign in?");
        // Saving a new query adds one QUERIES notification whose description is the message.
        assertThat(notificationRepository.findByAppUserIdAndCategoryIs(user.getId(), Category.QUERIES))
            .extracting(Notification::getDescription)
            .containsExactly("How do I sign in?");

        QueryDTO patch = new QueryDTO();
        patch.setId(saved.getId());
        patch.setMessage("How do I sign out?");
        assertThat(queryService.partialUpdate(patch).orElseThrow().getMessage()).isEqualTo("How do I sign out?");
        // Saving the existing query again must not add a second notification, so the count stays
        // at one.
        queryService.save(queryService.findOne(saved.getId()).orElseThrow());
        assertThat(notificationRepository.findByAppUserIdAndCategoryIs(user.getId(), Category.QUERIES)).hasSize(1);

        assertThat(queryService.findAll(PageRequest.of(0, 1000)).getContent()).anyMatch(q -> q.getId().equals(saved.getId()));
        // This is a soft delete: the row remains with status false.
        queryService.delete(saved.getId());
        assertThat(queryRepository.findById(saved.getId()).orElseThrow().getStatus()).isFalse();
    }

    @Test
    void readQueriesMarksOneOrAllOfTheSignedInUsersQueries() {
        AppUser user = user(Role.USER);
        Application application = application();
        QueryDTO first = ask(user, application, "one");
        QueryDTO second = ask(user, application, "two");
        // Asked by a different user, so marking all as read must leave this one unread.
        QueryDTO someoneElses = ask(user(Role.USER), application, "three");
        // Signed in only after asking, so the saves above ran with no user in the context.
        signIn(user);

        // With an id, only that query is marked read, and second stays unread.
        queryService.readQueries(first.getId(), true);
        assertThat(queryRepository.findById(first.getId()).orElseThrow().getReadStatus()).isTrue();
        assertThat(queryRepository.findById(second.getId()).orElseThrow().getReadStatus()).isFalse();

        // A null id marks every query of the signed-in user and sets readAt as well.
        queryService.readQueries(null, true);
        assertThat(queryRepository.findById(second.getId()).orElseThrow().getReadAt()).isNotNull();
        assertThat(queryRepository.findById(someoneElses.getId()).orElseThrow().getReadStatus()).isFalse();
    }
}
