/*
 * Extension checks that classify an exception: a maintenance or forbidden-user exception counts as
 * cancelling the API call.
 */
package de.elnonix.android.apiclient.api.model.error

val Exception.cancelsAPICAll: Boolean
    get() = this.isMaintenanceException || this.requiresImmediateLogout()

val Exception.isMaintenanceException: Boolean
    get() = this is MaintenanceException

fun Exception.requiresImmediateLogout(): Boolean = this is ForbiddenUserException
