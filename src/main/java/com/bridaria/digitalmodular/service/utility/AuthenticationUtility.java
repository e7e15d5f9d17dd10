/*
 * Calls the remote API of each registered application for this service. It gets a bearer token
 * from the application's auth endpoint and keeps one token row per application in the token
 * repository. It then uses that token to create, update, list, read and delete the application's
 * users and to read its roles. Each user or role method calls a getApplicationToken overload
 * itself before its own request, and the token request is signed with the access and secret keys
 * stored for the application. Repository results are unwrapped with get(), so outside
 * authenticationToken a missing key, application or token record throws NoSuchElementException to
 * the caller.
 */
package com.bridaria.digitalmodular.service.utility;

import com.amazonaws.services.apigateway.model.BadRequestException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.bridaria.digitalmodular.domain.AppKey;
import com.bridaria.digitalmodular.domain.Application;
import com.bridaria.digitalmodular.domain.ApplicationToken;
import com.bridaria.digitalmodular.domain.enumeration.ApplicationName;
import com.bridaria.digitalmodular.repository.AppKeyRepository;
import com.bridaria.digitalmodular.repository.ApplicationRepository;
import com.bridaria.digitalmodular.repository.ApplicationTokenRepository;
import com.bridaria.digitalmodular.service.dto.AppUserDTO;
import com.bridaria.digitalmodular.service.dto.ApplicationDTO;
import com.bridaria.digitalmodular.service.dto.JWTTokenDTO;

import java.net.URI;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * AuthenticationUtility Class will be used to authenticate api with token.
 */

@Component
public class AuthenticationUtility {

	private final Logger log = LoggerFactory.getLogger(AuthenticationUtility.class);

	/**
	 * Bound from application.allowed-image-content-types; the trailing colon in the placeholder
	 * lets startup succeed when the property is absent.
	 */
	@Value("${application.allowed-image-content-types:}")
	private String allowedImageContentTypes;

	@Autowired
	private I18nUtility i18nUtility;
	@Autowired
	private AppKeyRepository appKeyRepository;
	@Autowired
	private ApplicationRepository applicationRepository;
	@Autowired
	private ApplicationTokenRepository applicationTokenRepository;
	/**
	 * Shared by every outbound call in this class, so its timeouts, converters and error handling
	 * come from how the bean is configured elsewhere.
	 */
	@Autowired
	private RestTemplate restTemplate;

	/**
	 * Requests a JWT for the given email from the application's auth endpoint and returns it in an
	 * already completed future, so the HTTP call runs on the caller's thread. Any exception is
	 * logged and rethrown as BadRequestException with a localized generic message. This includes a
	 * missing key record (Optional.get on empty) and a failed HTTP call. The original exception is
	 * not attached to the new one.
	 */
	public CompletableFuture<JWTTokenDTO> authenticationToken(String email, ApplicationDTO applicationDto) {
		try {
			// Looked up by application name, while the getApplicationToken overloads look up keys
			// by application id and active status.
			Optional<AppKey> appKey = appKeyRepository.findByApplicationName(applicationDto.getName());
			final HttpHeaders httpHeaders = new HttpHeaders();
			httpHeaders.set("Secret-Key", appKey.get().getSecretKey());
			httpHeaders.set("Access-Key", appKey.get().getAccessKey());
			httpHeaders.setContentType(MediaType.APPLICATION_JSON);
			Map<String, String> map = new HashMap();
			map.put("email", email);
			final HttpEntity<Map<String, String>> request = new HttpEntity<>(map, httpHeaders);

			// The stored URL is joined to the path by plain string concatenation, so a base ending
			// in a slash gives base + api/modular/auth; the base must carry that trailing slash
			// itself.
			JWTTokenDTO response = restTemplate.postForObject(applicationDto.getApplicationApiUrl()+"api/modular/auth", request,
					JWTTokenDTO.class);
			return CompletableFuture.completedFuture(response);
		} catch (Exception e) {
			log.error("Error while calling authentication API");
			// The message key is resolved with null arguments, so the client sees the same text
			// whatever caused the failure.
			String message = i18nUtility.getMessage("custom.error.message", null);
			throw new BadRequestException(message);
		}
	}

