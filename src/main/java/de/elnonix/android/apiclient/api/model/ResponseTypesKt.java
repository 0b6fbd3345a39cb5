/*
 * Helpers that pull string values out of a customer product's characteristics by name. Each of the
 * four named accessors passes a fixed name to filterCharacteristics. That method first collects
 * the characteristics whose name equals the given one, then keeps their non-null values in list
 * order.
 */
package de.elnonix.android.apiclient.api.model;

import de.elnonix.android.apiclient.CustomerQuery;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ResponseTypesKt {

  public static final List<String> msisdns(CustomerQuery.CustomerProduct customerProduct) {
    Intrinsics.checkNotNullParameter(customerProduct, "<this>");
    return filterCharacteristics(customerProduct, "MSISDN");
  }

  public static final List<String> networks(CustomerQuery.CustomerProduct customerProduct) {
    Intrinsics.checkNotNullParameter(customerProduct, "<this>");
    return filterCharacteristics(customerProduct, "NETWORK");
  }

  public static final List<String> imeis(CustomerQuery.CustomerProduct customerProduct) {
    Intrinsics.checkNotNullParameter(customerProduct, "<this>");
    return filterCharacteristics(customerProduct, "IMEI");
  }

  public static final List<String> sims(CustomerQuery.CustomerProduct customerProduct) {
    Intrinsics.checkNotNullParameter(customerProduct, "<this>");
    return filterCharacteristics(customerProduct, "SIM");
  }

  /**
   * For example, characteristics [(MSISDN, a), (SIM, b), (MSISDN, null)] with name MSISDN match
   * two entries, and dropping the null value returns [a]. Names compare with equals, so matching
   * is case-sensitive and duplicate entries are all kept.
   */
  public static final List<String> filterCharacteristics(CustomerQuery.CustomerProduct customerProduct, String name) {
    Intrinsics.checkNotNullParameter(customerProduct, "<this>");
    Intrinsics.checkNotNullParameter(name, "name");
    List<String> empty;
    List<CustomerQuery.Characteristic> matching;
    List<CustomerQuery.Characteristic> characteristics = customerProduct.getCharacteristics();
    // A null characteristics list skips both loops, and the result comes from CollectionsKt.emptyList() instead of a
    // new list.
    if (characteristics == null) {
      matching = null;
    } else {
      matching = new ArrayList<>();
      for (CustomerQuery.Characteristic characteristic : characteristics) {
        // areEqual accepts a null characteristic name, which never matches the non-null name
        // checked above.
        if (Intrinsics.areEqual(characteristic.getName(), name)) {
          matching.add(characteristic);
        }
      }
    }
    if (matching != null) {
      ArrayList<String> values = new ArrayList<>();
      for (CustomerQuery.Characteristic characteristic : matching) {
        String value = characteristic.getValue();
        if (value != null) {
          values.add(value);
        }
      }
      // An empty but non-null characteristics list also ends here and returns a new empty
      // ArrayList.
      return values;
    }
    empty = CollectionsKt.emptyList();
    return empty;
  }
}
