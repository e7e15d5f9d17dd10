/*
 * Tests AuthenticationUtility against the target application API. It covers caching an application
 * token in the database until it expires. It also covers adding, updating, listing, reading and
 * deleting users in a target application registered under a known name.
 */
package com.bridaria.digitalmodular.service.utility;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.ApplicationToken;
import com.bridaria.digitalmodular.domain.enumeration.ApplicationName;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.repository.ApplicationTokenRepository;
import com.bridaria.digitalmodular.service.dto.AppUserDTO;

import java.time.Instant;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

class AuthenticationUtilityTest extends IntegrationTest {

    @Autowired
    private AuthenticationUtility authenticationUtility;

    @Autowired
    private ApplicationTokenRepository applicationTokenRepository;

    /** The target application registered under one of the names the utility knows. */
    private Application named(ApplicationName name) {
        // Looks the name up first, since the row survives across tests within one run; only when
        // it is absent is a fixture application renamed and given keys.
        Application application = applicationRepository.findByName(name.getValue());
        if (application == null) {
            application = application();
            application.setName(name.getValue());
            application = applicationRepository.save(application);
            appKey(application);
        }
        return application;
    }

    @Test
    void theApplicationTokenIsStoredReusedAndFetchedAgainAfterExpiry() {
        Application application = application();
        appKey(application);
        String token = authenticationUtility.getApplicationToken(application.getId());
        // The first request stores the token against the application id.
        ApplicationToken stored = applicationTokenRepository.findByApplicationId(application.getId()).orElseThrow();
        assertThat(stored.getToken()).isEqualTo(token);
        assertThat(stored.getExpireAt()).isAfter(Instant.now().plusSeconds(28 * 86400));

        AppUserDTO byUser = new AppUserDTO();
        byUser.setApplicationId(application.getId());
        // The DTO overload looks up by applicationId and gets the same stored token.
        assertThat(authenticationUtility.getApplicationToken(byUser)).isEqualTo(token);

        // Backdating the expiry by one second makes the next call fetch a new token and overwrite
        // the stored one.
        stored.setExpireAt(Instant.now().minusSeconds(1));
        applicationTokenRepository.save(stored);
        String fresh = authenticationUtility.getApplicationToken(application.getId());
        assertThat(fresh).isNotEqualTo(token);
        assertThat(applicationTokenRepository.findByApplicationId(application.getId()).orElseThrow().getToken()).isEqualTo(fresh);
    }

    @Test
    void usersAreAddedUpdatedListedReadAndDeletedInTheTargetApplication() throws Exception {
        Application application = named(ApplicationName.TUNAGRI);
        AppUserDTO user = new AppUserDTO();
        user.setApplicationId(application.getId());
        user.setEmail("remote" + next() + "@example.com");
        user.setRole(Role.USER);
        user.setCountryName("Tunisia");

        // The target application gives the added user an id and echoes the email back.
        AppUserDTO added = authenticationUtility.applicationAddUser(user, ApplicationName.TUNAGRI, "Tunisia", "en").getBody();
        assertThat(added.getId()).isNotNull();
        assertThat(added.getEmail()).isEqualTo(user.getEmail());

        // The update sends the whole returned DTO, and the new city comes back in the reply.
        added.setApplicationId(application.getId());
        added.setCity("Tunis");
        added.setCountryName("Tunisia");
        assertThat(authenticationUtility.applicationUpdateUser(added, ApplicationName.TUNAGRI, "Tunisia", "en").getBody().getCity()).isEqualTo("Tunis");

        // The filter is a JSON object matched on email, with page, sort by id ascending and
        // country; the reply comes back as a string, so it is checked by substring.
        String all = authenticationUtility.applicationGetAllAppUsers(
            "{\"email\":\"" + user.getEmail() + "\"}",
            PageRequest.of(0, 10),
            "id,asc",
            "Tunisia",
            ApplicationName.TUNAGRI
        );
        assertThat(all).contains(user.getEmail()).contains("Tunis");
        assertThat(authenticationUtility.applicationGetAppUser(added.getId(), ApplicationName.TUNAGRI).getEmail()).isEqualTo(user.getEmail());
        // getRoles takes the application id rather than a name.
        assertThat(authenticationUtility.getRoles(application.getId())).contains("USER");

        // After the delete, the same email filter no longer finds the user.
        authenticationUtility.applicationDeleteAppUser(added.getId(), ApplicationName.TUNAGRI);
        assertThat(authenticationUtility.applicationGetAllAppUsers("{\"email\":\"" + user.getEmail() + "\"}", PageRequest.of(0, 10), "id,asc", "Tunisia", ApplicationName.TUNAGRI))
            .doesNotContain(user.getEmail());
    }
}
