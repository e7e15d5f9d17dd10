/*
 * Tests AppUserService against the real database. It covers creating, updating, patching, reading
 * and soft-deleting users, and the uniqueness checks on email and mobile number. It also covers
 * profile image upload with its content type and file extension rules.
 */
package com.bridaria.digitalmodular.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.Country;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.repository.CountryRepository;
import com.bridaria.digitalmodular.service.dto.AppUserDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockMultipartFile;

class AppUserServiceTest extends IntegrationTest {

    @Autowired
    private AppUserService appUserService;

    @Autowired
    private CountryRepository countryRepository;

    /**
     * Each call takes a new number, so email and mobile number are unique; the 8 prefix keeps
     * these mobile numbers apart from the 9 prefix used by user().
     */
    private AppUserDTO newUser() {
        long n = next();
        AppUserDTO dto = new AppUserDTO();
        dto.setEmail("new" + n + "@example.com");
        dto.setMobileNumber("8" + n);
        dto.setFullName("New " + n);
        dto.setPassword("plain");
        dto.setRole(Role.USER);
        dto.setStatus(true);
        return dto;
    }

    @Test
    void usersAreSavedUpdatedReadAndSoftDeleted() {
        Country country = new Country();
        country.setName("Freedonia");
        country.setPhoneCode(99);
        country = countryRepository.save(country);
        AppUserDTO dto = newUser();
        dto.setCountryId(country.getId());
        AppUserDTO saved = appUserService.save(dto);
        // The returned DTO carries no password, while the stored value is a hash of plain, not the
        // text itself.
        assertThat(saved.getPassword()).isNull();
        assertThat(appUserService.findOne(saved.getId()).orElseThrow().getCountryName()).isEqualTo("Freedonia");
        String hash = appUserRepository.findById(saved.getId()).orElseThrow().getPassword();
        assertThat(passwordEncoder.matches("plain", hash)).isTrue();

        // A full save with a new password keeps the old hash, so a password can't be changed
        // through save.
        saved.setPassword("changed");
        saved.setCity("Springfield");
        appUserService.save(saved);
        assertThat(appUserRepository.findById(saved.getId()).orElseThrow().getPassword()).isEqualTo(hash);

        // Only the id and street are set; partialUpdate keeps the fields left null, so the city
        // from the earlier save survives.
        AppUserDTO patch = new AppUserDTO();
        patch.setId(saved.getId());
        patch.setStreet("Main Street");
        AppUserDTO patched = appUserService.partialUpdate(patch).orElseThrow();
        assertThat(patched.getStreet()).isEqualTo("Main Street");
        assertThat(patched.getCity()).isEqualTo("Springfield");

        assertThat(appUserService.findOne(saved.getId()).orElseThrow().getEmail()).isEqualTo(dto.getEmail());
        assertThat(appUserService.findAll(PageRequest.of(0, 1000)).getContent()).anyMatch(u -> u.getId().equals(saved.getId()));
        // Deleting only flips status to false; the row is still there to read.
        appUserService.delete(saved.getId());
        assertThat(appUserRepository.findById(saved.getId()).orElseThrow().getStatus()).isFalse();
        // An unknown id throws BadRequestException instead of returning an empty Optional.
        assertThatThrownBy(() -> appUserService.findOne(-1L)).isInstanceOf(BadRequestException.class);
    }

    @Test
    void emailAndMobileNumberAreUnique() {
        AppUserDTO first = appUserService.save(newUser());
        AppUserDTO sameEmail = newUser();
        sameEmail.setEmail(first.getEmail());
        // Email and mobile number are checked separately, and each duplicate is rejected with its
        // own message.
        assertThatThrownBy(() -> appUserService.save(sameEmail)).hasMessage("A user with this email already exists.");
        AppUserDTO sameMobile = newUser();
        sameMobile.setMobileNumber(first.getMobileNumber());
        assertThatThrownBy(() -> appUserService.save(sameMobile)).hasMessage("A user with this mobile number already exists.");
    }

    @Test
    void theProfileImageIsStoredInS3AndItsTypeAndExtensionAreChecked() throws Exception {
        AppUserDTO user = appUserService.save(newUser());
        byte[] png = { (byte) 0x89, 'P', 'N', 'G' };
        // The stored URL is the image base plus uploads/appUsers/<id>/, followed by a generated
        // part and then -me.png.
        AppUserDTO withPhoto = appUserService.uploadAndSaveProfileImage(user.getId(), new MockMultipartFile("file", "me.png", "image/png", png));
        assertThat(withPhoto.getProfilePhotoPath()).startsWith("http://localhost:8080/api/image/uploads/appUsers/" + user.getId() + "/").endsWith("-me.png");

        // These are two separate checks. A gif is refused on content type, while an allowed
        // image/png type still fails when the extension is exe or the name holds more than one
        // dot.
        assertThatThrownBy(() -> appUserService.uploadAndSaveProfileImage(user.getId(), new MockMultipartFile("file", "me.gif", "image/gif", png)))
            .hasMessage("The profile image must be an image of an allowed type.");
        assertThatThrownBy(() -> appUserService.uploadAndSaveProfileImage(user.getId(), new MockMultipartFile("file", "me.exe", "image/png", png)))
            .hasMessage("The file extension is not allowed.");
        assertThatThrownBy(() -> appUserService.uploadAndSaveProfileImage(user.getId(), new MockMultipartFile("file", "my.me.png", "image/png", png)))
            .hasMessage("The file extension is not allowed.");
    }
}
