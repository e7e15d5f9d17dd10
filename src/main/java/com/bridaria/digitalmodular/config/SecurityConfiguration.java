/*
 * Sets up web security with a BCrypt password encoder bean and a stateless filter chain. In that
 * chain, a JWTFilter built from the injected TokenProvider runs ahead of Spring's
 * username/password filter. The login, authenticate, auth-info and error paths are open to anyone,
 * and any other /api path needs an authenticated caller. prePostEnabled also turns on method-level
 * pre/post authorization annotations.
 */
package com.bridaria.digitalmodular.config;

import com.bridaria.digitalmodular.security.jwt.JWTFilter;
import com.bridaria.digitalmodular.security.jwt.TokenProvider;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfiguration {

    private final TokenProvider tokenProvider;

    public SecurityConfiguration(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
        http
            .csrf().disable()
            .addFilterBefore(new JWTFilter(tokenProvider), UsernamePasswordAuthenticationFilter.class)
            .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
        .and()
            .authorizeRequests()
            .antMatchers("/api/login", "/api/authenticate", "/api/auth-info", "/error").permitAll()
            .antMatchers("/api/**").authenticated();
        return http.build();
    }
}
