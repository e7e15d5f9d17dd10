/*
 * Loads applications, optionally with their applicationRoles fetched in the same query, and looks
 * up single applications by one field.
 */
package com.bridaria.digitalmodular.repository;

import com.bridaria.digitalmodular.domain.Application;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Spring Data repository for the Application entity.
 */
@SuppressWarnings("unused")
@Repository
public interface ApplicationRepository extends JpaRepository<Application, Long>, JpaSpecificationExecutor<Application> {
    /**
     * distinct drops the repeated parent rows that a collection fetch join produces; the separate
     * countQuery has no fetch, because a count cannot fetch-join.
     */
    @Query(
        value = "select distinct application from Application application left join fetch application.applicationRoles",
        countQuery = "select count(distinct application) from Application application"
    )
    Page<Application> findAllWithEagerRelationships(Pageable pageable);

    @Query("select distinct application from Application application left join fetch application.applicationRoles")
    List<Application> findAllWithEagerRelationships();

    /**
     * Loads one application with its roles already initialised.
     */
    @Query("select application from Application application left join fetch application.applicationRoles where application.id =:id")
    Optional<Application> findOneWithEagerRelationships(@Param("id") Long id);

    List<Application> findByStatusTrue();

    /**
     * These return null when no row matches and throw if more than one does.
     */
    Application findByName(String name);

    Application findByTitle(String title);

    Application findByApplicationUrl(String applicationUrl);

    Application findByApplicationApiUrl(String applicationApiUrl);

    /**
     * Finds a different application with the same name: given id 5 and name X, a row with id 7
     * named X matches, but row 5 does not.
     */
    Optional<Application> findByIdNotAndName(Long id, String name);
}
