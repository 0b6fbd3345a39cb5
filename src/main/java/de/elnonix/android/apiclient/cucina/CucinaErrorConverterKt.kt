/*
 * Reads "status" from the map returned by c() as an Int, returning -1 when the map is null, the
 * key is missing, or the value is not an Int.
 */
package de.elnonix.android.apiclient.cucina

import c1.e0_2

fun e0_2.statusCode(): Int = (c()?.get("status") as? Int) ?: -1
