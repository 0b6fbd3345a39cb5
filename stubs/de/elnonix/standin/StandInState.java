/*
 * Keeps one parsed JSON tree (numbers read as Long or Double) plus side maps for issued tokens,
 * option-change carts, pending contract extensions, SEPA mandates, document paths and uploaded
 * PDFs. A password or refresh_token grant in token() stores a random access token that session()
 * later resolves to its user; a refresh token works once, as it is removed on use. Several
 * operations need their steps in order: initOptionChangeCart, setOptionInChangeCart and then
 * submitOptionChange; initExtension, selectExtensionDetail, setChangeNoticeStatus to ACCEPTED and
 * then orderExtension; setBankAccount and then confirmBankAccountMandate with a signed PDF. Every
 * documents-host URL found in the data, or made for an extension or mandate, is registered by
 * path, so document() can answer with an uploaded PDF or a generated one-page PDF. Refusals are
 * thrown as Refused, a RuntimeException that is also a GraphQLError carrying an extension code and
 * an optional status.
 */
package de.elnonix.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import graphql.ErrorClassification;
import graphql.GraphQLError;
import graphql.language.SourceLocation;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

/**
 * The data of the stand-in backend (see StandInServer): loaded from standin-data.json, kept in
 * memory and changed by the operations. Lookups (postal codes, IBAN, shops, usage sums) are
 * computed from it. Tests read the state through user(), customer() and the other accessors.
 */
