package com.bridaria.digitalmodular;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.liquibase.LiquibaseProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * Starts the service. LiquibaseProperties is enabled here because LiquibaseConfiguration defines
 * its own SpringLiquibase bean, which turns Boot's Liquibase auto-configuration off.
 */
@SpringBootApplication
@EnableConfigurationProperties(LiquibaseProperties.class)
public class DigitalmodularApp {

    public static void main(String[] args) {
        SpringApplication.run(DigitalmodularApp.class, args);
    }
}
