package com.bridaria.digitalmodular.web.rest;

import com.bridaria.digitalmodular.service.utility.AmazonUtility;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StreamUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * REST controller for images stored in S3.
 */
@RestController
@RequestMapping("/api")
public class ImageResource {

    private final Logger log = LoggerFactory.getLogger(ImageResource.class);

    private final AmazonUtility amazonUtility;

    public ImageResource(AmazonUtility amazonUtility) {
        this.amazonUtility = amazonUtility;
    }

    @GetMapping("/image/**")
    public void getImage(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // the S3 key is the part of the request URI after "/image/"
        final String path = request.getRequestURI().split(request.getContextPath() + "/image/")[1];
        log.debug("path {}", path);
        AmazonUtility.ImageResponse imageResponse = amazonUtility.getFileFromS3Bucket(path);
        response.setContentType(imageResponse.getContentType());
        StreamUtils.copy(imageResponse.getInputStream(), response.getOutputStream());
    }

    /**
     * {@code DELETE  /image} : delete the file at the given path.
     *
     * @param path the path of the file to delete.
     * @return the {@link ResponseEntity} with status {@code 204 (NO_CONTENT)}.
     */
    @DeleteMapping("/image")
    public ResponseEntity<Void> deleteTempFile(@RequestParam(required = true) final String path) throws IOException {
        log.debug("REST request to delete Temp file : {}", path);
        amazonUtility.deleteFileFromS3Bucket(path);
        return ResponseEntity.noContent().build();
    }
}
