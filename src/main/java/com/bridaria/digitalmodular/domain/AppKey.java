/*
 * Entity for the app_keys table, holding an access key, a secret key, an admin email, a Boolean
 * status flag and a link to one Application. The audit columns are inherited from
 * AbstractAuditingEntity. The database identity column supplies the id on insert, so it stays null
 * until the first save, and equality and hashing are built around that.
 */
package com.bridaria.digitalmodular.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A AppKey.
 */
@Entity
@Table(name = "app_keys")
public class AppKey extends AbstractAuditingEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Column(name = "access_key")
    private String accessKey;

    @Column(name = "secret_key")
    private String secretKey;

    @Column(name = "admin_email")
    private String adminEmail;

    @Column(name = "status")
    private Boolean status;

    @ManyToOne
    private Application application;

    // jhipster-needle-entity-add-field - JHipster will add fields here
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessKey() {
        return this.accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getAdminEmail() {
        return this.adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Application getApplication() {
        return this.application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    // jhipster-needle-entity-add-getters-setters - JHipster will add getters and setters here

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppKey)) {
            return false;
        }
        // Only persisted keys can be equal by value: two unsaved instances both have a null id and
        // are unequal unless they are the same object.
        return id != null && id.equals(((AppKey) o).id);
    }

    @Override
    public int hashCode() {
        // The hash depends only on the class, so it stays the same when the id is assigned on
        // save. An instance placed in a HashSet before persisting can still be found afterwards,
        // but all AppKeys share one hash bucket.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // The Application link is left out, so printing a key never reaches into the related row.
        return "AppKey{" +
            "id=" + getId() +
            ", accessKey='" + getAccessKey() + "'" +
            ", secretKey='" + getSecretKey() + "'" +
            ", adminEmail='" + getAdminEmail() + "'" +
            ", status='" + getStatus() + "'" +
            "}";
    }
}
