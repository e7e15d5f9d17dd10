package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.AppUserLogin;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the AppUserLogin entity.
 */
@SuppressWarnings("unused")
@Repository
public interface AppUserLoginRepository extends JpaRepository<AppUserLogin, Long> {
    /**
     * Find one by token.
     *
     * @param token the String
     * @return the Optional<AppUserLogin>
     */
    Optional<AppUserLogin> findByToken(String token);
}
