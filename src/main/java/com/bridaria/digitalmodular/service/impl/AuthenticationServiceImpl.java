/*
 * Issues JWTs to users either by email and password or by an Okta authorization code, records each
 * issued token as a login row, and stamps that row on logout. Both user paths end in getToken, the
 * only place in this service where a token is created and stored, and it again refuses inactive
 * users. An inactive user or a wrong password produce the same localized message, so a caller
 * cannot tell them apart. App-to-app authentication is delegated to an asynchronous utility and
 * then awaited synchronously.
 */
package com.bridaria.digitalmodular.service.impl;

import com.bridaria.digitalmodular.domain.AppUser;
import com.bridaria.digitalmodular.domain.AppUserLogin;
import com.bridaria.digitalmodular.repository.AppUserLoginRepository;
import com.bridaria.digitalmodular.repository.AppUserRepository;
import com.bridaria.digitalmodular.security.jwt.TokenProvider;
import com.bridaria.digitalmodular.security.okta.AuthInfo;
import com.bridaria.digitalmodular.security.okta.MobileAuthInfo;
import com.bridaria.digitalmodular.security.okta.OktaSecurity;
import com.bridaria.digitalmodular.security.okta.OktaUser;
import com.bridaria.digitalmodular.service.AuthenticationService;
import com.bridaria.digitalmodular.service.dto.AppAuthDTO;
import com.bridaria.digitalmodular.service.dto.AuthenticationDTO;
import com.bridaria.digitalmodular.service.dto.JWTTokenDTO;
import com.bridaria.digitalmodular.service.exception.BadRequestException;
import com.bridaria.digitalmodular.service.utility.AuthenticationUtility;
import com.bridaria.digitalmodular.service.utility.I18nUtility;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestClientException;

/**
 * Service Implementation for authenticating users and applications.
 */
@Service
@Transactional
public class AuthenticationServiceImpl implements AuthenticationService {

    private final Logger log = LoggerFactory.getLogger(AuthenticationServiceImpl.class);

    private final AppUserRepository appUserRepository;

    private final AppUserLoginRepository appUserLoginRepository;

    @Autowired
    private TokenProvider tokenProvider;

    @Autowired
    private I18nUtility i18nUtility;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private OktaSecurity oktaSecurity;
    private final AuthenticationUtility authenticationUtility;

    public AuthenticationServiceImpl(AppUserRepository appUserRepository, AppUserLoginRepository appUserLoginRepository, AuthenticationUtility authenticationUtility) {
        this.appUserRepository = appUserRepository;
        this.appUserLoginRepository = appUserLoginRepository;
        this.authenticationUtility = authenticationUtility;
    }

    @Override
    public Boolean logout(String token) {
        // Looks up the login row that getToken stored for this exact token. It returns false
        // instead of throwing when nothing matches. Logging out the same token twice just
        // overwrites the logout date.
        Optional<AppUserLogin> appUserLogin = appUserLoginRepository.findByToken(token);
        if(appUserLogin.isPresent()){
            AppUserLogin updateAppUserLogin = appUserLogin.get();
            updateAppUserLogin.setLogoutDate(Instant.now());
            appUserLoginRepository.save(updateAppUserLogin);
            return true;
        }
        log.debug("Unable to find user login token");
        return false;
    }

    @Override
    public JWTTokenDTO authenticate(String username, String password, Boolean rememberMe) {
        // An email that matches no user returns null instead of throwing, unlike the inactive and
        // wrong-password cases, which authenticateUser rejects.
        Optional<AppUser> appUser = appUserRepository.findByEmail(username);
        JWTTokenDTO tokenDTO = null;
        if (appUser.isPresent()) {
            tokenDTO = authenticateUser(appUser, password, rememberMe);
        }
        return tokenDTO;
    }

