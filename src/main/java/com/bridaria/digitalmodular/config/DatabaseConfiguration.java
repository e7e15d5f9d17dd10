package com.bridaria.digitalmodular.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Auditing resolves the current user from the bean named springSecurityAuditorAware; renaming that
 * bean breaks startup. Only repositories under com.bridaria.digitalmodular.repository are scanned.
 */
@Configuration
@EnableJpaRepositories("com.bridaria.digitalmodular.repository")
@EnableJpaAuditing(auditorAwareRef = "springSecurityAuditorAware")
@EnableTransactionManagement
public class DatabaseConfiguration {}
