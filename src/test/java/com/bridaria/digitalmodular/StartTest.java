/*
 * Checks that the application starts: Liquibase has built the schema, and an anonymous request to
 * the API succeeds.
 */
package com.bridaria.digitalmodular;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.jdbc.core.JdbcTemplate;

class StartTest extends IntegrationTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void liquibaseCreatesEveryTableAndTheApiAnswers() {
        List<String> tables = jdbcTemplate.queryForList(
            "SELECT table_name FROM information_schema.tables WHERE table_schema = 'public'",
            String.class
        );
        // Uses contains rather than containsExactly, so other tables in the public schema, such as
        // Liquibase's own bookkeeping tables, don't fail the check.
        assertThat(tables)
            .contains(
                "app_keys",
                "app_users",
                "app_user_logins",
                "app_user_application_accesses",
                "applications",
                "application_access_requests",
                "application_roles",
                "application_tokens",
                "countries",
                "states",
                "notifications",
                "queries",
                "rel_applications__application_roles"
            );
        // Sent without headers, so /api/auth-info must answer 200 to a caller who is not signed
        // in.
        assertThat(rest.getForEntity("/api/auth-info", String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
    }
}
