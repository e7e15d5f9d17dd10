/*
 * Checks an uploaded file's name against the configured image extensions and throws a localized
 * BadRequestException when the check fails.
 */
package com.bridaria.digitalmodular.service.utility;

import com.bridaria.digitalmodular.service.exception.BadRequestException;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * This class represents utilities to process image files.
 */
@Component
public class ImageUtility {

    @Value("${application.allowed-image-content-types}")
    private List<String> allowedImageContentTypes;

    @Value("${application.allowed-image-extention-types}")
    private List<String> allowedImageExtentionTypes;

    @Autowired
    private I18nUtility i18nUtility;


    public String validateImage(MultipartFile file) {

        // The name is lowercased, so configured extensions must be lowercase to match, and split
        // drops empty pieces. With png allowed, "photo.png" and "photo..png" pass, while "photo",
        // ".png" and "my.photo.png" are rejected because they do not split into exactly two parts.
        String[] parts = StringUtils.split(file.getOriginalFilename().toLowerCase(), ".");
        if(parts.length!=2 || !allowedImageExtentionTypes.contains(parts[parts.length-1]) ){
            String message = i18nUtility.getMessage("imageUtility.invalid.file.extension", null);
            throw new BadRequestException(message);
        }
        return "Image Validated Successfully";
    }

}
