package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.AppUser;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the AppUser entity.
 */
@SuppressWarnings("unused")
@Repository
public interface AppUserRepository extends JpaRepository<AppUser, Long>, JpaSpecificationExecutor<AppUser> {
    /**
     * Find one by email.
     *
     * @param email the String
     * @return the Optional<AppUser>
     */
    Optional<AppUser> findByEmail(String email);

    /**
     * Find one by mobileNumber.
     *
     * @param mobileNumber the String
     * @return the Optional<AppUser>
     */
    Optional<AppUser> findByMobileNumber(String mobileNumber);
}