	public String getApplicationToken(@RequestBody AppUserDTO appUserDTO) {
		// Only a key pair with status true signs the request; if none is active, appKey.get()
		// below throws before any HTTP call.
		Optional<AppKey> appKey = appKeyRepository.findByApplicationIdAndStatus(appUserDTO.getApplicationId(), true);
		log.debug("Getting token for authentication Application : {}", appUserDTO);
		// At most one stored token per application is read; its presence decides whether the auth
		// endpoint is called at all.
		Optional<ApplicationToken> appToken = applicationTokenRepository.findByApplicationId(appUserDTO.getApplicationId());
		Application application = applicationRepository.findById(appUserDTO.getApplicationId()).get();
		final HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.set("Secret-Key", appKey.get().getSecretKey());
		httpHeaders.set("Access-Key", appKey.get().getAccessKey());
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		Map<String, String> map = new HashMap();
		// The admin email comes from a second key lookup by application id alone, without the
		// status filter used for the signing keys.
		map.put("email", appKeyRepository.findByApplicationId(appUserDTO.getApplicationId()).get().getAdminEmail());
		final HttpEntity<Map<String, String>> request = new HttpEntity<>(map, httpHeaders);
		JWTTokenDTO response = null;
		// Tokens are stored per application and fetched again once expired
		if (!appToken.isPresent()) {
			// First use for this application: a new row takes the token from the auth reply and an
			// expiry 29 days from now. For example, a token fetched at noon is treated as valid
			// until noon 29 days later, whatever expiry the JWT itself carries.
			appToken = Optional.of(new ApplicationToken());
			response = restTemplate.postForObject(
					applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl() + "api/modular/auth", request,
					JWTTokenDTO.class);
			appToken.get().setToken(response.getToken());
			appToken.get().setStatus(true);
			appToken.get().setExpireAt(Instant.now().plus(29, ChronoUnit.DAYS));
			appToken.get().setApplication(application);
			applicationTokenRepository.save(appToken.get());
		} else if (appToken.isPresent() || appToken.get().getExpireAt().isAfter(Instant.now())) {
			// Reached whenever a row already exists. It is saved back with its own token and
			// expiry, marked active and linked to the freshly loaded application; expiry is not
			// checked here but in the block below.
			appToken.get().setToken(appToken.get().getToken());
			appToken.get().setExpireAt(appToken.get().getExpireAt());
			appToken.get().setStatus(true);
			appToken.get().setApplication(application);
			applicationTokenRepository.save(appToken.get());
		}
		// Runs after both branches. A row whose expiry is now or earlier (isAfter is false on
		// equality) gets a new token and a new 29-day expiry. A row created just above never
		// matches, because its expiry lies 29 days ahead.
		if (!appToken.get().getExpireAt().isAfter(Instant.now())) {
			response = restTemplate.postForObject(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl() + "api/modular/auth",
					request, JWTTokenDTO.class);
			appToken.get().setToken(response.getToken());
			appToken.get().setStatus(true);
			appToken.get().setExpireAt(Instant.now().plus(29, ChronoUnit.DAYS));
			appToken.get().setApplication(application);
			applicationTokenRepository.save(appToken.get());
		}

		// Callers put this value straight into the Authorization header as a bearer token.
		return appToken.get().getToken();

	}

