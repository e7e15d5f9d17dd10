package com.bridaria.digitalmodular.web.rest.vm;

/**
 * View Model object for returning a message.
 */
public class MessageVM {

    private String message;

    public MessageVM(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
