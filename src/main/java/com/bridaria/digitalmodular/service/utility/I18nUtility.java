/*
 * Resolves message keys from the Spring MessageSource, choosing between the current request locale
 * and a configured default language tag.
 */
package com.bridaria.digitalmodular.service.utility;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component
public class I18nUtility {

	private final Logger log = LoggerFactory.getLogger(I18nUtility.class);
	private final MessageSource messageSource;

    @Value("${application.default-language:}")
    private String defaultLanguage;

	public I18nUtility(MessageSource messageSource) {
		this.messageSource = messageSource;
	}

	/**
	 * The request locale is used only when it names a country. For example, "fr-FR" is used as is,
	 * while plain "fr" falls back to the default language. If the key is missing for the chosen
	 * locale, the MessageSource throws.
	 */
	public String getMessage(String key, Object[] args) {
		log.debug("Request for key : {}", key);

		Locale locale = LocaleContextHolder.getLocale();
		return messageSource.getMessage(key, args,
				StringUtils.isBlank(locale.getCountry()) ? Locale.forLanguageTag(defaultLanguage) : locale);
	}

    /**
     * Ignores the request and always resolves the key in the default language.
     */
    public String getDefaultMessage(String key, Object[] args) {
        log.debug("Request for key : {}", key);

        Locale locale = Locale.forLanguageTag(defaultLanguage);
        return messageSource.getMessage(key, args,
            locale);
    }

	public Locale getLocale() {
		return LocaleContextHolder.getLocale();
	}

    public Locale getDefaultLocale() {
        return Locale.forLanguageTag(defaultLanguage);
    }

	public static void main(String args[]) {

	}
}
