@file:JvmName("ResponseTypesFunctionsKt")

package de.elnonix.android.apiclient.api.model

import de.elnonix.android.apiclient.CustomerQuery

// The Kotlin form of the ResponseTypesKt helpers, as ApiMapper calls them: the values of a
// product's characteristics of one kind.

fun msisdns(customerProduct: CustomerQuery.CustomerProduct): List<String> = ResponseTypesKt.msisdns(customerProduct)

fun networks(customerProduct: CustomerQuery.CustomerProduct): List<String> = ResponseTypesKt.networks(customerProduct)
