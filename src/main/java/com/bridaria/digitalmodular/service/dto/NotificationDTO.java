/*
 * Carries only a notification id; equals and hashCode come from Object, so two instances with the
 * same id stay unequal.
 */
package com.bridaria.digitalmodular.service.dto;

import java.io.Serializable;

/**
 * A DTO for the {@link com.bridaria.digitalmodular.domain.Notification} entity.
 */
public class NotificationDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