	/**
	 * Creates the user on the remote application by POSTing the DTO to api/modularApp-users/. The
	 * request carries bearer, countryName, applicationName and Accept-Language headers, and the
	 * enum constant picks the applicationName value. The created body is returned only when the
	 * remote side answers 201 Created; any other success status, or a constant without a case,
	 * gives 200 with an empty AppUserDTO. The countryName parameter is not read; the header value
	 * comes from the DTO.
	 */
	public ResponseEntity<AppUserDTO> applicationAddUser(AppUserDTO appUserDTO, ApplicationName applicationName,
			String countryName, String acceptLanguage) {
		final HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<AppUserDTO> httpEntity = new HttpEntity<>(appUserDTO, httpHeaders);
		AppUserDTO appUser = new AppUserDTO();
		// Fetched before the switch, so even a constant that reaches the default case can trigger
		// a token fetch or refresh.
		String token = getApplicationToken(appUserDTO);
		// Every case differs only in the applicationName header value and the response variable
		// name; the URL comes from the DTO's application id, not from the enum constant.
		switch (applicationName) {
		case UNIWEED:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "UNIWEED");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> newPost = restTemplate.postForEntity(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/",
					httpEntity, AppUserDTO.class);
			// Only 201 counts as success here; the update method instead expects 200.
			if (newPost.getStatusCode() == HttpStatus.CREATED) {
				appUser = newPost.getBody();
			}
			break;
		case PADDYXPR_INDONESIA:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "PADDYXPR");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> result = restTemplate.postForEntity(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/",
					httpEntity, AppUserDTO.class);
			if (result.getStatusCode() == HttpStatus.CREATED) {
				appUser = result.getBody();
			}
			break;
		case FARMETRIX:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "FARMETRIX");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> post = restTemplate.postForEntity(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/",
					httpEntity, AppUserDTO.class);
			if (post.getStatusCode() == HttpStatus.CREATED) {
				appUser = post.getBody();
			}
			break;
			
		case GLOBAL:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			// Sends the same applicationName header value as the case above it, although the
			// selecting constant differs.
			httpHeaders.set("applicationName", "FARMETRIX");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> postGlobal = restTemplate.postForEntity(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/",
					httpEntity, AppUserDTO.class);
			if (postGlobal.getStatusCode() == HttpStatus.CREATED) {
				appUser = postGlobal.getBody();
			}
			break;
			
		case TUNAGRI:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "TUNAGRI");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> responseTunagri = restTemplate.postForEntity(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/",
					httpEntity, AppUserDTO.class);
			if (responseTunagri.getStatusCode() == HttpStatus.CREATED) {
				appUser = responseTunagri.getBody();
			}
			break;
		case AGRODAM:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			// The header value here is not the enum constant's name, so the remote side must
			// recognise this shorter value.
			httpHeaders.set("applicationName", "DAM");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> responseDam = restTemplate.postForEntity(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/", httpEntity, AppUserDTO.class);
			if(responseDam.getStatusCode() == HttpStatus.CREATED) {
				appUser = responseDam.getBody();
			}
			break;
		case PADDYXPR_PHILLIPHINES:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			// The three country-specific cases send one shared applicationName header value; the
			// country reaches the remote side only through the countryName header.
			httpHeaders.set("applicationName", "PADDYXPR");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> responsePhil = restTemplate.postForEntity(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/", httpEntity, AppUserDTO.class);
			if(responsePhil.getStatusCode() == HttpStatus.CREATED) {
				appUser = responsePhil.getBody();
			}
			break;
		case PADDYXPR_PAKISTAN:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "PADDYXPR");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> responsePak = restTemplate.postForEntity(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/", httpEntity, AppUserDTO.class);
			if(responsePak.getStatusCode() == HttpStatus.CREATED) {
				appUser = responsePak.getBody();
			}
			break;
		// No request is sent for an unlisted constant and the caller still receives 200 with an
		// empty DTO.
		default:
			break;

		}
		return ResponseEntity.ok().body(appUser);

	}

	/**
	 * Mirrors applicationAddUser but sends PUT through exchange and accepts only 200 OK as
	 * success. The user id is passed as a URI variable, but the URL contains no placeholder, so
	 * the id reaches the remote side only inside the DTO body. The countryName parameter is unused
	 * here as well.
	 */
	public ResponseEntity<AppUserDTO> applicationUpdateUser(AppUserDTO appUserDTO, ApplicationName applicationName,
			String countryName, String acceptLanguage) {
		final HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		HttpEntity<AppUserDTO> httpEntity = new HttpEntity<>(appUserDTO, httpHeaders);
		AppUserDTO appUser = new AppUserDTO();
		// Token resolution is keyed by the DTO's application id, the same id that supplies the
		// target URL in every case.
		String token = getApplicationToken(appUserDTO);
		switch (applicationName) {
		case UNIWEED:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "UNIWEED");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> updatePost = restTemplate.exchange(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/", HttpMethod.PUT,
					httpEntity, AppUserDTO.class, appUserDTO.getId());
			if (updatePost.getStatusCode() == HttpStatus.OK) {
				appUser = updatePost.getBody();
			}
			break;
		case PADDYXPR_INDONESIA:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "PADDYXPR");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> result = restTemplate.exchange(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/", HttpMethod.PUT,
					httpEntity, AppUserDTO.class, appUserDTO.getId());
			if (result.getStatusCode() == HttpStatus.OK) {
				appUser = result.getBody();
			}
			break;
		case FARMETRIX:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "FARMETRIX");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> response = restTemplate.exchange(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/", HttpMethod.PUT,
					httpEntity, AppUserDTO.class, appUserDTO.getId());
			if (response.getStatusCode() == HttpStatus.OK) {
				appUser = response.getBody();
			}
			break;
			
		case GLOBAL:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			// Uses the same applicationName header value as the case above it.
			httpHeaders.set("applicationName", "FARMETRIX");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> responseGlobal = restTemplate.exchange(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/", HttpMethod.PUT,
					httpEntity, AppUserDTO.class, appUserDTO.getId());
			if (responseGlobal.getStatusCode() == HttpStatus.OK) {
				appUser = responseGlobal.getBody();
			}
			break;
			
		case TUNAGRI:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "TUNAGRI");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> responseTunagri = restTemplate.exchange(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/", HttpMethod.PUT,
					httpEntity, AppUserDTO.class, appUserDTO.getId());
			if (responseTunagri.getStatusCode() == HttpStatus.OK) {
				appUser = responseTunagri.getBody();
			}
			break;
		case AGRODAM:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			// The header value differs from the enum constant's name, matching the add method.
			httpHeaders.set("applicationName", "DAM");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> responseDam = restTemplate.exchange(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/", HttpMethod.PUT, httpEntity, AppUserDTO.class,
					appUserDTO.getId());
			if(responseDam.getStatusCode() == HttpStatus.OK) {
				appUser = responseDam.getBody();
			}
			break;
		case PADDYXPR_PHILLIPHINES:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "PADDYXPR");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> responsePhil = restTemplate.exchange(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/",
					HttpMethod.PUT, httpEntity, AppUserDTO.class,
					appUserDTO.getId());
			if(responsePhil.getStatusCode() == HttpStatus.OK) {
				appUser = responsePhil.getBody();
			}
			break;
		case PADDYXPR_PAKISTAN:
			httpHeaders.setBearerAuth(token);
			httpHeaders.set("countryName", appUserDTO.getCountryName());
			httpHeaders.set("applicationName", "PADDYXPR");
			httpHeaders.set("Accept-Language", acceptLanguage);
			ResponseEntity<AppUserDTO> responsePak = restTemplate.exchange(applicationRepository.findById(appUserDTO.getApplicationId()).get().getApplicationApiUrl()+"api/modularApp-users/",
					HttpMethod.PUT, httpEntity, AppUserDTO.class,
					appUserDTO.getId());
			if(responsePak.getStatusCode() == HttpStatus.OK) {
				appUser = responsePak.getBody();
			}
			break;
		default:
			break;
			
		}
		return ResponseEntity.ok().body(appUser);
	}

	/**
	 * Same fetch, cache and 29-day refresh rules as the DTO overload, keyed directly by
	 * application id. Here the admin email is read from the active key record, the same record
	 * that signs the request. The list, read, delete and role methods call this overload.
	 */
	public String getApplicationToken(Long id) {

		Optional<AppKey> appKey = appKeyRepository.findByApplicationIdAndStatus(id, true);
		Optional<ApplicationToken> appToken = applicationTokenRepository.findByApplicationId(id);
		Application application = applicationRepository.findById(id).get();
		final HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.set("Secret-Key", appKey.get().getSecretKey());
		httpHeaders.set("Access-Key", appKey.get().getAccessKey());
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		Map<String, String> map = new HashMap();
		map.put("email", appKeyRepository.findByApplicationIdAndStatus(id, true).get().getAdminEmail());
		final HttpEntity<Map<String, String>> request = new HttpEntity<>(map, httpHeaders);
		JWTTokenDTO response = null;
		// No stored row: fetch from the auth endpoint, stamp a 29-day expiry and save a new row.
		if (!appToken.isPresent()) {
			appToken = Optional.of(new ApplicationToken());
			response = restTemplate.postForObject(applicationRepository.findById(id).get().getApplicationApiUrl() + "api/modular/auth", request,
					JWTTokenDTO.class);
			appToken.get().setToken(response.getToken());
			appToken.get().setStatus(true);
			appToken.get().setExpireAt(Instant.now().plus(29, ChronoUnit.DAYS));
			appToken.get().setApplication(application);
			applicationTokenRepository.save(appToken.get());
		} else if (appToken.isPresent() || appToken.get().getExpireAt().isAfter(Instant.now())) {
			// Existing row is saved back unchanged apart from status and application link; expiry
			// is handled by the next check.
			appToken.get().setToken(appToken.get().getToken());
			appToken.get().setExpireAt(appToken.get().getExpireAt());
			appToken.get().setStatus(true);
			appToken.get().setApplication(application);
			applicationTokenRepository.save(appToken.get());
		}
		// An expired row, including one expiring exactly now, is refreshed with a new token and
		// expiry 29 days from this moment.
		if (!appToken.get().getExpireAt().isAfter(Instant.now())) {
			response = restTemplate.postForObject(applicationRepository.findById(id).get().getApplicationApiUrl() + "api/modular/auth", request,
					JWTTokenDTO.class);
			appToken.get().setToken(response.getToken());
			appToken.get().setStatus(true);
			appToken.get().setExpireAt(Instant.now().plus(29, ChronoUnit.DAYS));
			appToken.get().setApplication(application);
			applicationTokenRepository.save(appToken.get());
		}

		return appToken.get().getToken();

	}

	/**
	 * Get all application users
	 * 
	 * @param filters
	 * @param pageable
	 * @param sort
	 * @param countryName
	 * @param application
	 * @return
	 * @throws JsonMappingException
	 * @throws JsonProcessingException
	 */
	public String applicationGetAllAppUsers(String filters, Pageable pageable, String sort, String countryName,
			ApplicationName application) throws JsonMappingException, JsonProcessingException {
		// Resolves the application by the enum's value, then GETs api/modularApp-users/all with
		// page, size, every filter entry and sort as query parameters, and returns the raw
		// response body unparsed. For example, filters {"status":"active"} with page 2, size 20
		// and sort name,asc give ?page=2&size=20&status=active&sort=name,asc.
		final HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		// countryName is sent as a header, not as a query parameter, and may be null if the caller
		// passes none.
		httpHeaders.set("countryName", countryName);
		// findByName returns the entity directly, so an unknown name fails at getId() rather than
		// through an Optional.
		String token = getApplicationToken(applicationRepository.findByName(application.getValue()).getId());

		httpHeaders.setBearerAuth(token);
		HttpEntity<Void> body = new HttpEntity<>(httpHeaders);
		ObjectMapper mapper = new ObjectMapper();
		// filters must be a JSON object; nested objects or arrays as values make Jackson throw,
		// and the checked exceptions are declared on the method.
		HashMap<String, String> values = mapper.readValue(filters, new TypeReference<HashMap<String, String>>() {
		});

		// queryParams needs a MultiValueMap, so each filter key is copied in with exactly one
		// value, keeping the decoded map's iteration order.
		MultiValueMap<String, String> filterMap = new LinkedMultiValueMap<>();
		values.forEach((key, value) -> {
			filterMap.add(key, value);
		});
		// The base URL is read from the same application found by name, via a second name lookup
		// and then findById; path() appends the endpoint under that base.
		URI targetUrl = UriComponentsBuilder
				.fromUriString(applicationRepository.findById(applicationRepository.findByName(application.getValue()).getId()).get().getApplicationApiUrl()).path("api/modularApp-users/all")
				.queryParam("page", pageable.getPageNumber()).queryParam("size", pageable.getPageSize())
				.queryParams(filterMap).queryParam("sort", sort).build().toUri();
		log.debug("URI : {}", targetUrl);
		// The body is read as String so callers can handle the remote paging JSON themselves.
		ResponseEntity<String> response = restTemplate.exchange(targetUrl, HttpMethod.GET, body, String.class);

		return response.getBody();
	}

	/**
	 * To get the details of a user for the particular application
	 * 
	 * @param id
	 * @param application
	 * @return
	 */
	public AppUserDTO applicationGetAppUser(Long id, ApplicationName application) {

		// Fetches one user from the application's api/modularApp-users/{id} endpoint and maps the
		// reply to AppUserDTO; for example, id 42 gives base path + api/modularApp-users/42.
		final HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		String token = getApplicationToken(applicationRepository.findByName(application.getValue()).getId());

		httpHeaders.setBearerAuth(token);
		// A GET with no body; the entity exists only to carry the content type and bearer headers.
		HttpEntity<Void> body = new HttpEntity<>(httpHeaders);

		URI targetUrl = UriComponentsBuilder.fromUriString(applicationRepository.findById(applicationRepository.findByName(application.getValue()).getId()).get().getApplicationApiUrl())
				.path("api/modularApp-users/" + id).build().toUri();
		ResponseEntity<AppUserDTO> response = restTemplate.exchange(targetUrl, HttpMethod.GET, body, AppUserDTO.class);
		return response.getBody();
	}

	/**
	 * To delete the user for the particular application
	 * 
	 * @param id
	 * @param application
	 * @return
	 */
	public Void applicationDeleteAppUser(Long id, ApplicationName application) {

		// Deletes a user on the remote application through the singular path segment
		// modularApp-user, unlike the plural segment used by the add, update, read and list calls.
		final HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		String token = getApplicationToken(applicationRepository.findByName(application.getValue()).getId());

		// The token is trimmed here, unlike in the other methods, so surrounding whitespace in the
		// stored token is dropped before it goes into the bearer header.
		httpHeaders.setBearerAuth(token.trim());
		HttpEntity<Void> body = new HttpEntity<>(httpHeaders);

		URI targetUrl = UriComponentsBuilder.fromUriString(applicationRepository.findById(applicationRepository.findByName(application.getValue()).getId()).get().getApplicationApiUrl())
				.path("api/modularApp-user/" + id).build().toUri();

		// The reply body is read as String and discarded; what reaches the caller depends on how
		// the RestTemplate bean handles a failing status.
		restTemplate.exchange(targetUrl, HttpMethod.DELETE, body, String.class);

		// Void has no instances, so null is the only value this method can return.
		return null;

	}

	/**
	 * To get the details of role for a application
	 * 
	 * @param id
	 * @return
	 */
	public String getRoles(Long id) {

		// Returns the raw role JSON from api/external-user-role for the application with this id,
		// passing its name as the applicationName query parameter.
		Optional<Application> optionalApplication = applicationRepository.findById(id);

		// An unknown id throws NoSuchElementException here, before any token or HTTP work.
		Application application = optionalApplication.get();

		final HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		// The application is looked up again by its own name to obtain the id for the token and
		// the stored base URL.
		String token = getApplicationToken(applicationRepository.findByName(application.getName()).getId());

		httpHeaders.setBearerAuth(token);
		HttpEntity<Void> body = new HttpEntity<>(httpHeaders);
		URI targetUrl = UriComponentsBuilder.fromUriString(applicationRepository.findById(applicationRepository.findByName(application.getName()).getId()).get().getApplicationApiUrl()).path("api/external-user-role")
				.queryParam("applicationName", application.getName()).build().toUri();

		// The body is returned as an unparsed string, leaving role parsing to the caller.
		ResponseEntity<String> response = restTemplate.exchange(targetUrl, HttpMethod.GET, body, String.class);

		return response.getBody();
	}

}
