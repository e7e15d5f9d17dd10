/*
 * Entity for the app_users table. It stores a person's name parts, contact details, encoded
 * password, role, photo path, postal address, map coordinates and a Boolean status flag, with
 * many-to-one links to Country and State. The audit columns are inherited from
 * AbstractAuditingEntity. The id comes from the database identity column and is null before the
 * first insert. Equality and hashing follow the same id-based pattern as the other entities in
 * this package.
 */
package com.bridaria.digitalmodular.domain;

import com.bridaria.digitalmodular.domain.enumeration.Role;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A AppUser.
 */
@Entity
@Table(name = "app_users")
public class AppUser extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "first_name")
    private String firstName;

    @Column(name = "last_name")
    private String lastName;

    /**
     * Kept as its own column; nothing in this class builds it from firstName and lastName, so
     * callers must keep it in step when either part changes.
     */
    @Column(name = "full_name")
    private String fullName;

    @Column(name = "email")
    private String email;

    /**
     * Held as text rather than a number, so a leading plus sign or leading zeros are kept as
     * entered.
     */
    @Column(name = "mobile_number")
    private String mobileNumber;

    /**
     * Holds the encoded password set by the service; toString leaves it out.
     */
    @Column(name = "password")
    private String password;

    /**
     * Stored by name, so renaming a Role constant breaks existing rows.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "role")
    private Role role;

    @Column(name = "profile_photo_path")
    private String profilePhotoPath;

    @Column(name = "street")
    private String street;

    @Column(name = "city")
    private String city;

    @Column(name = "district")
    private String district;

    /**
     * Also text, so a code such as "012345" keeps its leading zero, which an integer column would
     * drop.
     */
    @Column(name = "pincode")
    private String pincode;

    /**
     * Mapped to decimal(21,8) in the schema.
     */
    @Column(name = "latitude", precision = 21, scale = 8)
    private BigDecimal latitude;

    /**
     * Same decimal(21,8) shape as latitude: up to 13 digits before the point and 8 after, so a
     * value like 77.12345678 fits exactly.
     */
    @Column(name = "longitude", precision = 21, scale = 8)
    private BigDecimal longitude;

    @Column(name = "status")
    private Boolean status;

    /**
     * Country and State are separate links; nothing here checks that the chosen state belongs to
     * the chosen country.
     */
    @ManyToOne
    private Country country;

    @ManyToOne
    private State state;

    // jhipster-needle-entity-add-field - JHipster will add fields here
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * Stores the given string unchanged; this class does no encoding of its own.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public Role getRole() {
        return this.role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public String getProfilePhotoPath() {
        return this.profilePhotoPath;
    }

    public void setProfilePhotoPath(String profilePhotoPath) {
        this.profilePhotoPath = profilePhotoPath;
    }

    public String getStreet() {
        return this.street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPincode() {
        return this.pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public BigDecimal getLatitude() {
        return this.latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return this.longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Country getCountry() {
        return this.country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public State getState() {
        return this.state;
    }

    public void setState(State state) {
        this.state = state;
    }

    // jhipster-needle-entity-add-getters-setters - JHipster will add getters and setters here

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppUser)) {
            return false;
        }
        // Equal only when both ids are non-null and match. Unsaved users are equal only to
        // themselves.
        return id != null && id.equals(((AppUser) o).id);
    }

    @Override
    public int hashCode() {
        // A per-class constant hash keeps the value stable across the save that assigns the id.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // Every column except password is printed, and the Country and State links are left out,
        // so logging a user does not reach into those rows.
        return "AppUser{" +
            "id=" + getId() +
            ", firstName='" + getFirstName() + "'" +
            ", lastName='" + getLastName() + "'" +
            ", fullName='" + getFullName() + "'" +
            ", email='" + getEmail() + "'" +
            ", mobileNumber='" + getMobileNumber() + "'" +
            ", role='" + getRole() + "'" +
            ", profilePhotoPath='" + getProfilePhotoPath() + "'" +
            ", street='" + getStreet() + "'" +
            ", city='" + getCity() + "'" +
            ", district='" + getDistrict() + "'" +
            ", pincode='" + getPincode() + "'" +
            ", latitude='" + getLatitude() + "'" +
            ", longitude='" + getLongitude() + "'" +
            ", status='" + getStatus() + "'" +
            "}";
    }
}
