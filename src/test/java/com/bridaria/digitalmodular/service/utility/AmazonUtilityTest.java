/*
 * Tests AmazonUtility against the S3 storage of the running service. It covers the round trip of
 * upload, public and private paths, read, list, move and delete, and content isolation for uploads
 * of the same name. It also covers repeated content type reads against the pool size, building the
 * client without a pool setting, and video URLs and durations.
 */
package com.bridaria.digitalmodular.service.utility;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.bridaria.digitalmodular.IntegrationTest;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.MovieHeaderBox;

import java.io.ByteArrayOutputStream;
import java.nio.channels.Channels;
import java.time.Duration;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.mock.web.MockMultipartFile;

class AmazonUtilityTest extends IntegrationTest {

    /**
     * Public base that file URLs start with; stripping it from a URL gives the private S3 key.
     */
    private static final String IMAGE_BASE = "http://localhost:8080/api/image/";

    @Autowired
    private AmazonUtility amazonUtility;

    @Value("${application.aws.s3.maxConnections}")
    private int maxConnections;

    private String upload(String folder, String name) {
        return amazonUtility.uploadFile(new MockMultipartFile("file", name, "image/png", new byte[] { 7, 8, 9 }), folder);
    }

    @Test
    void filesAreUploadedReadListedMovedAndDeleted() throws Exception {
        // A new folder per test, so listings see only this test's keys.
        String folder = "tests" + next();
        String url = upload(folder, "a b.png");
        // The space in a b.png becomes an underscore, and the name follows a dash after a
        // generated part.
        assertThat(url).startsWith(IMAGE_BASE + "uploads/" + folder + "/").endsWith("-a_b.png");
        String key = amazonUtility.getPrivateS3Path(url);
        assertThat(key).startsWith("uploads/" + folder + "/");
        // getPublicS3Path is the inverse, rebuilding the exact URL from the key.
        assertThat(amazonUtility.getPublicS3Path(key)).isEqualTo(url);

        AmazonUtility.ImageResponse image = amazonUtility.getFileFromS3Bucket(key);
        assertThat(image.getInputStream().readAllBytes()).containsExactly(7, 8, 9);
        assertThat(image.getContentType()).isEqualTo("image/png");
        assertThat(amazonUtility.getContentType(url)).isEqualTo("image/png");
        // S3Object is closeable, and closing it returns the underlying HTTP connection.
        try (S3Object object = amazonUtility.getObject(key)) {
            assertThat(object.getObjectMetadata().getContentLength()).isEqualTo(3);
        }
        assertThat(amazonUtility.listObjectsV2("uploads/" + folder + "/").getObjectSummaries()).extracting(S3ObjectSummary::getKey).containsExactly(key);

        // moveFile takes the old URL and a destination relative to uploads/, returns the new URL,
        // and leaves only the moved key in the folder.
        String moved = amazonUtility.moveFile(url, folder + "/moved.png");
        assertThat(moved).isEqualTo(IMAGE_BASE + "uploads/" + folder + "/moved.png");
        assertThat(amazonUtility.listObjectsV2("uploads/" + folder + "/").getObjectSummaries())
            .extracting(S3ObjectSummary::getKey)
            .containsExactly("uploads/" + folder + "/moved.png");

        assertThat(amazonUtility.deleteFileFromS3Bucket(moved)).isTrue();
        // Reading a deleted key throws BadRequestException.
        assertThatThrownBy(() -> amazonUtility.getFileFromS3Bucket("uploads/" + folder + "/moved.png")).isInstanceOf(BadRequestException.class);

        upload(folder, "x.png");
        upload(folder, "y.png");
        // Deleting a folder prefix removes every object under it, here the two just uploaded.
        amazonUtility.deleteFolderFromS3Bucket("uploads/" + folder + "/");
        assertThat(amazonUtility.listObjectsV2("uploads/" + folder + "/").getObjectSummaries()).isEmpty();
    }

    @Test
    void twoUploadsOfTheSameNameKeepTheirOwnContent() throws Exception {
        String folder = "tests" + next();
        String[] other = new String[1];
        // getOriginalFilename is overridden so that its second call starts another upload of
        // same.png into a subfolder. Each stored object must then hold its own bytes, one byte
        // versus three.
        MockMultipartFile file = new MockMultipartFile("file", "same.png", "image/png", new byte[] { 1 }) {
            private int calls;

            @Override
            public String getOriginalFilename() {
                if (++calls == 2) {
                    // the other upload runs between this one's local copy and its upload
                    other[0] = upload(folder + "/other", "same.png");
                }
                return super.getOriginalFilename();
            }
        };
        String url = amazonUtility.uploadFile(file, folder);
        assertThat(amazonUtility.getFileFromS3Bucket(amazonUtility.getPrivateS3Path(url)).getInputStream().readAllBytes()).containsExactly(1);
        assertThat(amazonUtility.getFileFromS3Bucket(amazonUtility.getPrivateS3Path(other[0])).getInputStream().readAllBytes()).containsExactly(7, 8, 9);
    }

    @Test
    void theContentTypeIsReadMoreTimesThanThePoolHoldsConnections() {
        String url = upload("tests" + next(), "c.png");
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            // i runs from 0 to maxConnections inclusive, one call more than the pool holds, for
            // example 51 calls for a pool of 50. A read that kept its connection would exhaust the
            // pool and block, and the 30 second timeout turns that into a failure.
            for (int i = 0; i <= maxConnections; i++) {
                assertThat(amazonUtility.getContentType(url)).isEqualTo("image/png");
            }
        });
    }

    @Test
    void theClientIsBuiltWithoutAMaxConnectionsSetting() {
        // A bare context with only the two beans and no maxConnections property; hasNotFailed
        // means AmazonUtility was created without that setting.
        new ApplicationContextRunner()
            .withBean(I18nUtility.class)
            .withBean(AmazonUtility.class)
            .withPropertyValues("application.aws.s3.accessKey=a", "application.aws.s3.secretKey=s", "application.aws.s3.region=us-east-1")
            .run(context -> assertThat(context).hasNotFailed());
    }

    @Test
    void videosGetTheVideoBaseAndTheirDuration() throws Exception {
        // A video content type gets the video base instead of the image base.
        assertThat(amazonUtility.uploadFile(new MockMultipartFile("file", "v.mp4", "video/mp4", new byte[] { 1 }), "videos"))
            .startsWith("http://localhost:8080/api/video/uploads/videos/");

        MovieHeaderBox header = new MovieHeaderBox();
        header.setCreationTime(new Date());
        header.setModificationTime(new Date());
        // A timescale of 1000 units per second and a duration of 95500 units give 95.5 seconds,
        // which getVideoDuration returns as 95.
        header.setTimescale(1000);
        header.setDuration(95_500);
        MovieBox movie = new MovieBox();
        movie.addBox(header);
        ByteArrayOutputStream mp4 = new ByteArrayOutputStream();
        movie.getBox(Channels.newChannel(mp4));
        assertThat(amazonUtility.getVideoDuration(new MockMultipartFile("file", "clip.mp4", "video/mp4", mp4.toByteArray()))).isEqualTo(95L);
        // Bytes that don't parse as MP4 give a duration of zero rather than an exception.
        assertThat(amazonUtility.getVideoDuration(new MockMultipartFile("file", "broken.mp4", "video/mp4", new byte[] { 0 }))).isZero();
    }
}
