/*
 * Handles login, logout and token issue under /api by passing each request to
 * AuthenticationService and wrapping what it returns in a 200 response. The two credential
 * endpoints return the service's token DTO as-is, while /authenticate wraps its result in a
 * JWTTokenVM. Logout takes the current request's JWT from SecurityUtils and turns anything but a
 * true result from the service into a 400.
 */
package com.bridaria.digitalmodular.web.rest;

import com.bridaria.digitalmodular.security.SecurityUtils;
import com.bridaria.digitalmodular.security.okta.AuthInfo;
import com.bridaria.digitalmodular.service.AuthenticationService;
import com.bridaria.digitalmodular.service.dto.AppAuthDTO;
import com.bridaria.digitalmodular.service.dto.AuthenticationDTO;
import com.bridaria.digitalmodular.service.dto.JWTTokenDTO;
import com.bridaria.digitalmodular.service.utility.I18nUtility;
import com.bridaria.digitalmodular.web.rest.errors.BadRequestAlertException;
import com.bridaria.digitalmodular.web.rest.vm.JWTTokenVM;
import com.bridaria.digitalmodular.web.rest.vm.LoginVM;
import com.bridaria.digitalmodular.web.rest.vm.MessageVM;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * AuthenticationResource controller
 */
@RestController
@RequestMapping("/api")
public class AuthenticationResource {

    private final Logger log = LoggerFactory.getLogger(AuthenticationResource.class);

    @Value("${jhipster.clientApp.name}")
    private String applicationName;

    /**
     * Field-injected, so it is set only after the constructor runs; logout uses it to resolve both
     * its success text and its error text.
     */
    @Autowired
    private I18nUtility i18nUtility;

    private final AuthenticationService authenticationService;

    public AuthenticationResource(AuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }

    /**
     * rememberMe comes from an optional request header, so when the client omits it, null reaches
     * the service unchanged.
     */
    @PostMapping("/login")
    public ResponseEntity<JWTTokenDTO> authenticate(
        @Valid @RequestBody LoginVM loginVM,
        @RequestHeader(required = false) Boolean rememberMe
    ) {
        log.debug("REST request to authenticate  : {}", loginVM);
        // Only the username and password are taken from the LoginVM.
        JWTTokenDTO jwtTokenDTO = authenticationService.authenticate(loginVM.getUsername(), loginVM.getPassword(), rememberMe);
        return ResponseEntity.ok().body(jwtTokenDTO);
    }

    @GetMapping("/logout")
    public ResponseEntity<MessageVM> logout() {
        // Optional.get() throws NoSuchElementException when the current security context holds no
        // JWT, so in that case the service is never called.
        String token = SecurityUtils.getCurrentUserJWT().get();
        log.debug("REST request to logout");
        Boolean result = authenticationService.logout(token);

        // The null check must come before unboxing; a null or false result both lead to the 400
        // below.
        if (result != null && result) {
            String message = i18nUtility.getMessage("authentication.logout.message", null);
            return ResponseEntity.ok().body(new MessageVM(message));
        } else {
            String message = i18nUtility.getMessage("authentication.logout.token.exception", null);
            throw new BadRequestAlertException(message, "datrixAppUserLogin", "tokennotexists");
        }
    }

    /**
     * Overloads the /login handler's method name but is told apart by its path and body type; the
     * service result is wrapped in a JWTTokenVM rather than returned directly.
     */
    @PostMapping("/authenticate")
    public ResponseEntity<JWTTokenVM> authenticate(
        @Valid @RequestBody AuthenticationDTO authenticationDTO,
        @RequestHeader(required = false) Boolean rememberMe
    ) {
        log.debug("REST request to authenticate : {}", authenticationDTO);

        JWTTokenVM jwtTokenVM = new JWTTokenVM(authenticationService.authenticate(authenticationDTO, rememberMe));

        return ResponseEntity.ok().body(jwtTokenVM);
    }

    @GetMapping(path = "/auth-info")
    public ResponseEntity<AuthInfo> authInfo() {
        log.debug("REST request to get authInfo");
        return ResponseEntity.ok().body(authenticationService.authInfo());
    }

    @PostMapping("/app-auth")
    public ResponseEntity<JWTTokenDTO> authenticateApp(@RequestBody AppAuthDTO appAuthDTO) {
        log.debug("REST request to authenticate user");
        JWTTokenDTO jwtTokenDTO = authenticationService.authenticateApp(appAuthDTO);
        return ResponseEntity.ok().body(jwtTokenDTO);
    }
}
