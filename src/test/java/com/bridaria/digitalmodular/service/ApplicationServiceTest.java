/*
 * Tests ApplicationService on the real database. It covers saving applications with their roles,
 * patching, reading with and without eager roles, soft-deleting and logo upload. It also covers
 * which applications a user has or lacks access to, and the duplicate checks on name, title and
 * URL used when creating or updating.
 */
package com.bridaria.digitalmodular.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.AppUserApplicationAccess;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.ApplicationRoles;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.repository.AppUserApplicationAccessRepository;
import com.bridaria.digitalmodular.repository.ApplicationRolesRepository;
import com.bridaria.digitalmodular.service.criteria.ApplicationCriteria;
import com.bridaria.digitalmodular.service.dto.ApplicationDTO;
import com.bridaria.digitalmodular.service.dto.ApplicationRolesDTO;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockMultipartFile;

class ApplicationServiceTest extends IntegrationTest {

    @Autowired
    private ApplicationService applicationService;

    @Autowired
    private ApplicationRolesRepository applicationRolesRepository;

    @Autowired
    private AppUserApplicationAccessRepository accessRepository;

    private ApplicationDTO newApplication() {
        long n = next();
        ApplicationDTO dto = new ApplicationDTO();
        dto.setName("Service app " + n);
        dto.setTitle("Service title " + n);
        dto.setApplicationUrl("http://service" + n + ".example.com");
        dto.setApplicationApiUrl("http://service" + n + ".example.com/api/");
        return dto;
    }

    @Test
    void applicationsAreSavedWithRolesUpdatedReadAndSoftDeleted() throws Exception {
        ApplicationRoles role = new ApplicationRoles();
        role.setName("Viewer");
        // The role is persisted first so its id exists; the DTO passed to save carries only that
        // id.
        role = applicationRolesRepository.save(role);
        ApplicationRolesDTO roleDTO = new ApplicationRolesDTO();
        roleDTO.setId(role.getId());
        ApplicationDTO dto = newApplication();
        dto.setApplicationRoles(Set.of(roleDTO));
        ApplicationDTO saved = applicationService.save(dto);
        // newApplication never sets status, so this true comes from save itself.
        assertThat(saved.getStatus()).isTrue();

        ApplicationDTO patch = new ApplicationDTO();
        patch.setId(saved.getId());
        patch.setDescription("described");
        // A patch with only the id and a description leaves the name from the first save
        // unchanged.
        assertThat(applicationService.partialUpdate(patch).orElseThrow().getName()).isEqualTo(dto.getName());

        ApplicationDTO found = applicationService.findOne(saved.getId()).orElseThrow();
        assertThat(found.getDescription()).isEqualTo("described");
        // The link to the role is stored, so reading back yields exactly the one role id.
        assertThat(found.getApplicationRoles()).extracting(ApplicationRolesDTO::getId).containsExactly(role.getId());
        assertThat(applicationService.findAll()).anyMatch(a -> a.getId().equals(saved.getId()));
        // Page size 1000 puts the saved application on the first page even with rows left by other
        // tests; the eager variant also loads its one role.
        assertThat(applicationService.findAllWithEagerRelationships(PageRequest.of(0, 1000)).getContent())
            .anyMatch(a -> a.getId().equals(saved.getId()) && a.getApplicationRoles().size() == 1);

        // Deleting sets status to false and keeps the row.
        applicationService.delete(saved.getId());
        assertThat(applicationRepository.findById(saved.getId()).orElseThrow().getStatus()).isFalse();

        // Logos go under uploads/applicationlogos/ with the original name at the end; a text/plain
        // file is refused on content type.
        String logo = applicationService.uploadApplicationLogo(new MockMultipartFile("logo", "logo.jpg", "image/jpeg", new byte[] { 1, 2 }));
        assertThat(logo).startsWith("http://localhost:8080/api/image/uploads/applicationlogos/").endsWith("-logo.jpg");
        assertThatThrownBy(() -> applicationService.uploadApplicationLogo(new MockMultipartFile("logo", "logo.txt", "text/plain", new byte[] { 1 })))
            .hasMessage("The application logo must be an image of an allowed type.");
    }

    @Test
    void assignedAndNonAssignedApplicationsFollowTheUsersGrants() {
        AppUser user = user(Role.USER);
        Application granted = application();
        Application other = application();
        // One grant, with both access status and status true, links the user to granted only;
        // other stays unlinked.
        AppUserApplicationAccess access = new AppUserApplicationAccess();
        access.setAppUser(user);
        access.setApplication(granted);
        access.setAccessStatus(true);
        access.setStatus(true);
        accessRepository.save(access);

        // The user is new, so this one grant is all that assignedApplication returns. The
        // non-assigned list uses contains because applications from other tests also appear in it.
        assertThat(applicationService.assignedApplication(user.getId())).containsExactly(granted);
        assertThat(applicationService.findAssignedApplications(user.getId(), new ApplicationCriteria(), PageRequest.of(0, 1000)).getContent())
            .extracting(ApplicationDTO::getId)
            .containsExactly(granted.getId());
        assertThat(applicationService.findNonAssignedApplications(user.getId(), new ApplicationCriteria(), PageRequest.of(0, 1000)).getContent())
            .extracting(ApplicationDTO::getId)
            .contains(other.getId())
            .doesNotContain(granted.getId());
    }

    @Test
    void duplicateNamesTitlesAndUrlsAreFound() {
        Application existing = application();
        ApplicationDTO sameName = newApplication();
        sameName.setName(existing.getName());
        // Name, title and application URL are each checked, with a message naming which one
        // clashes.
        assertThatThrownBy(() -> applicationService.checkApplicationExist(sameName)).hasMessage("An application with this name already exists.");
        ApplicationDTO sameTitle = newApplication();
        sameTitle.setTitle(existing.getTitle());
        assertThatThrownBy(() -> applicationService.checkApplicationExist(sameTitle)).hasMessage("An application with this title already exists.");
        ApplicationDTO sameUrl = newApplication();
        sameUrl.setApplicationUrl(existing.getApplicationUrl());
        assertThatThrownBy(() -> applicationService.checkApplicationExist(sameUrl)).hasMessage("An application with this URL already exists.");
        ApplicationDTO sameApiUrl = newApplication();
        sameApiUrl.setApplicationApiUrl("http://unused" + next() + "/");
        // With every checked field new, the check passes and returns the same DTO instance.
        assertThat(applicationService.checkApplicationExist(sameApiUrl)).isSameAs(sameApiUrl);

        Application other = application();
        // The update check ignores the record being updated: the name clashes for another id, yet
        // passes for the application that owns it.
        assertThatThrownBy(() -> applicationService.updateCheckApplicationExist(sameName, other.getId()))
            .hasMessage("An application with this name already exists.");
        applicationService.updateCheckApplicationExist(sameName, existing.getId());
    }
}
