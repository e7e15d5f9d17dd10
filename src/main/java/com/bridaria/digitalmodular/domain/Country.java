/*
 * Entity for the countries table: a reference row with a name, two code strings, a numeric code, a
 * phone code and a Boolean status flag. AppUser points to it through a many-to-one link. It has no
 * audit base. The id comes from the database identity column, and equality and hashing depend on
 * it.
 */
package com.bridaria.digitalmodular.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A Country.
 */
@Entity
@Table(name = "countries")
public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "name")
    private String name;

    @Column(name = "iso")
    private String iso;

    @Column(name = "iso3")
    private String iso3;

    /**
     * Held as an Integer, so leading zeros are not kept: a three-digit code such as 004 is stored
     * and printed as 4.
     */
    @Column(name = "num_code")
    private Integer numCode;

    /**
     * Also an Integer, so it holds only the digits with no plus sign, e.g. 91 rather than +91.
     */
    @Column(name = "phone_code")
    private Integer phoneCode;

    @Column(name = "status")
    private Boolean status;

    // jhipster-needle-entity-add-field - JHipster will add fields here
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIso() {
        return this.iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getIso3() {
        return this.iso3;
    }

    public void setIso3(String iso3) {
        this.iso3 = iso3;
    }

    public Integer getNumCode() {
        return this.numCode;
    }

    public void setNumCode(Integer numCode) {
        this.numCode = numCode;
    }

    public Integer getPhoneCode() {
        return this.phoneCode;
    }

    public void setPhoneCode(Integer phoneCode) {
        this.phoneCode = phoneCode;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    // jhipster-needle-entity-add-getters-setters - JHipster will add getters and setters here

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Country)) {
            return false;
        }
        // Equal only when both ids are non-null and match; an unsaved country equals only itself.
        return id != null && id.equals(((Country) o).id);
    }

    @Override
    public int hashCode() {
        // A class-wide constant hash keeps the value stable when the id is assigned on insert.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // Prints every column. The Integer codes print as "null" when unset and lose any leading
        // zeros.
        return "Country{" +
            "id=" + getId() +
            ", name='" + getName() + "'" +
            ", iso='" + getIso() + "'" +
            ", iso3='" + getIso3() + "'" +
            ", numCode='" + getNumCode() + "'" +
            ", phoneCode='" + getPhoneCode() + "'" +
            ", status='" + getStatus() + "'" +
            "}";
    }
}
