package com.bridaria.digitalmodular.web.rest;

import static org.assertj.core.api.Assertions.assertThat;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.service.utility.AmazonUtility;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockMultipartFile;

class ImageResourceTest extends IntegrationTest {

    @Autowired
    private AmazonUtility amazonUtility;

    @Test
    void aStoredImageIsStreamedAndDeleted() {
        HttpHeaders headers = as(user(Role.USER));
        String url = amazonUtility.uploadFile(new MockMultipartFile("file", "pic.png", "image/png", new byte[] { 4, 5, 6 }), "images" + next());
        String key = amazonUtility.getPrivateS3Path(url);

        ResponseEntity<byte[]> image = call(HttpMethod.GET, "/api/image/" + key, null, headers, byte[].class);
        assertThat(image.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(image.getHeaders().getContentType().toString()).isEqualTo("image/png");
        assertThat(image.getBody()).containsExactly(4, 5, 6);

        assertThat(call(HttpMethod.DELETE, "/api/image?path=" + url, null, headers, Void.class).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(call(HttpMethod.GET, "/api/image/" + key, null, headers, String.class).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
