package de.elnonix.android.apiclient

import com.apollographql.apollo.api.Operation as h_2
import com.apollographql.apollo.api.OperationName as i_2
import com.apollographql.apollo.api.Query as j_2
import com.apollographql.apollo.api.ResponseField as l
import com.apollographql.apollo.api.ResponseFieldMarshaller as n
import com.apollographql.apollo.api.ResponseReader as o
import de.elnonix.android.apiclient.type.CustomType
import java.util.Date

class CustomerQuery : j_2<CustomerQuery.Data, CustomerQuery.Data, h_2.Variables> {

    companion object {
        /**
         * The operation named here must equal OPERATION_NAME below. trimIndent removes the common
         * leading whitespace and the blank first and last lines of the raw string.
         */
        val QUERY_DOCUMENT: String = """
        	query Customer {customer {__typename ...Customer}}
        	fragment Customer on iCustomer {__typename customerNumber cis products customerGroup {__typename id name} address {__typename title firstName maidenName surname additionalSurname familyName titlePostFix phoneBusiness fax street streetNumber streetNumberAppendix zip city country federalState salutation type} contractInfo {__typename customerInfoDetails {__typename contractManagerActive} orderProcessing {__typename orderProcessingAvailable errorMessage}}}
        """.trimIndent()

        /**
         * Must stay identical to the operation name Customer in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: i_2 = object : i_2 {
            override fun name(): String {
                return "Customer"
            }
        }
    }

}
