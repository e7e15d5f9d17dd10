/*
 * Talks to an OAuth 2.0 / OpenID Connect issuer for two client setups, web and mobile, each
 * configured by its own redirect base, issuer URL, client id and secret. For web, getAuthInfo
 * builds the authorize and sign-out URLs, the browser comes back with a code, and authenticate
 * trades that code at the token endpoint and then loads the user profile through getUserInfo. For
 * mobile, getMobileAuthInfo gives the client its settings, and authenticateMobile resolves a token
 * the app already holds. Each outgoing call builds its own RestTemplate and request headers.
 */
package com.bridaria.digitalmodular.security.okta;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

@Component
public class OktaSecurity {

    /**
     * Each property ends with a colon, so Spring injects an empty string instead of failing at
     * startup when the property is missing.
     */
    @Value("${application.oauth.web.redirect-base-uri:}")
    private String webRedirectBaseUrl;

    @Value("${application.oauth.web.issuer-url:}")
    private String webIssuerUrl;

    @Value("${application.oauth.web.client-id:}")
    private String webClientId;

    @Value("${application.oauth.web.client-secret:}")
    private String webClientSecret;

    /**
     * The mobile settings mirror the web ones but are read only by the two mobile methods.
     */
    @Value("${application.oauth.mobile.redirect-base-uri:}")
    private String mobileRedirectBaseUrl;

    @Value("${application.oauth.mobile.issuer-url:}")
    private String mobileIssuerUrl;

    @Value("${application.oauth.mobile.client-id:}")
    private String mobileClientId;

    @Value("${application.oauth.mobile.client-secret:}")
    private String mobileClientSecret;

    HttpHeaders headers = new HttpHeaders();

    final Logger log = LoggerFactory.getLogger(OktaSecurity.class);

