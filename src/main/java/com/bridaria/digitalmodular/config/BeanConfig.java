/*
 * Exposes one default-constructed RestTemplate as a Spring bean, so other components inject a
 * shared HTTP client instead of creating their own.
 */
package com.bridaria.digitalmodular.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class BeanConfig {

    @Bean
    public RestTemplate restTemplate(){
        return new RestTemplate();
    }


}
