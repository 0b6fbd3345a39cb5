/*
 * Builds one executable schema from the bundled schema.graphqls and wires each field to
 * StandInState; the namespace fields of the Query and Mutation roots return an empty map, so the
 * fetchers of the nested types do the work. execute runs each request while holding the state's
 * lock, after putting the caller's user and the customer found by the user's customerId into the
 * GraphQL context that the user, customer and input helpers read. In maintenance no query runs and
 * only the unavailable error comes back. Exceptions that are not GraphQLErrors become a Refused
 * with INTERNAL_SERVER_ERROR and 500, and any error still lacking extensions.code gets
 * GRAPHQL_VALIDATION_FAILED.
 */
package de.elnonix.standin;

import de.elnonix.standin.StandInState.Refused;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphQLError;
import graphql.execution.CoercedVariables;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import static de.elnonix.standin.StandInState.list;
import static de.elnonix.standin.StandInState.map;
import static de.elnonix.standin.StandInState.str;

/** Executes the app's GraphQL operations against schema.graphqls over the stand-in's StandInState. */
@SuppressWarnings("unchecked")
final class StandInGraphQL {
    private static final Map<String, Object> NAMESPACE = Map.of();
    private final StandInState state;
    private final GraphQL graphQL;

    StandInGraphQL(StandInState state) {
        this.state = state;
        String sdl;
        try (InputStream in = StandInGraphQL.class.getResourceAsStream("schema.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(dateScalar("DateTime", true))
                .scalar(dateScalar("Date", false))
                .type("Query", t -> t
                        .dataFetcher("me", StandInGraphQL::customer)
                        .dataFetcher("user", StandInGraphQL::user)
                        .dataFetcher("validation", env -> NAMESPACE)
                        .dataFetcher("salesPartner", env -> NAMESPACE)
                        .dataFetcher("customerProduct", env -> NAMESPACE)
                        .dataFetcher("publicDocuments", env -> state.publicDocuments())
                        .dataFetcher("login", env -> state.loginToken(env.getArgument("username"), env.getArgument("pwd")))
                        .dataFetcher("invoice", env -> StandInState.invoice(customer(env), env.getArgument("id"), env.getArgument("customerProductId"))))
                .type("Mutation", t -> t
                        .dataFetcher("customer", env -> NAMESPACE)
                        .dataFetcher("customerProduct", env -> NAMESPACE)
                        .dataFetcher("user", env -> NAMESPACE)
                        .dataFetcher("client", env -> NAMESPACE))
                .type("User", t -> t.dataFetcher("userName", env -> str(env.getSource(), "username")))
                .type("Customer", t -> t.typeResolver(env -> env.getSchema().getObjectType("Individual")))
                .type("ContactMedium", t -> t.typeResolver(env -> env.getSchema().getObjectType(
                        "EMAIL".equals(((Map<String, Object>) env.getObject()).get("contactType")) ? "ContactMediumEmail" : "ContactMediumPhone")))
                .type("PaymentMethod", t -> t.typeResolver(env -> env.getSchema().getObjectType(
                        "SEPA_DEBIT".equals(((Map<String, Object>) env.getObject()).get("paymentType")) ? "BankAccount" : "OtherPaymentMethod")))
                .type("Individual", t -> t
                        .dataFetcher("customerProducts", env -> StandInState.products(env.getSource(), env.getArguments()))
                        .dataFetcher("contactMedia", env -> list(env.getSource(), "contactMedia").stream()
                                .filter(m -> !Boolean.FALSE.equals(env.getArgument("includeHistory"))
                                        || list(m, "contactRoles").stream().anyMatch(r -> StandInState.isValidNow(map(r, "validFor"))))
                                .toList())
                        .dataFetcher("inbox", env -> StandInState.inbox(env.getSource())))
                .type("Inbox", t -> t
                        .dataFetcher("unread", env -> StandInState.unread(env.getSource()))
                        .dataFetcher("documents", env -> StandInState.inboxDocuments(env.getSource(), env.getArgument("offset"), env.getArgument("limit"))))
                .type("CustomerProduct", t -> t
                        .dataFetcher("characteristics", env -> StandInState.characteristics(env.getSource(), env.getArgument("forTypes"), env.getArgument("includeInactive")))
                        .dataFetcher("availableOptionGroups", env -> StandInState.availableOptionGroups(env.getSource(), env.getArgument("existingOnly")))
                        .dataFetcher("costUsageBalance", env -> {
                            Map<String, Object> balance = StandInState.costUsageBalance(env.getSource(), true);
                            if (balance != null) balance.put("product", env.getSource());
                            return balance;
                        })
                        .dataFetcher("billingAccount", env -> StandInState.billingAccountOf(customer(env), env.getSource())))
                .type("CostUsageBalance", t -> t.dataFetcher("usageTotals", env -> Boolean.FALSE.equals(env.getArgument("usageTypeAggregation"))
                        ? StandInState.costUsageBalance(map(env.getSource(), "product"), false).get("usageTotals")
                        : ((Map<String, Object>) env.getSource()).get("usageTotals")))
                .type("BillingAccount", t -> t
                        .dataFetcher("paymentMethod", env -> StandInState.paymentMethod(env.getSource()))
                        .dataFetcher("billingAddress", env -> StandInState.billingAddress(customer(env), env.getSource()))
                        .dataFetcher("invoices", env -> StandInState.invoices(env.getSource(), env.getArgument("offset"), env.getArgument("limit")))
                        .dataFetcher("bankAccount", env -> {
                            Map<String, Object> method = StandInState.paymentMethod(env.getSource());
                            if (method == null || !"SEPA_DEBIT".equals(method.get("paymentType"))) return null;
                            Map<String, Object> account = new LinkedHashMap<>(method);
                            account.put("paymentAccountId", method.get("id"));
                            return account;
                        })
                        .dataFetcher("paymentAccounts", env -> list(env.getSource(), "paymentMethods").stream().map(m -> {
                            Map<String, Object> account = new HashMap<>();
                            account.put("id", m.get("id"));
                            account.put("paymentAccountId", m.get("id"));
                            account.put("startDate", str(map(m, "validFor"), "startDate"));
                            return account;
                        }).toList()))
                .type("Validation", t -> t
                        .dataFetcher("cities", env -> state.cities(env.getArgument("forPostalCode")))
                        .dataFetcher("streets", env -> state.streets(env.getArgument("forPostalCode")))
                        .dataFetcher("postalCodes", env -> state.postalCodes(env.getArgument("forCity")))
                        .dataFetcher("validatePostalAddress", env -> Map.of("valid", state.validAddress(env.getArgument("postalCode"),
                                env.getArgument("city"), env.getArgument("street"), env.getArgument("houseNumber"))))
                        .dataFetcher("validateIban", env -> state.creditInstitution(env.getArgument("iban"))))
                .type("SalesPartnerQueries", t -> t.dataFetcher("salesPartners", env -> state.salesPartners(
                        env.getArgument("input") == null ? Map.of() : env.getArgument("input"))))
                .type("CustomerProductQueries", t -> t.dataFetcher("extensionProduct",
                        env -> state.extension(customer(env), env.getArgument("extensionProductId"))))
                .type("CustomerMutations", t -> t
                        .dataFetcher("changeCommunicationPreference", env -> StandInState.changeCommunicationPreference(customer(env),
                                str(input(env), "communicationType")))
                        .dataFetcher("confirmBankAccountMandate", env -> state.confirmBankAccountMandate(customer(env),
                                str(input(env), "mandateConfirmationToken"), str(input(env), "document"), str(input(env), "businessInteractionId")))
                        .dataFetcher("confirmEmailVerification", env -> state.confirmEmailVerification(customer(env), env.getArgument("verificationCode")))
                        .dataFetcher("setBankAccount", env -> state.setBankAccount(customer(env), str(input(env), "billingAccountId"),
                                str(input(env), "iban"), Boolean.TRUE.equals(input(env).get("holderIsCustomer"))))
                        .dataFetcher("setBillingAddress", env -> state.setBillingAddress(customer(env), input(env)))
                        .dataFetcher("setBillingEmail", env -> state.setBillingEmail(customer(env), str(input(env), "billingAccountId"), str(input(env), "email")))
                        .dataFetcher("setContactEmail", env -> state.setContactEmail(customer(env), str(input(env), "email"), str(input(env), "role")))
                        .dataFetcher("setDefaultBillingAddress", env -> state.setDefaultBillingAddress(customer(env), str(input(env), "billingAccountId")))
                        .dataFetcher("setResidentialAddress", env -> state.setResidentialAddress(customer(env), input(env))))
                .type("CustomerProductMutations", t -> t
                        .dataFetcher("initOptionChangeCart", env -> state.initOptionChangeCart(customer(env), str(input(env), "customerProductId")))
                        .dataFetcher("setOptionInChangeCart", env -> state.setOptionInChangeCart(customer(env), str(input(env), "cartId"),
                                str(input(env), "optionId"), "SELECT".equals(input(env).get("selectionState"))))
                        .dataFetcher("submitOptionChange", env -> state.submitOptionChange(customer(env), str(input(env), "cartId")))
                        .dataFetcher("initExtension", env -> state.initExtension(customer(env), str(input(env), "customerProductId")))
                        .dataFetcher("selectExtensionDetail", env -> state.selectExtensionDetail(customer(env), env.getArgument("detailGroupId"),
                                env.getArgument("extensionProductId"), env.getArgument("productOfferingId")))
                        .dataFetcher("deselectExtensionDetail", env -> state.deselectExtensionDetail(customer(env), env.getArgument("extensionProductId")))
                        .dataFetcher("setChangeNoticeStatus", env -> state.setChangeNoticeStatus(customer(env), env.getArgument("id"), env.getArgument("status")))
                        .dataFetcher("orderExtension", env -> state.orderExtension(customer(env), env.getArgument("extensionProductId")))
                        .dataFetcher("reserveTermination", env -> state.reserveTermination(customer(env), str(input(env), "customerProductId"))))
                .type("UserMutations", t -> t
                        .dataFetcher("deactivate", env -> state.deactivate(user(env)))
                        .dataFetcher("changePassword", env -> StandInState.changePassword(user(env), str(input(env), "oldPassword"), str(input(env), "newPassword")))
                        .dataFetcher("changeUsername", env -> state.changeUsername(user(env), env.getArgument("newUsername")))
                        .dataFetcher("confirmUsernameVerification", env -> StandInState.confirmUsernameVerification(user(env),
                                env.getArgument("verificationToken"), env.getArgument("verificationCode")))
                        .dataFetcher("reportEvent", env -> StandInState.reportEvent(user(env), env.getArgument("reportEventType"))))
                .type("ClientMutations", t -> t.dataFetcher("log", env -> {
                    state.log(new LinkedHashMap<>(env.getArguments()));
                    return true;
                }))
                .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring))
                .defaultDataFetcherExceptionHandler(parameters -> {
                    Throwable e = parameters.getException();
                    if (!(e instanceof GraphQLError)) e.printStackTrace();
                    GraphQLError error = e instanceof GraphQLError g ? g : new Refused(String.valueOf(e), "INTERNAL_SERVER_ERROR", 500);
                    return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build());
                })
                .build();
    }

    /** Runs one request of the user; every error carries extensions.code, which the app's error converter reads. */
    Map<String, Object> execute(Map<String, Object> user, String query, String operationName, Map<String, Object> variables) {
        synchronized (state) {
            if (state.maintenance()) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("data", null);
                result.put("errors", List.of(Refused.unavailable().toSpecification()));
                return result;
            }
            Map<String, Object> context = new HashMap<>();
            context.put("user", user);
            context.put("customer", state.customer(str(user, "customerId")));
            ExecutionInput input = ExecutionInput.newExecutionInput(query).operationName(operationName)
                    .variables(variables == null ? Map.of() : variables).graphQLContext(context).build();
            Map<String, Object> result = graphQL.execute(input).toSpecification();
            List<Map<String, Object>> errors = (List<Map<String, Object>>) result.get("errors");
            if (errors != null) {
                List<Map<String, Object>> coded = new ArrayList<>();
                for (Map<String, Object> error : errors) {
                    Map<String, Object> copy = new LinkedHashMap<>(error);
                    Map<String, Object> extensions = new LinkedHashMap<>(error.get("extensions") == null ? Map.of() : (Map<String, Object>) error.get("extensions"));
                    extensions.putIfAbsent("code", "GRAPHQL_VALIDATION_FAILED");
                    copy.put("extensions", extensions);
                    coded.add(copy);
                }
                result.put("errors", coded);
            }
            return result;
        }
    }

    private static Map<String, Object> user(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("user");
    }

    private static Map<String, Object> customer(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("customer");
    }

    private static Map<String, Object> input(DataFetchingEnvironment env) {
        return env.getArgument("input");
    }

    /**
     * DateTime (yyyy-MM-dd'T'HH:mm:ss.SSS'Z') and Date (yyyy-MM-dd); the data's @periodStart and
     * @periodEnd become the bounds of the current month.
     */
    private static GraphQLScalarType dateScalar(String name, boolean withTime) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, String>() {
            @Override
            public String serialize(Object value, GraphQLContext context, Locale locale) {
                Instant instant = StandInState.instant(value.toString());
                return withTime ? StandInState.DATE_TIME.format(instant) : LocalDate.ofInstant(instant, StandInState.BERLIN).toString();
            }

            @Override
            public Object parseValue(Object input, GraphQLContext context, Locale locale) {
                try {
                    StandInState.instant((String) input);
                    return input;
                } catch (DateTimeParseException | ClassCastException e) {
                    throw new CoercingParseValueException(name + " expected, got " + input);
                }
            }

            @Override
            public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
                if (input instanceof StringValue value) return parseValue(value.getValue(), context, locale);
                throw new CoercingParseLiteralException(name + " expected as string");
            }
        }).build();
    }
}
