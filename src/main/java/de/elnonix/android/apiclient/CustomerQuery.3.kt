/*
 * Declares an Apollo GraphQL query for the current customer, keeping its request text and
 * operation name as shared constants in the companion object.
 */
package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import de.elnonix.android.apiclient.type.CustomType
import java.util.Date

/**
 * Data is used for both the raw and the returned result type, and the query text declares no
 * variables.
 */
class CustomerQuery : Query<CustomerQuery.Data, CustomerQuery.Data, Operation.Variables> {

    companion object {
        /**
         * The query spreads the Customer fragment, which is defined in the same string. trimIndent
         * strips the common indentation.
         */
        val QUERY_DOCUMENT: String = """
        	query Customer {customer {__typename ...Customer}}
        	fragment Customer on iCustomer {__typename customerNumber cis products customerGroup {__typename id name} address {__typename title firstName maidenName surname additionalSurname familyName titlePostFix phoneBusiness fax street streetNumber streetNumberAppendix zip city country federalState salutation type} contractInfo {__typename customerInfoDetails {__typename contractManagerActive} orderProcessing {__typename orderProcessingAvailable errorMessage}}}
        """.trimIndent()

        /**
         * This name matches the operation name in the query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "Customer"
            }
        }
    }

}
