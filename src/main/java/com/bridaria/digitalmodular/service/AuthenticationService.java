package com.bridaria.digitalmodular.service;

import com.bridaria.digitalmodular.security.okta.AuthInfo;
import com.bridaria.digitalmodular.security.okta.MobileAuthInfo;
import com.bridaria.digitalmodular.service.dto.AppAuthDTO;
import com.bridaria.digitalmodular.service.dto.AuthenticationDTO;
import com.bridaria.digitalmodular.service.dto.JWTTokenDTO;

/**
 * Service Interface for  authentication
 */
public interface AuthenticationService {

    /**
     * Revoke user access token
     *
     * @param token
     * @return Boolean
     */
    Boolean logout(String token);

    /**
     * authenticate user
     *
     * @param authentication
     * @return String
     */
    String authenticate(AuthenticationDTO authentication, Boolean isRememberMe);

    /**
     * Get the authentication info.
     *
     * @return AuthInfo
     */
    AuthInfo authInfo();

    /**
     * Get the mobile authentication info.
     *
     * @return MobileAuthInfo
     */
    MobileAuthInfo mobileAuthInfo();

    /**
     * authenticate user
     *
     * @param username
     * @param password
     * @return JWTTokenDTO
     */
    JWTTokenDTO authenticate(String username, String password, Boolean isRememberMe);

    /**
     * authenticate app
     *
     * @param appAuthDTO
     * @return JWTTokenDTO
     */
    JWTTokenDTO authenticateApp(AppAuthDTO appAuthDTO);
}
