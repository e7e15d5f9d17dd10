package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.ApplicationRoles;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the ApplicationRoles entity.
 */
@SuppressWarnings("unused")
@Repository
public interface ApplicationRolesRepository extends JpaRepository<ApplicationRoles, Long> {}
