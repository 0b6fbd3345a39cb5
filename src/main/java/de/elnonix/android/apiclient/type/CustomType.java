/*
 * Declares Apollo ScalarType entries that pair each schema scalar name with a Java class: ID as
 * String, and DateTime and Date both as java.util.Date.
 */
package de.elnonix.android.apiclient.type;

import com.apollographql.apollo.api.ScalarType;

import java.util.Date;

public enum CustomType implements ScalarType {
  /**
   * The `ID` scalar type represents a unique identifier.
   */
  ID {
    @Override
    public Class<?> javaType() {
      return String.class;
    }
    @Override
    public String typeName() {
      return "ID";
    }
  },

  DATETIME {
    @Override
    public Class<?> javaType() {
      return Date.class;
    }

    @Override
    public String typeName() {
      return "DateTime";
    }
  },

  /**
   * DATETIME and DATE share Date.class, so the only difference between them is the name that
   * typeName returns.
   */
  DATE {
    @Override
    public Class<?> javaType() {
      return Date.class;
    }

    @Override
    public String typeName() {
      return "Date";
    }
  }
}
