/*
 * Wraps an S3 client that stores, moves, reads and deletes files in one configured bucket, and
 * turns storage keys into public URLs and back. The client is built once after injection, and only
 * when access key, secret key and region are all set, so every method that touches s3client needs
 * that configuration. Uploads are keyed as upload base path, directory, timestamp and file name.
 * The public URL is that key behind the image or video base path, and getPrivateS3Path strips the
 * base path off again.
 */
package com.bridaria.digitalmodular.service.utility;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.model.DeleteObjectRequest;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.coremedia.iso.IsoFile;
import com.bridaria.digitalmodular.service.exception.BadRequestException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.annotation.PostConstruct;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class AmazonUtility {

    private final Logger log = LoggerFactory.getLogger(AmazonUtility.class);

    /**
     * Each property has an empty default, so a missing setting does not fail startup. An unset
     * maxConnections ends up null and is skipped when the client is built.
     */
    @Value("${application.aws.s3.region:}")
    private String region;

    @Value("${application.aws.s3.bucketName:}")
    private String bucketName;

    @Value("${application.aws.s3.secretKey:}")
    private String secretKey;

    @Value("${application.aws.s3.accessKey:}")
    private String accessKey;

    @Value("${application.upload-base-path:}")
    private String uploadBasePath;

    @Value("${application.image-base-path:}")
    private String imageBasePath;

    @Value("${application.video-base-path:}")
    private String videoBasePath;

    @Value("${application.allowed-image-content-types:}")
    private String allowedImageContentTypes;

    @Value("${application.aws.s3.maxConnections:}")
    private Integer maxConnections;

    @Value("${application.aws.s3.endpoint:}")
    private String endpoint;

    /**
     * Stays null unless initializeAmazon builds it, and is shared by every method that reaches the
     * bucket.
     */
    private AmazonS3 s3client;

    @Autowired
    private I18nUtility i18nUtility;

    @PostConstruct
    private void initializeAmazon() {
        // If any of access key, secret key or region is missing, no client is built and s3client
        // stays null.
        if (StringUtils.isNotEmpty(accessKey) && StringUtils.isNotEmpty(secretKey) && StringUtils.isNotEmpty(region)) {
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            if (maxConnections != null) {
                clientConfiguration.setMaxConnections(maxConnections);
            }
            AWSCredentials credentials = new BasicAWSCredentials(accessKey, secretKey);
            AmazonS3ClientBuilder builder = AmazonS3ClientBuilder.standard();
            // An endpoint setting points the client at another S3 server, addressed path-style
            // and sent without chunked uploads.
            if (StringUtils.isNotEmpty(endpoint)) {
                builder.withEndpointConfiguration(new EndpointConfiguration(endpoint, region)).withPathStyleAccessEnabled(true)
                    .disableChunkedEncoding();
            } else {
                // Regions.fromName accepts only a region name the SDK knows and throws for any
                // other value.
                builder.withRegion(Regions.fromName(region));
            }
            s3client = builder.withClientConfiguration(clientConfiguration)
                .withCredentials(new AWSStaticCredentialsProvider(credentials)).build();
        }
    }

    /**
     * Writes the upload to a temporary file, stores it under
     * uploadBasePath/directory/<millis>-<name>, and returns the public URL. With uploadBasePath
     * "uploads", directory "avatars", name "my photo.png" and a clock of 1000 ms, the key is
     * "uploads/avatars/1000-my_photo.png". Any failure, including a missing content type, is
     * logged and becomes a generic BadRequestException, and the temporary file is removed in every
     * case.
     */
    public String uploadFile(MultipartFile multipartFile, String directory) {
        File file = null;
        try {
            file = convertMultiPartToFile(multipartFile);
            String fileName = generateFileName(multipartFile, uploadBasePath+"/"+directory);
            uploadFileTos3bucket(fileName, file);
            log.debug("Uploaded " + fileName + " to the bucket.");

            // A content type containing "video" selects the video base path. Every other type gets
            // the image base path.
            if (multipartFile.getContentType().contains("video")) {
                return videoBasePath + fileName;
            }

            return imageBasePath + fileName;

        } catch (Exception e) {
            log.error("Error while uploading file to S3 bucket {}",e);
            throw new BadRequestException("Something went wrong. Please try again later");
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    /**
     * The caller owns the returned file and must delete it, as uploadFile and getVideoDuration do
     * in their finally blocks. getBytes reads the whole upload into memory first.
     */
    public File convertMultiPartToFile(MultipartFile file) throws IOException {
        // a new temporary file for each call, ending in the last path segment of the client name
        File convFile = File.createTempFile("upload-", "-" + FilenameUtils.getName(file.getOriginalFilename()));
        try (FileOutputStream fos = new FileOutputStream(convFile)) {
            fos.write(file.getBytes());
        }
        return convFile;
    }


    /**
     * The millisecond timestamp prefix keeps repeat uploads of the same name apart. Only spaces in
     * the name are replaced, by underscores.
     */
    private String generateFileName(MultipartFile multiPart, String directory) {
        return directory+"/"+new Date().getTime() + "-" + multiPart.getOriginalFilename().replace(" ", "_");
    }


    private void uploadFileTos3bucket(String fileName, File file) {
        s3client.putObject(bucketName, fileName, file);
    }

    /**
     * Accepts a public URL or a bare key as the source and copies the object to
     * uploadBasePath/destinationPath in the same bucket. The source is deleted only after
     * copyObject has returned. The returned URL keeps the source's kind: the image base path if
     * the source contained imageBasePath, otherwise the video base path.
     */
    public String moveFile(String sourcePath, String destinationPath) {
        String privateS3Path = getPrivateS3Path(sourcePath);
        s3client.copyObject(bucketName, privateS3Path, bucketName, uploadBasePath+"/"+destinationPath);
        deleteFileFromS3Bucket(privateS3Path);
        return (sourcePath.contains(imageBasePath) ? imageBasePath : videoBasePath) + uploadBasePath + "/" + destinationPath;
    }



    public boolean deleteFileFromS3Bucket(String fileName) {
        log.debug("deleting file " + fileName + " from the bucket.");

        fileName = getPrivateS3Path(fileName);
        s3client.deleteObject(new DeleteObjectRequest(bucketName, fileName));
        log.debug("deleted file " + fileName + " from the bucket.");
        return true;
    }

    /**
     * folderPath is a plain key prefix, so every key that starts with it is deleted. Listings come
     * back in pages, and the loop deletes each page and requests the next until a listing is no
     * longer truncated.
     */
    public boolean deleteFolderFromS3Bucket(String folderPath) {
        log.debug("deleting folder " + folderPath + " from the bucket.");

        ObjectListing listing = s3client.listObjects(bucketName, folderPath);
        while (true) {
            for (S3ObjectSummary file : listing.getObjectSummaries()){
                s3client.deleteObject(bucketName, file.getKey());
            }
            if (!listing.isTruncated()) {
                break;
            }
            listing = s3client.listNextBatchOfObjects(listing);
        }
        log.debug("deleted folder " + folderPath + " from the bucket.");
        return true;
    }

    /**
     * The key is used as given, without getPrivateS3Path. The whole object is buffered in memory,
     * so the returned stream no longer depends on the S3 connection, which the finally block
     * closes. IO and client errors become a localized BadRequestException.
     */
    public ImageResponse getFileFromS3Bucket(String fileName) {
        InputStream is = null;
        S3Object s3Obj = null;
        ImageResponse response;
        try {
            s3Obj = s3client.getObject(bucketName, fileName);
            try (S3ObjectInputStream stream = s3Obj.getObjectContent()) {
                ByteArrayOutputStream temp = new ByteArrayOutputStream();
                IOUtils.copy(stream, temp);
                is = new ByteArrayInputStream(temp.toByteArray());
                String contentType = s3Obj.getObjectMetadata().getContentType();
                Long contentSize = s3Obj.getObjectMetadata().getContentLength();
                response = new ImageResponse(is, contentType, contentSize);
            }
        } catch (IOException | AmazonClientException ex) {
            log.error(ex.getMessage(), ex);
            String message = i18nUtility.getMessage("amazon.get.file.from.S3.bucket.exception", null);
            throw new BadRequestException(message);
        } finally {
            if (s3Obj != null) {
                try {
                    s3Obj.close();
                } catch (IOException e) {
                    log.error("Unable to close S3 object: {}", e.getMessage(), e);
                }
            }
        }
        return response;

    }

    /**
     * Inner class that carries the buffered content together with the content type and length from
     * the object metadata.
     */
    public class ImageResponse {
        private InputStream inputStream;
        private String contentType;
        private Long contentSize;

        public ImageResponse(InputStream inputStream, String contentType, Long contentSize) {
            this.inputStream = inputStream;
            this.contentType = contentType;
            this.contentSize = contentSize;
        }

        public InputStream getInputStream() {
            return inputStream;
        }

        public void setInputStream(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public Long getContentSize() {
            return contentSize;
        }

        public void setContentSize(Long contentSize) {
            this.contentSize = contentSize;
        }
    }

    /**
     * Returns a single listing result; fetching further keys is left to the caller.
     */
    public ListObjectsV2Result listObjectsV2(String prefix) {
        return s3client.listObjectsV2(bucketName, prefix);
    }

    /**
     * The caller must close the returned S3Object to release its connection. Client errors become
     * a localized BadRequestException.
     */
    public S3Object getObject(String key) {
        try {
            return s3client.getObject(new GetObjectRequest(bucketName, key));
        } catch (AmazonClientException ex) {
            log.error(ex.getMessage(), ex);
            String message = i18nUtility.getMessage("amazon.get.file.from.S3.bucket.exception", null);
            throw new BadRequestException(message);
        }
    }

    /**
     * Duration is the movie header's duration divided by its timescale, in whole seconds by
     * integer division: 90500 units at a timescale of 1000 give 90. Any failure is logged and 0 is
     * returned, so 0 also means unknown. The temporary file is deleted whenever one was created.
     */
    public Long getVideoDuration(MultipartFile file) {
        long lengthInSeconds = 0;
        File convFile = null;
        IsoFile isoFile = null;
        try {
            convFile = convertMultiPartToFile(file);
            // Opened by the path of the temporary file written by convertMultiPartToFile.
            isoFile = new IsoFile(convFile.getPath());
            lengthInSeconds = isoFile.getMovieBox().getMovieHeaderBox().getDuration() / isoFile.getMovieBox().getMovieHeaderBox().getTimescale();
        } catch (Exception e) {
            log.error("Error while calculating duration", e);
        } finally {
            try {
                if (isoFile != null) {
                    isoFile.close();
                }
            } catch (IOException e) {
                log.error("Error while closing isoFile", e);
            }
            if (convFile != null) {
                convFile.delete();
            }
        }
        return lengthInSeconds;
    }

    /**
     * Accepts a public URL or a key, fetches the object only for its metadata, and closes it
     * straight away.
     */
    public String getContentType(String fileName) {
        log.debug("get contentType of " + fileName + " from the bucket.");

        fileName = getPrivateS3Path(fileName);
        S3Object s3Object = getObject(fileName);
        String contentType = s3Object.getObjectMetadata().getContentType();
        try {
            s3Object.close();
        } catch (IOException e) {
            log.error("Unable to close S3 object: {}", e.getMessage(), e);
        }
        return contentType;
    }

    /**
     * Always prefixes the image base path, whatever the kind of file.
     */
    public String getPublicS3Path(String key) {
        return imageBasePath + key;
    }

    /**
     * Strips the image or video base path from a public URL to get the bucket key; other strings
     * and null come back unchanged. With imageBasePath "base/" and key "base/uploads/a.png", the
     * split gives ["", "uploads/a.png"] and "uploads/a.png" is returned.
     */
    public String getPrivateS3Path(String key) {

        if (key != null && (key.contains(imageBasePath) || key.contains(videoBasePath))) {
            // String.split treats the base path as a regular expression, and only the text between
            // its first and second occurrence is kept. If nothing follows the prefix, the key is
            // returned as it was.
            String[] splits = key.split(key.contains(imageBasePath) ? imageBasePath : videoBasePath);
            if(splits.length > 1){
                key = splits[1];
            }
        }
        return key;
    }
}
