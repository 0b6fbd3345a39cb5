/*
 * Reads user.userName from the query result and turns a null name into an empty string.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.UserNameQuery

object UsernameConvert : (UserNameQuery.Data) -> String {
    override fun invoke(it: UserNameQuery.Data) = it.user.userName.orEmpty()
}