    /**
     * Exchanges an authorization code for an access token and returns the profile that token
     * unlocks; HTTP and network errors from RestTemplate reach the caller as exceptions.
     */
    public OktaUser authenticate(String authCode) {
        log.debug("request to authenticate by auth code: { }", authCode);

        // Create restTemplate
        RestTemplate restTemplate = new RestTemplate();

        // Build the request
        MultiValueMap<String, String> data = new LinkedMultiValueMap<String, String>();
        data.add("grant_type", "authorization_code");
        // Must equal the redirect_uri sent in the authorize URL from getAuthInfo, because the
        // token endpoint rejects a code exchanged with a different redirect.
        data.add("redirect_uri", webRedirectBaseUrl + "/sign-in");
        data.add("code", authCode);

        // Add basic auth to the request
        HttpHeaders requestHeaders = new HttpHeaders();
        // The token endpoint takes a form body, and the client proves itself with its id and
        // secret as HTTP Basic credentials rather than as form fields.
        requestHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        requestHeaders.setBasicAuth(webClientId, webClientSecret);
        requestHeaders.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));

        HttpEntity<MultiValueMap<String, String>> entity = new HttpEntity<MultiValueMap<String, String>>(data, requestHeaders);

        // Send request with POST method.
        OktaAuth response = restTemplate
            .exchange(webIssuerUrl + "/oauth2/v1/token", HttpMethod.POST, entity, OktaAuth.class)
            .getBody();
        // Fetch the user info with the access token and return it
        assert response != null;
        // Only the access token from the response is used; the profile comes from a second call to
        // the same web issuer.
        return getUserInfo(response.getAccessToken(), webIssuerUrl);
    }

    /**
     * Shared by the web and mobile flows, which differ only in the issuer passed in; the GET sends
     * the token as a Bearer header and maps the JSON reply to OktaUser, which is null if the body
     * is empty.
     */
    private OktaUser getUserInfo(String accessToken, String issuerUrl) {
        // Create restTemplate
        RestTemplate restTemplate = new RestTemplate();

        // Add bearer auth to the request
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setBearerAuth(accessToken);
        requestHeaders.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));

        // The empty body exists only so that exchange has an entity to carry the headers.
        HttpEntity<String> entity = new HttpEntity<String>("", requestHeaders);

        // Send request with GET method.
        return restTemplate.exchange(issuerUrl + "/oauth2/v1/userinfo", HttpMethod.GET, entity, OktaUser.class).getBody();
    }

    public AuthInfo getAuthInfo() {
        // Generate loginUrl with its query parameters
        HashMap<String, String> loginUrlParams = new HashMap<>();
        // Seven random bytes encode to a 10-character URL-safe Base64 state without padding, so it
        // needs no escaping; the value goes out only inside the URL and this class does not keep
        // it.
        byte[] stateBytes = new byte[7];
        new SecureRandom().nextBytes(stateBytes);
        loginUrlParams.put("client_id", webClientId);
        loginUrlParams.put("redirect_uri", webRedirectBaseUrl + "/sign-in");
        loginUrlParams.put("state", Base64.getUrlEncoder().withoutPadding().encodeToString(stateBytes));
        loginUrlParams.put("response_type", "code");
        loginUrlParams.put("response_mode", "query");
        // URLEncoder turns the spaces into plus signs, giving scope=openid+profile+email.
        loginUrlParams.put("scope", "openid profile email");
        // Each key and value is form-encoded and the pairs are joined with '&'; orElse covers only
        // an empty map, which cannot occur here. Parameter order follows HashMap iteration, not
        // the order of the put calls.
        String loginUrl =
            webIssuerUrl +
            "/oauth2/v1/authorize?" +
            loginUrlParams
                .entrySet()
                .stream()
                .map(
                    p ->
                        URLEncoder.encode(p.getKey(), Charset.forName("UTF-8")) +
                        "=" +
                        URLEncoder.encode(p.getValue(), Charset.forName("UTF-8"))
                )
                .reduce((p1, p2) -> p1 + "&" + p2)
                .orElse("");

        // Generate logoutUrl with its query parameters
        HashMap<String, String> logoutUrlParams = new HashMap<>();
        logoutUrlParams.put("fromURI", webRedirectBaseUrl + "/sign-out");
        String logoutUrl =
            webIssuerUrl +
            "/login/signout?" +
            logoutUrlParams
                .entrySet()
                .stream()
                .map(
                    p ->
                        URLEncoder.encode(p.getKey(), Charset.forName("UTF-8")) +
                        "=" +
                        URLEncoder.encode(p.getValue(), Charset.forName("UTF-8"))
                )
                .reduce((p1, p2) -> p1 + "&" + p2)
                .orElse("");

        // Generate authInfo to return
        AuthInfo authInfo = new AuthInfo();
        authInfo.setLoginUrl(loginUrl);
        authInfo.setLogoutUrl(logoutUrl);
        return authInfo;
    }

    /**
     * Returns the mobile client's own settings; the redirect URLs append ':/callback' and
     * ':/logoutCallback' directly to the base, so a base of app.example gives
     * app.example:/callback.
     */
    public MobileAuthInfo getMobileAuthInfo() {
        MobileAuthInfo mobileAuthInfo = new MobileAuthInfo();
        mobileAuthInfo.setClientId(mobileClientId);
        mobileAuthInfo.setClientSecret(mobileClientSecret);
        mobileAuthInfo.setIssuerUrl(mobileIssuerUrl);
        mobileAuthInfo.setLoginRedirectUrl(mobileRedirectBaseUrl + ":/callback");
        mobileAuthInfo.setLogoutRedirectUrl(mobileRedirectBaseUrl + ":/logoutCallback");
        return mobileAuthInfo;
    }

    /**
     * The mobile app runs the sign-in itself; here its access token is only resolved to a profile
     * at the mobile issuer, and a refused token surfaces as a RestTemplate exception.
     */
    public OktaUser authenticateMobile(String accessToken) {
        return getUserInfo(accessToken, mobileIssuerUrl);
    }
}