    private JWTTokenDTO authenticateUser(Optional<AppUser> appUser, String password, Boolean rememberMe) {

        // An inactive user falls through to the same error message as a bad password.
        if (appUser.isPresent() && appUser.get().getStatus()) {
            AppUser user = appUser.get();

            // Compares the raw password with the stored hash through the configured
            // PasswordEncoder; only a match leads to token creation and a new login row.
            if (passwordEncoder.matches(password, user.getPassword())) {
                log.debug("User is present {}", user);
                JWTTokenDTO jwtTokenDTO = new JWTTokenDTO();
                jwtTokenDTO.setToken(getToken(user, rememberMe));
                return jwtTokenDTO;
            } else {
                log.debug("User password combination not match.");
                String message = i18nUtility.getMessage("authentication.authenticate.user.invalid.password.exception", null);
                throw new BadRequestException(message);
            }
        }
        log.debug("User is not found.");
        String message = i18nUtility.getMessage("authentication.authenticate.user.invalid.password.exception", null);
        throw new BadRequestException(message);
    }

    @Override
    public AuthInfo authInfo(){
        return oktaSecurity.getAuthInfo();
    }

    @Override
    public MobileAuthInfo mobileAuthInfo(){
        return oktaSecurity.getMobileAuthInfo();
    }

    @Override
    public String authenticate(AuthenticationDTO authenticationDTO, Boolean rememberMe) {
        log.debug("code : {}", authenticationDTO);
        try {
            // Exchanges the authorization code with Okta for the user's claims. A
            // RestClientException inside this block becomes a BadRequestException carrying the
            // client's message.
            OktaUser oktaUser = oktaSecurity.authenticate(authenticationDTO.getCode());
            String email = oktaUser.getEmail();
            String preferredUsername = oktaUser.getPreferred_username();
            log.debug("oktaUser=> email: {} , preferredUsername: {}",email,preferredUsername);
            // The preferred username is tried first as an email, and the email claim is used only
            // as a fallback, so a user stored under the preferred username wins when both exist.
            Optional<AppUser> appUser = appUserRepository.findByEmail(preferredUsername);
            if(!appUser.isPresent()){
                appUser = appUserRepository.findByEmail(email);
            }

            if (appUser.isPresent() && appUser.get().getStatus()){
                String token = getToken(appUser.get(), rememberMe);
                log.debug("token : { }", token);
                return token;
            }else{
                log.debug("User is not found.");
                String message = i18nUtility.getMessage("authentication.authenticate.user.invalid.password.exception", null);
                throw new BadRequestException(message);
            }
        }catch (RestClientException ex){
            throw new BadRequestException(ex.getMessage());
        }
    }

    private String getToken(AppUser user,Boolean rememberMe){
        if(user.getStatus()){
            List<GrantedAuthority> authorities = new ArrayList<>();
            // Builds one authority from the role enum's name. The authentication token carries the
            // user id as principal and the email in the credentials slot.
            authorities.add(new SimpleGrantedAuthority(user.getRole().name()));
            Authentication authentication = new UsernamePasswordAuthenticationToken(user.getId(), user.getEmail(), authorities);
            String token = tokenProvider.createToken(authentication, rememberMe);

            // Each issued token gets its own login row with the login time. logout later finds the
            // row by the token string, so without this save logout would return false for the
            // token.
            AppUserLogin appUserLogin = new AppUserLogin();
            appUserLogin.setAppUser(user);
            appUserLogin.setLoginDate(Instant.now());
            appUserLogin.setToken(token);
            this.appUserLoginRepository.save(appUserLogin);
            return token;
        }
        log.debug("User is present but inactive throw AuthenticationException");
        String message = i18nUtility.getMessage("authentication.authenticate.user.invalid.password.exception", null);
        throw new BadRequestException(message);
    }

    @Override
    public JWTTokenDTO authenticateApp(AppAuthDTO appAuthDTO) {
        JWTTokenDTO jwtTokenDTO = null;
        // The utility returns a future. If the future is null, the method returns null rather than
        // raising an error.
        CompletableFuture<JWTTokenDTO> response = authenticationUtility.authenticationToken(appAuthDTO.getEmail(),appAuthDTO.getApplicationName());
        try {
            if (response != null) {
                // Blocks until the future completes. Interruption, execution failure or any other
                // exception is replaced by a generic localized message, and the original exception
                // is not passed on.
                jwtTokenDTO = response.get();
            }
            return jwtTokenDTO;
        } catch (Exception e) {
            log.error("Error while calling authentication API");
            String message = i18nUtility.getMessage("custom.error.message", null);
            throw new BadRequestException(message);
        }
    }
}