@SuppressWarnings("unchecked")
public final class StandInState {
    public static final String DOCUMENTS = "https://documents.backend.example";
    static final ZoneId BERLIN = ZoneId.of("Europe/Berlin");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.of("UTC"));

    // Texts the app's CucinaErrorConverter matches, character for character.
    static final String BLOCKED_SEPA_MANDATE = "Das SEPA-Mandat wurde von der Bank des Kunden gesperrt.";
    static final String EMPTY_CART = "Es existieren keine Aktivierungen und keine Terminierungen in der Cart";
    static final String FORBIDDEN = "Zugriff nicht möglich. Bitte wenden Sie sich an den Kundenservice";
    static final String FORBIDDEN_CONTRACT = "Der Benutzer hat nicht das Recht den Vertrag online zu verwalten.";
    static final String PASSWORD_SAME_AS_OLD = "Das neue Kennwort stimmt mit dem alten Kennwort überein.";
    static final String PASSWORD_TOO_WEAK = "Das neue Kennwort entspricht nicht den Kennwortanforderungen.";
    static final String OLD_PASSWORD_INCORRECT = "Authentifizierung mit Benutzername und altem Kennwort ist fehlgeschlagen.";
    static final String NO_AUTH_FOR_BILLING = "Produkt/Tarif ist nicht fuer das Billing freigegeben: Fehlende Kundenzustimmung zur Nutzung des Onlinepostfachs.";

    private final Map<String, Object> root;
    private final Map<String, Map<String, Object>> accessTokens = new HashMap<>();
    private final Map<String, Instant> accessTokenExpiry = new HashMap<>();
    private final Map<String, Map<String, Object>> refreshTokens = new HashMap<>();
    private final Map<String, Map<String, Object>> carts = new HashMap<>();
    private final Map<String, Map<String, Object>> extensions = new HashMap<>();
    private final Map<String, Map<String, Object>> mandates = new LinkedHashMap<>();
    private final Map<String, String> documentTitles = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Object> consents = new LinkedHashMap<>();
    private final List<Map<String, Object>> clientLogs = new ArrayList<>();
    private long tokenSeconds = 3600;
    private boolean maintenance;
    private int sequence = 100;

    StandInState() {
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        try (Reader reader = new InputStreamReader(StandInState.class.getResourceAsStream("standin-data.json"), StandardCharsets.UTF_8)) {
            root = gson.fromJson(reader, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map<String, Object> user : list(root, "users")) {
            Object minutes = user.remove("blockedForMinutes");
            if (minutes != null) user.put("blockedUntil", Instant.now().plus(((Number) minutes).longValue(), ChronoUnit.MINUTES).toEpochMilli());
        }
        registerDocuments(root);
    }

    // ------------------------------------------------------------------ access for tests and the server

    public synchronized Map<String, Object> user(String username) {
        return list(root, "users").stream().filter(u -> username.equalsIgnoreCase(str(u, "username"))).findFirst().orElse(null);
    }

    public synchronized Map<String, Object> customer(String customerId) {
        return list(root, "customers").stream().filter(c -> customerId.equals(c.get("id"))).findFirst().orElse(null);
    }

    public synchronized Map<String, Object> customerOf(String username) {
        Map<String, Object> user = user(username);
        return user == null ? null : customer(str(user, "customerId"));
    }

    /** The consent bodies PUT by devices, by device id. */
    public synchronized Map<String, Object> consents() {
        return consents;
    }

    /** The mandates set up through setBankAccount, by confirmation token; a confirmed one holds the uploaded PDF. */
    public synchronized Map<String, Map<String, Object>> mandates() {
        return mandates;
    }

    /** The contract extensions begun with initExtension and not ordered yet, by extension product id. */
    public synchronized Map<String, Map<String, Object>> extensions() {
        return extensions;
    }

    public synchronized List<Map<String, Object>> clientLogs() {
        return clientLogs;
    }

    /** Seconds an access token lives; tokens handed out later use the new value. */
    public synchronized void setTokenLifetime(long seconds) {
        tokenSeconds = seconds;
    }

    /** Lets every access token handed out so far expire, so the next request needs the refresh grant. */
    public synchronized void expireAccessTokens() {
        accessTokenExpiry.replaceAll((token, at) -> Instant.EPOCH);
    }

    /** While on, every GraphQL request answers SERVICE_UNAVAILABLE (the app's maintenance notice). */
    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
    }

    synchronized boolean maintenance() {
        return maintenance;
    }

    synchronized Map<String, Object> features() {
        return map(root, "features");
    }

    synchronized Map<String, Object> consentVendors() {
        return map(root, "consentVendors");
    }

    synchronized Map<String, Object> publicDocuments() {
        return map(root, "publicDocuments");
    }

    synchronized void saveConsent(String deviceId, Object body) {
        consents.put(deviceId, body);
    }

    synchronized void log(Map<String, Object> entry) {
        entry.put("at", DATE_TIME.format(Instant.now()));
        clientLogs.add(entry);
    }

    // ------------------------------------------------------------------ OAuth2

    /** Answer of the token endpoint: HTTP status and JSON body. */
    record Answer(int status, Map<String, Object> body) { }

    synchronized Answer token(Map<String, String> form) {
        String grant = form.getOrDefault("grant_type", "");
        if (grant.equals("refresh_token")) {
            String refresh = form.getOrDefault("refresh_token", "");
            Map<String, Object> user = refreshTokens.remove(refresh);
            if (user == null || !Boolean.TRUE.equals(user.get("active"))) {
                return oauthError(401, "invalid_grant", "Invalid refresh token: " + refresh);
            }
            return issue(user);
        }
        if (!grant.equals("password")) return oauthError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        Map<String, Object> user = user(form.getOrDefault("username", ""));
        if (user == null || !Boolean.TRUE.equals(user.get("active"))) {
            return oauthError(401, "invalid_grant", "Invalid user credentials");
        }
        Object until = user.get("blockedUntil");
        if (until != null && ((Number) until).longValue() > System.currentTimeMillis()) {
            Answer answer = oauthError(401, "invalid_grant", "Account temporarily locked");
            answer.body().put("message", "Der Zugang ist nach zu vielen Fehlversuchen vorübergehend gesperrt.");
            answer.body().put("until", String.valueOf(until));
            return answer;
        }
        if (!form.getOrDefault("password", "").equals(user.get("password"))) {
            long failed = ((Number) user.getOrDefault("failedLogins", 0L)).longValue() + 1;
            user.put("failedLogins", failed);
            if (failed >= 3) user.put("blockedUntil", Instant.now().plus(30, ChronoUnit.MINUTES).toEpochMilli());
            return oauthError(401, "invalid_grant", "Invalid user credentials");
        }
        user.put("failedLogins", 0L);
        if (Boolean.TRUE.equals(user.get("forbidden"))) {
            Answer answer = oauthError(403, "access_denied", "Access denied");
            answer.body().put("message", FORBIDDEN_CONTRACT);
            return answer;
        }
        return issue(user);
    }

    private Answer issue(Map<String, Object> user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        accessTokenExpiry.put(access, Instant.now().plusSeconds(tokenSeconds));
        refreshTokens.put(refresh, user);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", access);
        body.put("refresh_token", refresh);
        body.put("expires_in", tokenSeconds);
        body.put("token_type", "bearer");
        return new Answer(200, body);
    }

    private static Answer oauthError(int status, String error, String description) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("error_description", description);
        body.put("status", status);
        body.put("message", description);
        return new Answer(status, body);
    }

    /** The user of a valid, unexpired bearer token ("Bearer <token>"), else null. */
    synchronized Map<String, Object> session(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = authorization.substring(7).trim();
        Map<String, Object> user = accessTokens.get(token);
        Instant expiry = accessTokenExpiry.get(token);
        if (user == null || expiry.isBefore(Instant.now()) || !Boolean.TRUE.equals(user.get("active"))) return null;
        return user;
    }

    synchronized String loginToken(String username, String password) {
        Answer answer = token(Map.of("grant_type", "password", "username", username, "password", password));
        return answer.status() == 200 ? (String) answer.body().get("access_token") : null;
    }

    // ------------------------------------------------------------------ documents

    private void registerDocuments(Object node) {
        if (node instanceof Map<?, ?> m) {
            m.values().forEach(this::registerDocuments);
        } else if (node instanceof List<?> l) {
            l.forEach(this::registerDocuments);
        } else if (node instanceof String s && s.startsWith(DOCUMENTS + "/")) {
            registerDocument(s, s.substring(s.lastIndexOf('/') + 1).replace(".pdf", ""));
        }
    }

    private void registerDocument(String url, String title) {
        documentTitles.put(url.substring(DOCUMENTS.length()), title);
    }

    /** The PDF at a path of the documents host, or null when the data points to none there. */
    synchronized byte[] document(String path) {
        byte[] uploaded = uploads.get(path);
        if (uploaded != null) return uploaded;
        String title = documentTitles.get(path);
        if (title == null) return null;
        for (Map<String, Object> customer : list(root, "customers")) {
            for (Map<String, Object> doc : list(customer, "inbox")) {
                if ((DOCUMENTS + path).equals(doc.get("url"))) {
                    title = str(doc, "subject");
                    // Opening an inbox document marks it read.
                    doc.putIfAbsent("readDate", LocalDate.now(BERLIN).toString());
                }
            }
        }
        return Pdf.onePage(title);
    }

    // ------------------------------------------------------------------ customer, products, billing

    Map<String, Object> customerOfUser(Map<String, Object> user) {
        return customer(str(user, "customerId"));
    }

    static Map<String, Object> product(Map<String, Object> customer, String productId) {
        return list(customer, "products").stream().filter(p -> p.get("id").equals(productId)).findFirst()
                .orElseThrow(() -> Refused.forbidden());
    }

    static Map<String, Object> billingAccount(Map<String, Object> customer, String billingAccountId) {
        return list(customer, "billingAccounts").stream().filter(b -> b.get("id").equals(billingAccountId)).findFirst()
                .orElseThrow(() -> Refused.forbidden());
    }

    static Map<String, Object> billingAccountOf(Map<String, Object> customer, Map<String, Object> product) {
        return list(customer, "billingAccounts").stream().filter(b -> b.get("id").equals(product.get("billingAccountId"))).findFirst().orElse(null);
    }

    static List<Map<String, Object>> products(Map<String, Object> customer, Map<String, Object> args) {
        Instant terminatedAfter = args.get("terminatedAfter") == null ? null : instant(str(args, "terminatedAfter"));
        boolean includeTerminated = !Boolean.FALSE.equals(args.get("includeTerminated"));
        List<Map<String, Object>> result = list(customer, "products").stream()
                .filter(p -> args.get("id") == null || args.get("id").equals(p.get("id")))
                .filter(p -> {
                    if (!"TERMINATED".equals(p.get("status"))) return true;
                    String end = str(map(p, "validFor"), "endDate");
                    return includeTerminated && (terminatedAfter == null || end == null || instant(end).isAfter(terminatedAfter));
                })
                .sorted(Comparator.comparing(p -> instant(str(map(p, "validFor"), "startDate"))))
                .collect(Collectors.toCollection(ArrayList::new));
        if (!"ASCENDING".equals(args.get("sortOrder"))) java.util.Collections.reverse(result);
        return result;
    }

    static List<Map<String, Object>> characteristics(Map<String, Object> product, List<String> forTypes, Boolean includeInactive) {
        return list(product, "characteristics").stream()
                .filter(c -> forTypes == null || forTypes.contains(c.get("name")))
                .filter(c -> !Boolean.FALSE.equals(includeInactive) || isValidNow(map(c, "validFor")))
                .collect(Collectors.toList());
    }

    /** The payment method valid today. */
    static Map<String, Object> paymentMethod(Map<String, Object> billingAccount) {
        return list(billingAccount, "paymentMethods").stream().filter(m -> isValidNow(map(m, "validFor"))).findFirst().orElse(null);
    }

    /** The billing address; without one of its own the account bills to the residential address. */
    static Map<String, Object> billingAddress(Map<String, Object> customer, Map<String, Object> billingAccount) {
        Map<String, Object> own = map(billingAccount, "billingAddress");
        if (own != null) return own;
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("addressV2", map(customer, "residentialAddress"));
        address.put("isCustomerAddress", true);
        return address;
    }

    static Map<String, Object> page(List<Map<String, Object>> all, Integer offset, Integer limit) {
        int from = Math.min(offset == null ? 0 : offset, all.size());
        int to = limit == null ? all.size() : Math.min(all.size(), from + limit);
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("offset", from);
        pageInfo.put("limit", limit == null ? all.size() : limit);
        pageInfo.put("totalCount", all.size());
        pageInfo.put("hasNextPage", to < all.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("nodes", new ArrayList<>(all.subList(from, to)));
        page.put("pageInfo", pageInfo);
        return page;
    }

    static Map<String, Object> invoices(Map<String, Object> billingAccount, Integer offset, Integer limit) {
        List<Map<String, Object>> sorted = new ArrayList<>(list(billingAccount, "invoices"));
        sorted.sort(Comparator.comparing((Map<String, Object> i) -> str(i, "invoiceDate")).reversed());
        return page(sorted, offset, limit);
    }

    /** An invoice of the billing account that bills the given product; refused when the product or invoice is not the customer's. */
    static Map<String, Object> invoice(Map<String, Object> customer, String invoiceId, String productId) {
        Map<String, Object> account = billingAccountOf(customer, product(customer, productId));
        return (account == null ? List.<Map<String, Object>>of() : list(account, "invoices")).stream()
                .filter(i -> invoiceId.equals(i.get("id"))).findFirst().orElseThrow(() -> Refused.forbidden());
    }

    /** The cost and usage balance with the quotas, prices and sums worked out from the data and the booked options. */
    static Map<String, Object> costUsageBalance(Map<String, Object> product, Boolean aggregate) {
        Map<String, Object> data = map(product, "costUsageBalance");
        if (data == null) return null;
        Map<String, Object> balance = new LinkedHashMap<>(data);
        List<Map<String, Object>> booked = list(product, "options").stream().filter(o -> Boolean.TRUE.equals(o.get("booked"))).toList();
        // bill items: the tariff's plus one for each booked option
        List<Map<String, Object>> billItems = new ArrayList<>(list(data, "billItems"));
        for (Map<String, Object> option : booked) {
            Map<String, Object> pricing = map(option, "pricing");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("description", option.get("label"));
            item.put("taxIncludedPrice", pricing.getOrDefault("recurringPrice", pricing.get("nonRecurringPrice")));
            item.put("currencyCode", "EUR");
            item.put("period", period());
            billItems.add(item);
        }
        balance.put("billItems", billItems);
        // usage totals: each summed from its details
        List<Map<String, Object>> totals = new ArrayList<>();
        for (Map<String, Object> total : list(data, "usageTotals")) {
            List<Map<String, Object>> details = list(total, "details");
            if (Boolean.FALSE.equals(aggregate)) {
                for (Map<String, Object> detail : details) totals.add(usageTotal(detail, List.of(detail)));
            } else {
                totals.add(usageTotal(total, details));
            }
        }
        balance.put("usageTotals", totals);
        long cents = billItems.stream().mapToLong(i -> cents(str(i, "taxIncludedPrice"))).sum()
                + totals.stream().mapToLong(t -> cents(str(t, "taxIncludedPrice"))).sum();
        Map<String, Object> sum = new LinkedHashMap<>();
        sum.put("taxIncludedPrice", euros(cents));
        sum.put("taxExcludedPrice", euros(Math.round(cents / 1.19)));
        balance.put("totals", sum);
        // quotas: a booked data option adds its volume to the data quota
        List<Map<String, Object>> quotas = new ArrayList<>();
        for (Map<String, Object> quota : list(data, "usageQuotas")) {
            List<Map<String, Object>> details = new ArrayList<>(list(quota, "details"));
            if ("DATA_VOLUME".equals(quota.get("amountType"))) {
                for (Map<String, Object> option : booked) {
                    if (option.get("dataVolume") == null) continue;
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("name", option.get("label"));
                    detail.put("amountType", "DATA_VOLUME");
                    detail.put("usageTypes", List.of("DATA"));
                    detail.put("initialAmount", option.get("dataVolume"));
                    detail.put("usedAmount", 0L);
                    detail.put("validFor", period());
                    details.add(detail);
                }
            }
            Map<String, Object> sums = new LinkedHashMap<>(quota);
            for (String key : List.of("initialAmount", "usedAmount", "billedAmount", "remainingAmount", "transferredAmount")) sums.put(key, 0.0);
            List<Map<String, Object>> filled = new ArrayList<>();
            for (Map<String, Object> detail : details) {
                Map<String, Object> d = new LinkedHashMap<>(detail);
                double initial = number(d, "initialAmount");
                double used = number(d, "usedAmount");
                d.put("billedAmount", Math.max(0, used - initial));
                d.put("remainingAmount", Math.max(0, initial - used));
                d.putIfAbsent("transferredAmount", 0.0);
                for (String key : List.of("initialAmount", "usedAmount", "billedAmount", "remainingAmount", "transferredAmount")) {
                    sums.put(key, (Double) sums.get(key) + number(d, key));
                }
                filled.add(d);
            }
            sums.put("details", filled);
            quotas.add(sums);
        }
        balance.put("usageQuotas", quotas);
        return balance;
    }

    private static Map<String, Object> usageTotal(Map<String, Object> source, List<Map<String, Object>> details) {
        Map<String, Object> total = new LinkedHashMap<>(source);
        total.remove("details");
        total.put("details", details);
        Map<String, Long> byType = new LinkedHashMap<>();
        long cents = 0;
        for (Map<String, Object> detail : details) {
            byType.merge(str(detail, "amountType"), (long) number(detail, "usedAmount"), Long::sum);
            cents += cents(str(detail, "taxIncludedPrice"));
        }
        total.put("usedAmounts", byType.entrySet().stream().map(e -> Map.<String, Object>of("amountType", e.getKey(), "usedAmount", e.getValue())).toList());
        total.put("taxIncludedPrice", euros(cents));
        total.put("taxExcludedPrice", euros(Math.round(cents / 1.19)));
        total.putIfAbsent("period", period());
        return total;
    }

    // ------------------------------------------------------------------ lookups

    synchronized List<String> cities(String postalCode) {
        return postalEntries(postalCode).stream().map(e -> str(e, "city")).distinct().toList();
    }

    synchronized List<String> streets(String postalCode) {
        return postalEntries(postalCode).stream().flatMap(e -> ((List<String>) e.get("streets")).stream()).distinct().sorted().toList();
    }

    synchronized List<String> postalCodes(String city) {
        return list(root, "postalCodes").stream().filter(e -> city.equalsIgnoreCase(str(e, "city"))).map(e -> str(e, "postalCode")).distinct().toList();
    }

    private List<Map<String, Object>> postalEntries(String postalCode) {
        return list(root, "postalCodes").stream().filter(e -> e.get("postalCode").equals(postalCode.trim())).toList();
    }

    /** Known postal code with that city and street, and a house number like 7, 12a or 3-5. */
    synchronized boolean validAddress(String postalCode, String city, String street, String houseNumber) {
        return houseNumber != null && houseNumber.trim().matches("[1-9][0-9]{0,3} ?[a-zA-Z]?(-[1-9][0-9]{0,3})?")
                && postalEntries(postalCode).stream().anyMatch(e -> city.trim().equalsIgnoreCase(str(e, "city"))
                        && ((List<String>) e.get("streets")).stream().anyMatch(s -> s.equalsIgnoreCase(street.trim())));
    }

    /**
     * Bank of an IBAN; the check digits are verified (ISO 13616, mod 97), the bank code looked up for
     * German IBANs. An IBAN that fails the check has no bank (null), as validateIban answers it.
     */
    synchronized Map<String, Object> creditInstitution(String iban) {
        String normalized = iban == null ? "" : iban.replace(" ", "").toUpperCase(Locale.ROOT);
        if (!normalized.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}") || !checkDigitsValid(normalized)) return null;
        if (!normalized.startsWith("DE") || normalized.length() != 22) return null;
        String bankCode = normalized.substring(4, 12);
        return list(root, "bankCodes").stream().filter(b -> bankCode.equals(b.get("bankCode")))
                .map(b -> Map.<String, Object>of("bankName", b.get("bankName"), "bic", b.get("bic"))).findFirst().orElse(null);
    }

    static boolean checkDigitsValid(String iban) {
        String rearranged = iban.substring(4) + iban.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char c : rearranged.toCharArray()) digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    /** Shops by city or name, by postal code (within 25 km of its centre) or by place, nearest first. */
    synchronized Map<String, Object> salesPartners(Map<String, Object> input) {
        List<String> types = (List<String>) input.get("type");
        List<Map<String, Object>> shops = list(root, "shops").stream()
                .filter(s -> types == null || types.isEmpty() || types.contains(str(map(s, "type"), "name")))
                .collect(Collectors.toCollection(ArrayList::new));
        String city = str(input, "city");
        String postalCode = str(input, "postalCode");
        if (city != null) {
            String term = city.trim().toLowerCase(Locale.GERMAN);
            shops.removeIf(s -> !str(map(s, "address"), "city").toLowerCase(Locale.GERMAN).equals(term)
                    && !str(s, "name").toLowerCase(Locale.GERMAN).contains(term));
            shops.sort(Comparator.comparing(s -> str(s, "name")));
        } else if (postalCode != null) {
            List<Map<String, Object>> entries = postalEntries(postalCode);
            if (entries.isEmpty()) {
                shops.removeIf(s -> !postalCode.trim().equals(str(map(s, "address"), "postalCode")));
            } else {
                double lat = number(entries.get(0), "lat");
                double lon = number(entries.get(0), "lon");
                shops.removeIf(s -> distanceKm(lat, lon, s) > 25);
                shops.sort(Comparator.comparingDouble(s -> distanceKm(lat, lon, s)));
            }
        } else if (input.get("latitude") != null && input.get("longitude") != null) {
            double lat = Double.parseDouble(str(input, "latitude"));
            double lon = Double.parseDouble(str(input, "longitude"));
            shops.sort(Comparator.comparingDouble(s -> distanceKm(lat, lon, s)));
        }
        Object limit = input.get("limit");
        Object offset = input.get("offset");
        return page(shops, offset == null ? null : ((Number) offset).intValue(), limit == null ? 10 : ((Number) limit).intValue());
    }

    private static double distanceKm(double lat, double lon, Map<String, Object> shop) {
        Map<String, Object> address = map(shop, "address");
        return haversineKm(lat, lon, Double.parseDouble(str(address, "latitude")), Double.parseDouble(str(address, "longitude")));
    }

    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ inbox

    static Map<String, Object> inbox(Map<String, Object> customer) {
        if (!Boolean.TRUE.equals(customer.get("inboxConsent"))) throw Refused.internal(NO_AUTH_FOR_BILLING);
        return customer;
    }

    static Map<String, Object> inboxDocuments(Map<String, Object> customer, Integer offset, Integer limit) {
        List<Map<String, Object>> sorted = new ArrayList<>(list(customer, "inbox"));
        sorted.sort(Comparator.comparing((Map<String, Object> d) -> str(d, "date")).reversed());
        return page(sorted, offset, limit);
    }

    static int unread(Map<String, Object> customer) {
        return (int) list(customer, "inbox").stream().filter(d -> d.get("readDate") == null).count();
    }

    static Map<String, Object> changeCommunicationPreference(Map<String, Object> customer, String type) {
        customer.put("communicationPreference", type);
        // Switching to the online inbox is the customer's consent to it.
        if ("NOPOSTAL".equals(type)) customer.put("inboxConsent", true);
        return ok();
    }

    // ------------------------------------------------------------------ product options

    Map<String, Object> initOptionChangeCart(Map<String, Object> customer, String productId) {
        Map<String, Object> product = product(customer, productId);
        Map<String, Object> cart = new LinkedHashMap<>();
        cart.put("optionsChangeId", "CART-" + next());
        cart.put("customerId", customer.get("id"));
        cart.put("product", product);
        cart.put("selected", list(product, "options").stream().filter(o -> Boolean.TRUE.equals(o.get("booked"))).map(o -> str(o, "id"))
                .collect(Collectors.toCollection(LinkedHashSet::new)));
        carts.put(str(cart, "optionsChangeId"), cart);
        return cartView(cart);
    }

    static Map<String, Object> availableOptionGroups(Map<String, Object> product, Boolean existingOnly) {
        Set<String> booked = list(product, "options").stream().filter(o -> Boolean.TRUE.equals(o.get("booked"))).map(o -> str(o, "id"))
                .collect(Collectors.toSet());
        List<Map<String, Object>> options = list(product, "options").stream()
                .filter(o -> !Boolean.TRUE.equals(existingOnly) || booked.contains(str(o, "id")))
                .map(o -> optionView(o, booked)).toList();
        return Map.of("optionsChangeId", "EXISTING-" + product.get("id"), "groups", List.of(Map.of("label", "Datenoptionen", "options", options)));
    }

    Map<String, Object> setOptionInChangeCart(Map<String, Object> customer, String cartId, String optionId, boolean select) {
        Map<String, Object> cart = cart(customer, cartId);
        Set<String> selected = (Set<String>) cart.get("selected");
        Map<String, Object> product = map(cart, "product");
        Map<String, Object> option = list(product, "options").stream().filter(o -> optionId.equals(o.get("id"))).findFirst()
                .orElseThrow(() -> Refused.badRequest("Die Option " + optionId + " ist für diesen Vertrag nicht buchbar."));
        if (!Boolean.TRUE.equals(optionView(option, selected).get("isSelectable"))) {
            throw Refused.badRequest("Die Option " + option.get("label") + " kann nicht mehr geändert werden.");
        }
        // The backend's first message tells the change was taken ("Ok"), the others what changed.
        List<String> messages = new ArrayList<>(List.of("Ok"));
        if (select) {
            // Only one monthly option of a group can be booked at a time.
            if (isMonthly(option)) {
                for (Map<String, Object> other : list(product, "options")) {
                    if (other != option && isMonthly(other) && selected.remove(str(other, "id"))) {
                        messages.add(other.get("label") + " wurde abgewählt.");
                    }
                }
            }
            selected.add(optionId);
            messages.add(option.get("label") + " wurde ausgewählt.");
        } else {
            selected.remove(optionId);
            messages.add(option.get("label") + " wurde abgewählt.");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("messages", messages);
        result.put("cart", cartView(cart));
        return result;
    }

    Map<String, Object> submitOptionChange(Map<String, Object> customer, String cartId) {
        Map<String, Object> cart = cart(customer, cartId);
        Set<String> selected = (Set<String>) cart.get("selected");
        Map<String, Object> product = map(cart, "product");
        List<String> changes = new ArrayList<>();
        for (Map<String, Object> option : list(product, "options")) {
            boolean booked = Boolean.TRUE.equals(option.get("booked"));
            if (booked != selected.contains(str(option, "id"))) changes.add((booked ? "Kündigung " : "Buchung ") + option.get("label"));
        }
        if (changes.isEmpty()) throw Refused.status400(EMPTY_CART);
        for (Map<String, Object> option : list(product, "options")) {
            boolean select = selected.contains(str(option, "id"));
            if (select && !Boolean.TRUE.equals(option.get("booked"))) option.put("startDate", DATE_TIME.format(Instant.now()));
            if (!select) option.remove("startDate");
            option.put("booked", select);
        }
        carts.remove(cartId);
        addOrder(customer, "Optionsänderung: " + String.join(", ", changes));
        return ok();
    }

    private Map<String, Object> cart(Map<String, Object> customer, String cartId) {
        Map<String, Object> cart = carts.get(cartId);
        if (cart == null || !customer.get("id").equals(cart.get("customerId"))) throw Refused.badRequest("Der Warenkorb " + cartId + " existiert nicht.");
        return cart;
    }

    private static Map<String, Object> cartView(Map<String, Object> cart) {
        Set<String> selected = (Set<String>) cart.get("selected");
        List<Map<String, Object>> options = list(map(cart, "product"), "options").stream().map(o -> optionView(o, selected)).toList();
        return Map.of("optionsChangeId", cart.get("optionsChangeId"), "groups", List.of(Map.of("label", "Datenoptionen", "options", options)));
    }

    private static Map<String, Object> optionView(Map<String, Object> option, Set<String> selected) {
        Map<String, Object> view = new LinkedHashMap<>(option);
        boolean booked = Boolean.TRUE.equals(option.get("booked"));
        view.put("isSelected", selected.contains(str(option, "id")));
        // A booked one-time option runs to the end of the period and cannot be taken back.
        view.put("isSelectable", !(booked && !isMonthly(option)));
        view.put("isValid", true);
        if (booked) {
            view.put("endDate", isMonthly(option) ? null : "@periodEnd");
            view.put("firstDeactivationDate", "@periodEnd");
        } else {
            // An option booked now starts at once (see submitOptionChange).
            view.put("startDate", DATE_TIME.format(Instant.now()));
        }
        return view;
    }

    private static boolean isMonthly(Map<String, Object> option) {
        return "MONTHLY".equals(str(map(option, "pricing"), "recurringPeriod"));
    }

    // ------------------------------------------------------------------ contract extension

    Map<String, Object> initExtension(Map<String, Object> customer, String productId) {
        Map<String, Object> product = product(customer, productId);
        Map<String, Object> info = map(product, "extensionInfo");
        if (info == null || !Boolean.TRUE.equals(info.get("extensionAllowed")) || !Boolean.TRUE.equals(info.get("extensionDateReached"))) {
            throw Refused.badRequest("Für diesen Vertrag ist derzeit keine Vertragsverlängerung möglich.");
        }
        int n = next();
        Map<String, Object> extension = new LinkedHashMap<>();
        extension.put("id", "EXT-" + n);
        extension.put("customerId", customer.get("id"));
        extension.put("product", product);
        extension.put("detailGroup", Map.of("id", "DG-" + n, "availableOfferings", Map.of("nodes", list(product, "extensionOfferings"))));
        extensions.put("EXT-" + n, extension);
        return extension;
    }

    Map<String, Object> extension(Map<String, Object> customer, String extensionProductId) {
        Map<String, Object> extension = extensions.get(extensionProductId);
        if (extension == null || !customer.get("id").equals(extension.get("customerId"))) {
            throw Refused.badRequest("Die Vertragsverlängerung " + extensionProductId + " existiert nicht.");
        }
        return extension;
    }

    Map<String, Object> selectExtensionDetail(Map<String, Object> customer, String detailGroupId, String extensionProductId, String offeringId) {
        Map<String, Object> extension = extension(customer, extensionProductId);
        if (!detailGroupId.equals(map(extension, "detailGroup").get("id"))) throw Refused.badRequest("Unbekannte Detailgruppe " + detailGroupId + ".");
        Map<String, Object> offering = list(map(extension, "product"), "extensionOfferings").stream().filter(o -> offeringId.equals(o.get("id")))
                .findFirst().orElseThrow(() -> Refused.badRequest("Unbekanntes Angebot " + offeringId + "."));
        String notice = "CN-" + next();
        String name = str(map(offering, "offering"), "name");
        List<Map<String, Object>> documents = new ArrayList<>();
        for (String[] doc : new String[][] {{"Vertragszusammenfassung", "pdfPCS"}, {"Vorvertragsinformationen", "pdfPCI"}}) {
            String url = DOCUMENTS + "/eecc/" + notice + "/" + doc[1] + ".pdf";
            registerDocument(url, doc[0] + " " + name);
            documents.add(Map.of("name", doc[0], "type", doc[1], "url", url));
        }
        Map<String, Object> changeNotice = new LinkedHashMap<>();
        changeNotice.put("id", notice);
        changeNotice.put("status", "OPEN");
        changeNotice.put("documents", documents);
        extension.put("selected", offering);
        extension.put("changeNotice", changeNotice);
        return extension;
    }

    Map<String, Object> deselectExtensionDetail(Map<String, Object> customer, String extensionProductId) {
        Map<String, Object> extension = extension(customer, extensionProductId);
        extension.remove("selected");
        extension.remove("changeNotice");
        return extension;
    }

    /** The id names the extension product or its change notice. */
    Map<String, Object> setChangeNoticeStatus(Map<String, Object> customer, String id, String status) {
        Map<String, Object> byNotice = extensions.values().stream().filter(e -> customer.get("id").equals(e.get("customerId"))
                && map(e, "changeNotice") != null && id.equals(map(e, "changeNotice").get("id"))).findFirst().orElse(null);
        Map<String, Object> changeNotice = map(byNotice != null ? byNotice : extension(customer, id), "changeNotice");
        if (changeNotice == null) throw Refused.badRequest("Es wurde noch kein Tarif ausgewählt.");
        changeNotice.put("status", status);
        return ok();
    }

    Map<String, Object> orderExtension(Map<String, Object> customer, String extensionProductId) {
        Map<String, Object> extension = extension(customer, extensionProductId);
        Map<String, Object> selected = map(extension, "selected");
        if (selected == null) throw Refused.badRequest("Es wurde noch kein Tarif ausgewählt.");
        if (!"ACCEPTED".equals(map(extension, "changeNotice").get("status"))) {
            throw Refused.badRequest("Die Vertragszusammenfassung und die Vorvertragsinformationen wurden nicht akzeptiert.");
        }
        Map<String, Object> offering = map(selected, "offering");
        Map<String, Object> product = map(extension, "product");
        product.put("name", offering.get("name"));
        product.put("productOffering", Map.of("attachments", offering.get("attachments")));
        Map<String, Object> runtime = new LinkedHashMap<>(map(product, "runtimeTerms"));
        ZonedDateTime start = ZonedDateTime.ofInstant(instant("@periodEnd"), BERLIN);
        runtime.put("runtimeStartDate", DATE_TIME.format(start));
        runtime.put("runtimeEndDate", DATE_TIME.format(start.plusMonths(24).minusDays(1)));
        runtime.put("latestAnnouncementDate", DATE_TIME.format(start.plusMonths(23).minusDays(1)));
        product.put("runtimeTerms", runtime);
        Map<String, Object> info = new LinkedHashMap<>(map(product, "extensionInfo"));
        info.put("extensionAllowed", false);
        info.put("extensionDateReached", false);
        product.put("extensionInfo", info);
        // The new tariff's data volume (throttlingStartsAt, in bit) becomes the data quota (in kB).
        list(offering, "characteristics").stream().filter(c -> "throttlingStartsAt".equals(c.get("name"))).findFirst().ifPresent(c -> {
            Map<String, Object> balance = map(product, "costUsageBalance");
            for (Map<String, Object> quota : balance == null ? List.<Map<String, Object>>of() : list(balance, "usageQuotas")) {
                if ("DATA_VOLUME".equals(quota.get("amountType")) && !list(quota, "details").isEmpty()) {
                    Map<String, Object> tariff = list(quota, "details").get(0);
                    tariff.put("name", offering.get("name"));
                    tariff.put("initialAmount", Long.parseLong(str(c, "value")) / 8 / 1000);
                }
            }
        });
        extensions.remove(extensionProductId);
        String orderId = addOrder(customer, "Vertragsverlängerung " + offering.get("name"));
        return Map.of("order", Map.of("id", orderId));
    }

    // ------------------------------------------------------------------ termination

    Map<String, Object> reserveTermination(Map<String, Object> customer, String productId) {
        Map<String, Object> product = product(customer, productId);
        if (List.of("TERMINATED", "CANCELLED", "PENDING_TERMINATE").contains(product.get("status"))) {
            throw Refused.badRequest("Der Vertrag ist bereits gekündigt.");
        }
        Map<String, Object> reservation = map(product, "terminationReservation");
        if (reservation == null) {
            reservation = new LinkedHashMap<>();
            reservation.put("orderId", addOrder(customer, "Kündigungsvormerkung " + product.get("name")));
            reservation.put("reservedAt", DATE_TIME.format(Instant.now()));
            product.put("terminationReservation", reservation);
        }
        return Map.of("ok", true, "orderId", reservation.get("orderId"));
    }

    // ------------------------------------------------------------------ bank account and SEPA mandate

    Map<String, Object> setBankAccount(Map<String, Object> customer, String billingAccountId, String iban, boolean holderIsCustomer) {
        Map<String, Object> billingAccount = billingAccount(customer, billingAccountId);
        if (Boolean.TRUE.equals(billingAccount.get("sepaMandateBlocked"))) throw Refused.status400(BLOCKED_SEPA_MANDATE);
        Map<String, Object> bank = creditInstitution(iban);
        if (bank == null) throw Refused.badRequest("Zu dieser IBAN wurde keine Bank gefunden.");
        int n = next();
        Map<String, Object> mandate = new LinkedHashMap<>();
        mandate.put("bankAccountId", "PM-" + n);
        mandate.put("billingAccountId", billingAccountId);
        mandate.put("iban", iban.replace(" ", "").toUpperCase(Locale.ROOT));
        mandate.put("bic", bank.get("bic"));
        mandate.put("bankName", bank.get("bankName"));
        mandate.put("holder", holderIsCustomer ? customer.get("displayName") : null);
        mandate.put("mandateConfirmationToken", "MCT-" + UUID.randomUUID());
        mandate.put("businessInteractionId", "BI-" + n);
        if (holderIsCustomer) {
            mandate.put("mandateStatus", "PENDING");
        } else {
            // Another holder has to sign the mandate form on paper.
            String url = DOCUMENTS + "/mandates/BI-" + n + ".pdf";
            registerDocument(url, "SEPA-Lastschriftmandat für " + mandate.get("iban"));
            mandate.put("mandateStatus", "NEEDS_NATIONAL_CONFIRMATION");
            mandate.put("mandateDocumentUrl", url);
        }
        mandates.put(str(mandate, "mandateConfirmationToken"), mandate);
        return mandate;
    }

    Map<String, Object> confirmBankAccountMandate(Map<String, Object> customer, String token, String document, String businessInteractionId) {
        // The app may hand the two references over in either field.
        Map<String, Object> mandate = mandates.values().stream()
                .filter(m -> Set.of(m.get("mandateConfirmationToken"), m.get("businessInteractionId")).contains(token)
                        && (businessInteractionId == null || businessInteractionId.isEmpty()
                            || Set.of(m.get("mandateConfirmationToken"), m.get("businessInteractionId")).contains(businessInteractionId)))
                .findFirst().orElseThrow(() -> Refused.badRequest("Das Mandat ist unbekannt."));
        Map<String, Object> billingAccount = billingAccount(customer, str(mandate, "billingAccountId"));
        if (!"PENDING".equals(mandate.get("mandateStatus"))) throw Refused.badRequest("Das Mandat wurde bereits bestätigt.");
        byte[] pdf;
        try {
            pdf = document == null ? new byte[0] : Base64.getMimeDecoder().decode(document);
        } catch (IllegalArgumentException e) {
            pdf = new byte[0];
        }
        if (pdf.length < 4 || !new String(pdf, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF")) {
            throw Refused.badRequest("Das unterschriebene Mandat (PDF) fehlt.");
        }
        String path = "/mandates/" + mandate.get("businessInteractionId") + "-signed.pdf";
        uploads.put(path, pdf);
        mandate.put("pdf", pdf);
        mandate.put("document", DOCUMENTS + path);
        mandate.put("mandateStatus", "ACTIVE");
        // The new account debits from the first day of the next month on.
        String from = DATE_TIME.format(instant("@periodEnd"));
        Map<String, Object> current = paymentMethod(billingAccount);
        if (current != null) {
            Map<String, Object> validFor = new LinkedHashMap<>(map(current, "validFor"));
            validFor.put("endDate", from);
            current.put("validFor", validFor);
        }
        Map<String, Object> method = new LinkedHashMap<>();
        method.put("id", mandate.get("bankAccountId"));
        method.put("paymentType", "SEPA_DEBIT");
        for (String key : List.of("holder", "iban", "bic", "bankName")) method.put(key, mandate.get(key));
        method.put("validFor", Map.of("startDate", from));
        list(billingAccount, "paymentMethods").add(method);
        return Map.of("bankAccountId", mandate.get("bankAccountId"), "mandateStatus", "ACTIVE");
    }

    // ------------------------------------------------------------------ addresses

    Map<String, Object> setResidentialAddress(Map<String, Object> customer, Map<String, Object> input) {
        Map<String, Object> postal = map(input, "buildingAddress") != null ? map(input, "buildingAddress") : map(input, "postalDetails");
        if (postal == null) throw Refused.badRequest("Die Adresse fehlt.");
        checkAddress(postal);
        Map<String, Object> address = new LinkedHashMap<>(map(customer, "residentialAddress"));
        address.putAll(postal);
        customer.put("residentialAddress", address);
        return ok();
    }

    Map<String, Object> setBillingAddress(Map<String, Object> customer, Map<String, Object> input) {
        Map<String, Object> billingAccount = billingAccount(customer, str(input, "billingAccountId"));
        Map<String, Object> address = new LinkedHashMap<>();
        if (map(input, "address") != null) {
            address.putAll(map(input, "address"));
        } else {
            if (map(input, "postalDetails") == null) throw Refused.badRequest("Die Adresse fehlt.");
            address.putAll(map(input, "postalDetails"));
            if (map(input, "personDetails") != null) address.putAll(map(input, "personDetails"));
            if (map(input, "companyDetails") != null) address.putAll(map(input, "companyDetails"));
        }
        checkAddress(address);
        Map<String, Object> billingAddress = new LinkedHashMap<>();
        billingAddress.put("addressV2", address);
        billingAddress.put("isCustomerAddress", false);
        billingAccount.put("billingAddress", billingAddress);
        return ok();
    }

    Map<String, Object> setDefaultBillingAddress(Map<String, Object> customer, String billingAccountId) {
        billingAccount(customer, billingAccountId).remove("billingAddress");
        return ok();
    }

    private void checkAddress(Map<String, Object> a) {
        if ("DE".equals(a.get("countryCode")) && !validAddress(str(a, "postalCode"), str(a, "city"), str(a, "street"), str(a, "houseNumber"))) {
            throw Refused.badRequest("Die Adresse ist ungültig.");
        }
    }

    // ------------------------------------------------------------------ e-mail addresses, user

    Map<String, Object> setContactEmail(Map<String, Object> customer, String email, String role) {
        checkEmail(email);
        customer.put("contactEmail", email);
        String roleType = role == null ? "PRIVATE" : role;
        Map<String, Object> medium = list(customer, "contactMedia").stream()
                .filter(m -> "EMAIL".equals(m.get("contactType")) && list(m, "contactRoles").stream().anyMatch(r -> roleType.equals(r.get("roleType"))))
                .findFirst().orElse(null);
        if (medium == null) {
            medium = new LinkedHashMap<>();
            medium.put("contactType", "EMAIL");
            medium.put("contactRoles", new ArrayList<>(List.of(Map.of("roleType", roleType, "validFor", Map.of("startDate", DATE_TIME.format(Instant.now()))))));
            list(customer, "contactMedia").add(medium);
        }
        unconfirmed(medium, email);
        return ok();
    }

    Map<String, Object> setBillingEmail(Map<String, Object> customer, String billingAccountId, String email) {
        checkEmail(email);
        Map<String, Object> billingAccount = billingAccount(customer, billingAccountId);
        billingAccount.put("email", email);
        List<Map<String, Object>> contacts = list(billingAccount, "notificationContacts");
        Map<String, Object> contact = contacts.stream().map(c -> map(c, "contact")).filter(c -> "EMAIL".equals(c.get("contactType"))).findFirst().orElse(null);
        if (contact == null) {
            contact = new LinkedHashMap<>();
            contact.put("contactType", "EMAIL");
            contact.put("contactRoles", List.of(Map.of("roleType", "NOTIFY", "validFor", Map.of("startDate", DATE_TIME.format(Instant.now())))));
            contacts.add(Map.of("contact", contact));
        }
        unconfirmed(contact, email);
        return ok();
    }

    private static void unconfirmed(Map<String, Object> medium, String email) {
        medium.put("contactDetails", Map.of("emailAddress", email));
        medium.put("state", "UNCONFIRMED");
        medium.put("verificationCode", String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
    }

    Map<String, Object> confirmEmailVerification(Map<String, Object> customer, String code) {
        List<Map<String, Object>> candidates = new ArrayList<>(list(customer, "contactMedia"));
        for (Map<String, Object> billingAccount : list(customer, "billingAccounts")) {
            list(billingAccount, "notificationContacts").forEach(c -> candidates.add(map(c, "contact")));
        }
        Map<String, Object> medium = candidates.stream().filter(m -> code.equals(m.get("verificationCode"))).findFirst()
                .orElseThrow(() -> Refused.badRequest("Der Bestätigungscode ist ungültig."));
        medium.remove("verificationCode");
        medium.put("state", "CONFIRMED");
        return Map.of("ok", true, "emailAddress", map(medium, "contactDetails").get("emailAddress"));
    }

    /** The new login name waits for its confirmation; the answer is the verification token. */
    String changeUsername(Map<String, Object> user, String newUsername) {
        checkEmail(newUsername);
        if (user(newUsername) != null) throw Refused.badRequest("Diese E-Mail-Adresse wird bereits verwendet.");
        user.put("pendingUserName", newUsername);
        user.put("verificationToken", UUID.randomUUID().toString());
        user.put("verificationCode", String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
        return str(user, "verificationToken");
    }

    static Map<String, Object> confirmUsernameVerification(Map<String, Object> user, String token, String code) {
        if (user.get("pendingUserName") == null || !token.equals(user.get("verificationToken")) || !code.equals(user.get("verificationCode"))) {
            throw Refused.badRequest("Der Bestätigungscode ist ungültig.");
        }
        user.put("username", user.remove("pendingUserName"));
        user.remove("verificationToken");
        user.remove("verificationCode");
        return ok();
    }

    private static void checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) throw Refused.badRequest("Die E-Mail-Adresse ist ungültig.");
    }

    static String changePassword(Map<String, Object> user, String oldPassword, String newPassword) {
        if (!user.get("password").equals(oldPassword)) throw Refused.badRequest(OLD_PASSWORD_INCORRECT);
        if (newPassword.equals(oldPassword)) throw Refused.badRequest(PASSWORD_SAME_AS_OLD);
        if (newPassword.length() < 8 || !newPassword.matches(".*[a-z].*") || !newPassword.matches(".*[A-Z].*") || !newPassword.matches(".*[0-9].*")) {
            throw Refused.badRequest(PASSWORD_TOO_WEAK);
        }
        user.put("password", newPassword);
        return "OK";
    }

    Map<String, Object> deactivate(Map<String, Object> user) {
        user.put("active", false);
        accessTokens.values().removeIf(u -> u == user);
        refreshTokens.values().removeIf(u -> u == user);
        return ok();
    }

    static Map<String, Object> reportEvent(Map<String, Object> user, String event) {
        if ("OPEN".equals(event)) user.put("lastLogin", DATE_TIME.format(Instant.now()));
        return ok();
    }

    // ------------------------------------------------------------------ helpers

    private String addOrder(Map<String, Object> customer, String name) {
        String now = DATE_TIME.format(Instant.now());
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", "ORD-" + next());
        order.put("name", name);
        order.put("status", "in Bearbeitung");
        order.put("created", now);
        order.put("contacttype", "App");
        order.put("history", List.of(Map.of("status", "in Bearbeitung", "timestamp", now)));
        list(customer, "orders").add(order);
        return str(order, "id");
    }

    private int next() {
        return ++sequence;
    }

    private static Map<String, Object> ok() {
        return Map.of("ok", true);
    }

    private static Map<String, Object> period() {
        return Map.of("startDate", "@periodStart", "endDate", "@periodEnd");
    }

    /** A DateTime of the data: ISO instant, yyyy-MM-dd, or @periodStart / @periodEnd (the current calendar month in Berlin). */
    static Instant instant(String value) {
        if (value == null) return null;
        ZonedDateTime month = LocalDate.now(BERLIN).withDayOfMonth(1).atStartOfDay(BERLIN);
        if (value.equals("@periodStart")) return month.toInstant();
        if (value.equals("@periodEnd")) return month.plusMonths(1).toInstant();
        if (value.length() == 10) return LocalDate.parse(value).atStartOfDay(BERLIN).toInstant();
        return Instant.parse(value);
    }

    static boolean isValidNow(Map<String, Object> validFor) {
        if (validFor == null) return true;
        Instant now = Instant.now();
        Instant start = instant(str(validFor, "startDate"));
        Instant end = instant(str(validFor, "endDate"));
        return (start == null || !start.isAfter(now)) && (end == null || end.isAfter(now));
    }

    private static long cents(String euros) {
        return euros == null ? 0 : new java.math.BigDecimal(euros).movePointRight(2).longValue();
    }

    private static String euros(long cents) {
        return java.math.BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static double number(Map<String, Object> m, String key) {
        Object value = m.get(key);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    static String str(Map<String, Object> m, String key) {
        Object value = m == null ? null : m.get(key);
        return value == null ? null : value.toString();
    }

    static Map<String, Object> map(Map<String, Object> m, String key) {
        return m == null ? null : (Map<String, Object>) m.get(key);
    }

    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object value = m.get(key);
        if (value == null) {
            value = new ArrayList<>();
            m.put(key, value);
        }
        return (List<Map<String, Object>>) value;
    }

    /** A refused request: a GraphQL error with the message and extension code the app's error converter matches. */
    static final class Refused extends RuntimeException implements GraphQLError {
        private final String code;
        private final Integer status;

        Refused(String message, String code, Integer status) {
            super(message);
            this.code = code;
            this.status = status;
        }

        static Refused badRequest(String message) {
            return new Refused(message, "BAD_REQUEST", null);
        }

        static Refused status400(String message) {
            return new Refused(message, "400", 400);
        }

        static Refused internal(String message) {
            return new Refused(message, "INTERNAL_SERVER_ERROR", null);
        }

        static Refused forbidden() {
            return new Refused(FORBIDDEN, "FORBIDDEN", null);
        }

        static Refused unavailable() {
            return new Refused("Der Dienst ist wegen Wartungsarbeiten vorübergehend nicht erreichbar.", "SERVICE_UNAVAILABLE", 503);
        }

        @Override
        public List<SourceLocation> getLocations() {
            return null;
        }

        @Override
        public ErrorClassification getErrorType() {
            return ErrorClassification.errorClassification(code);
        }

        @Override
        public Map<String, Object> getExtensions() {
            return Map.of("code", code);
        }

        @Override
        public Map<String, Object> toSpecification() {
            Map<String, Object> spec = new LinkedHashMap<>();
            spec.put("message", getMessage());
            spec.put("extensions", getExtensions());
            if (status != null) spec.put("status", status);
            return spec;
        }
    }
}
