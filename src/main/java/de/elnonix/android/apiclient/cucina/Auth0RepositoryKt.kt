/*
 * Builds a loggable summary of an Auth0Configuration that masks the client id except its last
 * three characters.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.api.model.Auth0Configuration

val Auth0Configuration.logSafeString: String
    get() {
        return "clientId=XXXXXXXXXXXXXXXXXXXXXXXXXXXXX" + clientId.takeLast(3) +
                ", domain=$domain" +
                ", audience=$audience" +
                ", scheme=$scheme"
    }
