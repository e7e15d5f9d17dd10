/*
 * Base for the integration tests: each subclass boots the whole application on a random port
 * against the test database, which Liquibase drops and rebuilds at startup. The fixture methods
 * persist users, applications and keys through the real repositories. Each takes a number from one
 * shared counter, so repeated fixtures don't clash on unique columns. as and signIn give two ways
 * to act as a user: bearer headers for HTTP calls, or an authentication in the thread's security
 * context for direct service calls.
 */
package com.bridaria.digitalmodular;

import com.bridaria.digitalmodular.domain.AppKey;
import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.enumeration.Role;
import com.bridaria.digitalmodular.repository.AppKeyRepository;
import com.bridaria.digitalmodular.repository.AppUserRepository;
import com.bridaria.digitalmodular.repository.ApplicationRepository;
import com.bridaria.digitalmodular.security.jwt.TokenProvider;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * The started service on a random port, on the test database (recreated by Liquibase) and the
 * stand-ins of stubs/.
 */
@SpringBootTest(
    classes = DigitalmodularApp.class,
    webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
    properties = { "spring.datasource.url=jdbc:postgresql://127.0.0.1:5432/security_test", "spring.liquibase.drop-first=true" }
)
public abstract class IntegrationTest {

    protected static final String PASSWORD = "secret";

    protected static final String TARGET_API_URL = "http://127.0.0.1:9092/";

    // Starts at the last six digits of the epoch millis times 1000, so millis ending in 123456
    // seed 123456000 and the first next() returns 123456001. Being static and atomic, it hands out
    // distinct numbers to every subclass in the JVM.
    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() % 1_000_000 * 1000);

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected AppUserRepository appUserRepository;

    @Autowired
    protected ApplicationRepository applicationRepository;

    @Autowired
    protected AppKeyRepository appKeyRepository;

    @Autowired
    protected PasswordEncoder passwordEncoder;

    @Autowired
    protected TokenProvider tokenProvider;

    protected static long next() {
        return SEQUENCE.incrementAndGet();
    }

    protected AppUser user(Role role) {
        long n = next();
        AppUser user = new AppUser();
        user.setEmail("user" + n + "@example.com");
        user.setMobileNumber("9" + n);
        user.setFullName("User " + n);
        // Encoded from PASSWORD, so as() can sign this user in with the plain constant.
        user.setPassword(passwordEncoder.encode(PASSWORD));
        user.setRole(role);
        user.setStatus(true);
        return appUserRepository.save(user);
    }

    protected Application application() {
        long n = next();
        Application application = new Application();
        application.setName("App" + n);
        application.setTitle("Title " + n);
        application.setApplicationUrl("http://app" + n + ".example.com");
        // Every fixture application points its API at TARGET_API_URL, so calls the service makes
        // to the application reach the local server on port 9092.
        application.setApplicationApiUrl(TARGET_API_URL);
        application.setStatus(true);
        return applicationRepository.save(application);
    }

    protected AppKey appKey(Application application) {
        AppKey appKey = new AppKey();
        appKey.setApplication(application);
        // The keys are built from the id, so the application must already be saved; an unsaved one
        // would give access-null.
        appKey.setAccessKey("access-" + application.getId());
        appKey.setSecretKey("secret-" + application.getId());
        appKey.setAdminEmail("admin@example.com");
        appKey.setStatus(true);
        return appKeyRepository.save(appKey);
    }

    /** Signs the user in through POST /api/login and gives the bearer headers. */
    protected HttpHeaders as(AppUser user) {
        // This works only for users whose stored hash matches PASSWORD, as user() makes them; the
        // JWT is read from the token field of the reply.
        Map<?, ?> response = rest.postForObject("/api/login", Map.of("username", user.getEmail(), "password", PASSWORD), Map.class);
        HttpHeaders headers = new HttpHeaders();
        headers.setBearerAuth((String) response.get("token"));
        return headers;
    }

    protected <T> ResponseEntity<T> call(HttpMethod method, String url, Object body, HttpHeaders headers, Class<T> type) {
        return rest.exchange(url, method, new HttpEntity<>(body, headers), type);
    }

    /** Puts the user in the security context of the calling thread, as the JWT filter does. */
    protected void signIn(AppUser user) {
        // The principal is the user's id and the single authority is the role name, which is the
        // id SecurityTest expects to find as createdBy.
        String jwt = tokenProvider.createToken(
            new UsernamePasswordAuthenticationToken(user.getId(), null, List.of(new SimpleGrantedAuthority(user.getRole().name()))),
            false
        );
        // Parsing the token back gives the authentication the filter would build. It stays on this
        // thread until the context is cleared, so the subclasses that sign in clear it after each
        // test.
        SecurityContextHolder.getContext().setAuthentication(tokenProvider.getAuthentication(jwt));
    }
}
