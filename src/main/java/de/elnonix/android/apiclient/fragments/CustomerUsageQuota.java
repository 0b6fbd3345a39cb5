/*
 * Holds one quota entry of a GraphQL response as an immutable value and converts it to and from
 * Apollo's reader and writer interfaces. Companion.invoke reads the eleven entries of FIELDS in
 * index order. It hands the nested validFor object to ValidFor.Companion and each details element
 * to Detail.Companion, which reads its own validFor through ValidFor1.Companion. marshaller() runs
 * the reverse path: writeTo emits the same fields by the same indexes and gives nested objects
 * their own marshallers. Each data class's static FIELDS array is the shared schema that both
 * directions index into, so its order must stay in step with both invoke and writeTo.
 */
package de.elnonix.android.apiclient.fragments;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import de.elnonix.android.apiclient.type.AmountType;
import de.elnonix.android.apiclient.type.CustomType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Immutable value for the quota fragment. Every field may be null except typename: FIELDS[0]
 * declares it non-optional and hashCode dereferences it directly.
 */
public final class CustomerUsageQuota {
   /**
    * Shared stateless reader instance; Java callers reach invoke through it or through map.
    */
   public static final CustomerUsageQuota.Companion Companion = new CustomerUsageQuota.Companion((DefaultConstructorMarker)null);
   // Response fields, indexed in the order they are read and written.
   private static final ResponseField[] FIELDS;
   /**
    * GraphQL text of the fragment. It selects the same top-level fields as FIELDS, plus the nested
    * validFor and details selections that ValidFor, Detail and ValidFor1 read.
    */
   private static final String QUERY_DOCUMENT;
   /**
    * Names the single GraphQL type this fragment applies to, matching the type condition in
    * QUERY_DOCUMENT.
    */
   private static final String[] POSSIBLE_TYPES;
   /**
    * Response type name; the only entry that FIELDS marks as non-optional.
    */
   private final String typename;
   private final String name;
   /**
    * Nested period object. It is read through ValidFor.Companion and written through its own
    * marshaller.
    */
   private final CustomerUsageQuota.ValidFor validFor;
   /**
    * Parsed from the raw string in the response and written back via getRawValue.
    */
   private final AmountType amountType;
   /**
    * The five amount fields are independent nullable doubles; nothing here relates them to one
    * another, for example initial against used plus remaining.
    */
   private final Double initialAmount;
   private final Double usedAmount;
   private final Double billedAmount;
   private final Double remainingAmount;
   private final Double transferredAmount;
   private final List<String> usageTypes;
   /**
    * Elements are Detail objects, and each holds its period as ValidFor1 rather than ValidFor.
    */
   private final List<CustomerUsageQuota.Detail> details;

   /**
    * Stores every argument as given, without copying the lists or validating any value;
    * Companion.invoke calls this once per read.
    */
   public CustomerUsageQuota(String typename, String name, CustomerUsageQuota.ValidFor validFor, AmountType amountType, Double initialAmount, Double usedAmount, Double billedAmount, Double remainingAmount, Double transferredAmount, List<String> usageTypes, List<CustomerUsageQuota.Detail> details) {
      this.typename = typename;
      this.name = name;
      this.validFor = validFor;
      this.amountType = amountType;
      this.initialAmount = initialAmount;
      this.usedAmount = usedAmount;
      this.billedAmount = billedAmount;
      this.remainingAmount = remainingAmount;
      this.transferredAmount = transferredAmount;
      this.usageTypes = usageTypes;
      this.details = details;
   }

   /**
    * Returns the same static array that invoke and writeTo index into, not a copy, so changes to
    * its entries reach both directions.
    */
   public static final ResponseField[] getFields() {
      return FIELDS;
   }

   /**
    * Reads this fragment from the response; the static form of Companion.invoke for Kotlin callers.
    */
   public static CustomerUsageQuota map(ResponseReader reader) {
      return Companion.invoke(reader);
   }

   /**
    * Writes FIELDS entries 0 to 10 in order, pairing each entry with the value at the same
    * position. Changing an index here without changing the static block and Companion.invoke would
    * write a value under the wrong field.
    */
   private static final void writeTo(CustomerUsageQuota quota, ResponseWriter writer) {
      writer.writeString(FIELDS[0], quota.typename);
      writer.writeString(FIELDS[1], quota.name);
      ResponseField validForField = FIELDS[2];
      CustomerUsageQuota.ValidFor validForValue = quota.validFor;
      // Hands the writer null instead of a marshaller when validFor is missing, which avoids
      // calling marshaller() on null.
      writer.writeObject(validForField, validForValue != null?validForValue.marshaller():null);
      ResponseField amountTypeField = FIELDS[3];
      AmountType amountTypeValue = quota.amountType;
      // The enum goes out as its raw string, the same form Companion.invoke reads and passes to
      // safeValueOf. A value therefore survives a read and write round trip whenever getRawValue
      // and safeValueOf agree.
      writer.writeString(amountTypeField, amountTypeValue != null?amountTypeValue.getRawValue():null);
      writer.writeDouble(FIELDS[4], quota.initialAmount);
      writer.writeDouble(FIELDS[5], quota.usedAmount);
      writer.writeDouble(FIELDS[6], quota.billedAmount);
      writer.writeDouble(FIELDS[7], quota.remainingAmount);
      writer.writeDouble(FIELDS[8], quota.transferredAmount);
      // Both lists pass through item-writer callbacks that walk the elements; those callbacks, not
      // this method, handle a null list.
      writer.writeList(FIELDS[9], quota.usageTypes, CustomerUsageQuota::writeUsageTypeItems);
      writer.writeList(FIELDS[10], quota.details, CustomerUsageQuota::writeDetailItems);
   }

   /**
    * Writes each usage type as a plain string in iteration order. A null list writes no items, and
    * a null element is passed to writeString as null.
    */
   private static final void writeUsageTypeItems(List list, ResponseWriter.ListItemWriter listItemWriter) {
      if(list != null) {
         Iterator iterator = list.iterator();
         while(iterator.hasNext()) {
            listItemWriter.writeString((String)iterator.next());
         }
      }
   }

   /**
    * Writes each detail as a nested object using that detail's own marshaller. A null list writes
    * nothing, and a null element is written with a null marshaller.
    */
   private static final void writeDetailItems(List list, ResponseWriter.ListItemWriter listItemWriter) {
      if(list != null) {
         for(CustomerUsageQuota.Detail detail : (List<CustomerUsageQuota.Detail>)list) {
            listItemWriter.writeObject(detail != null?detail.marshaller():null);
         }
      }
   }

   public final AmountType getAmountType() {
      return this.amountType;
   }

   public final List<CustomerUsageQuota.Detail> getDetails() {
      return this.details;
   }

   public final Double getInitialAmount() {
      return this.initialAmount;
   }

   public final List<String> getUsageTypes() {
      return this.usageTypes;
   }

   public final Double getUsedAmount() {
      return this.usedAmount;
   }

   public final CustomerUsageQuota.ValidFor getValidFor() {
      return this.validFor;
   }

   /**
    * Compares field by field in declaration order and returns false at the first difference.
    * amountType is compared with != rather than equals, so two values match only when they are the
    * same instance. Doubles and lists go through Intrinsics.areEqual, which is a null-safe equals.
    * Two NaN amounts therefore count as equal, while 0.0 and -0.0 do not.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CustomerUsageQuota)) {
         return false;
      } else {
         CustomerUsageQuota that = (CustomerUsageQuota)other;
         if(!Intrinsics.areEqual(this.typename, that.typename)) {
            return false;
         } else if(!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if(!Intrinsics.areEqual(this.validFor, that.validFor)) {
            return false;
         } else if(this.amountType != that.amountType) {
            return false;
         } else if(!Intrinsics.areEqual((Object) this.initialAmount, (Object) that.initialAmount)) {
            return false;
         } else if(!Intrinsics.areEqual((Object) this.usedAmount, (Object) that.usedAmount)) {
            return false;
         } else if(!Intrinsics.areEqual((Object) this.billedAmount, (Object) that.billedAmount)) {
            return false;
         } else if(!Intrinsics.areEqual((Object) this.remainingAmount, (Object) that.remainingAmount)) {
            return false;
         } else if(!Intrinsics.areEqual((Object) this.transferredAmount, (Object) that.transferredAmount)) {
            return false;
         } else if(!Intrinsics.areEqual(this.usageTypes, that.usageTypes)) {
            return false;
         } else if(!Intrinsics.areEqual(this.details, that.details)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Combines the eleven field hashes with a multiply-by-31 fold, using 0 for each null field
    * except typename, which throws NullPointerException when null. It covers the same fields as
    * equals, so objects that are equal give equal hashes.
    */
   @Override
   public int hashCode() {
      int typenameHash = this.typename.hashCode();
      String nameValue = this.name;
      // Starts at 0 so that a null details list needs no else branch below.
      int detailsHash = 0;
      int nameHash;
      if(nameValue == null) {
         nameHash = 0;
      } else {
         nameHash = nameValue.hashCode();
      }

      CustomerUsageQuota.ValidFor validForValue = this.validFor;
      int validForHash;
      if(validForValue == null) {
         validForHash = 0;
      } else {
         validForHash = validForValue.hashCode();
      }

      AmountType amountTypeValue = this.amountType;
      int amountTypeHash;
      if(amountTypeValue == null) {
         amountTypeHash = 0;
      } else {
         amountTypeHash = amountTypeValue.hashCode();
      }

      Double amount = this.initialAmount;
      int initialAmountHash;
      if(amount == null) {
         initialAmountHash = 0;
      } else {
         initialAmountHash = amount.hashCode();
      }

      amount = this.usedAmount;
      int usedAmountHash;
      if(amount == null) {
         usedAmountHash = 0;
      } else {
         usedAmountHash = amount.hashCode();
      }

      amount = this.billedAmount;
      int billedAmountHash;
      if(amount == null) {
         billedAmountHash = 0;
      } else {
         billedAmountHash = amount.hashCode();
      }

      amount = this.remainingAmount;
      int remainingAmountHash;
      if(amount == null) {
         remainingAmountHash = 0;
      } else {
         remainingAmountHash = amount.hashCode();
      }

      amount = this.transferredAmount;
      int transferredAmountHash;
      if(amount == null) {
         transferredAmountHash = 0;
      } else {
         transferredAmountHash = amount.hashCode();
      }

      List list = this.usageTypes;
      int usageTypesHash;
      if(list == null) {
         usageTypesHash = 0;
      } else {
         usageTypesHash = list.hashCode();
      }

      list = this.details;
      if(list != null) {
         detailsHash = list.hashCode();
      }

      // Folds from typename outward: for two fields a and b the fold would be a*31+b. Here
      // typename's hash is multiplied by 31 ten times, so the sum leaves int range quickly and
      // wraps silently.
      return (((((((((typenameHash * 31 + nameHash) * 31 + validForHash) * 31 + amountTypeHash) * 31 + initialAmountHash) * 31 + usedAmountHash) * 31 + billedAmountHash) * 31 + remainingAmountHash) * 31 + transferredAmountHash) * 31 + usageTypesHash) * 31 + detailsHash;
   }

   /**
    * Returns a marshaller bound to this instance. Nothing is written until the caller invokes it
    * with a ResponseWriter, and each invocation writes the whole object again through writeTo.
    */
   public ResponseFieldMarshaller marshaller() {
      return writer -> writeTo(this, writer);
   }

   /**
    * Prints every field by its response name, showing null for missing values and relying on the
    * nested objects' and lists' own toString.
    */
   @Override
   public String toString() {
      return "CustomerUsageQuotas(__typename=" + this.typename + ", name=" + this.name + ", validFor=" + this.validFor + ", amountType=" + this.amountType + ", initialAmount=" + this.initialAmount + ", usedAmount=" + this.usedAmount + ", billedAmount=" + this.billedAmount + ", remainingAmount=" + this.remainingAmount + ", transferredAmount=" + this.transferredAmount + ", usageTypes=" + this.usageTypes + ", details=" + this.details + ")";
   }

   static {
      // Entry order defines the indexes used by writeTo and Companion.invoke: 0 typename, 1 name,
      // 2 validFor, 3 amountType, 4 to 8 the five amounts, 9 usageTypes, 10 details. amountType is
      // declared as an enum field but is read and written as a string.
      ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("name", "name", null, true, null), ResponseField.forObject("validFor", "validFor", null, true, null), ResponseField.forEnum("amountType", "amountType", null, true, null), ResponseField.forDouble("initialAmount", "initialAmount", null, true, null), ResponseField.forDouble("usedAmount", "usedAmount", null, true, null), ResponseField.forDouble("billedAmount", "billedAmount", null, true, null), ResponseField.forDouble("remainingAmount", "remainingAmount", null, true, null), ResponseField.forDouble("transferredAmount", "transferredAmount", null, true, null), ResponseField.forList("usageTypes", "usageTypes", null, true, null), ResponseField.forList("details", "details", null, true, null)};
      FIELDS = fields;
      // The nested details selection repeats every top-level field except details itself, and
      // Detail mirrors that selection with ten fields.
      QUERY_DOCUMENT = "fragment customerUsageQuotas on CostUsageBalanceUsageQuota {\n  __typename\n  name\n  validFor {\n    __typename\n    startDate\n    endDate\n  }\n  amountType\n  initialAmount\n  usedAmount\n  billedAmount\n  remainingAmount\n  transferredAmount\n  usageTypes\n  details {\n    __typename\n    name\n    validFor {\n      __typename\n      startDate\n      endDate\n    }\n    amountType\n    initialAmount\n    usedAmount\n    billedAmount\n    remainingAmount\n    transferredAmount\n    usageTypes\n  }\n}";
      POSSIBLE_TYPES = new String[]{"CostUsageBalanceUsageQuota"};
   }

   /**
    * Stateless reader holder; its static helpers adapt the reader's lambda callbacks to the nested
    * Companion readers.
    */
   public static final class Companion {
      private Companion() {
      }

      // Constructor taking the default-constructor marker, used for the static instance.
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Bridges a nested object reader to ValidFor.Companion.invoke and serves as the readObject
       * callback for field 2.
       */
      private static final CustomerUsageQuota.ValidFor readValidFor(ResponseReader reader) {
         CustomerUsageQuota.ValidFor.Companion validForReader = CustomerUsageQuota.ValidFor.Companion;
         return validForReader.invoke(reader);
      }

      private static final String readStringItem(ResponseReader.ListItemReader listReader) {
         return listReader.readString();
      }

      /**
       * Reads one details element as a nested object, delegating through readDetail to
       * Detail.Companion.invoke.
       */
      private static final CustomerUsageQuota.Detail readDetailItem(ResponseReader.ListItemReader listReader) {
         return listReader.readObject(item -> readDetail(item));
      }

      private static final CustomerUsageQuota.Detail readDetail(ResponseReader listItemReader) {
         CustomerUsageQuota.Detail.Companion detailReader = CustomerUsageQuota.Detail.Companion;
         return detailReader.invoke(listItemReader);
      }

      /**
       * Builds a quota by reading FIELDS entries 0 through 10 in order and passing the results
       * straight to the constructor. No value is checked here, so whatever nulls the reader
       * returns end up in the object.
       */
      public final CustomerUsageQuota invoke(ResponseReader reader) {
         String typename = reader.readString(CustomerUsageQuota.FIELDS[0]);
         String name = reader.readString(CustomerUsageQuota.FIELDS[1]);
         CustomerUsageQuota.ValidFor validFor = reader.readObject(CustomerUsageQuota.FIELDS[2], item -> readValidFor(item));
         String amountTypeValue = reader.readString(CustomerUsageQuota.FIELDS[3]);
         // A missing amountType stays null without calling safeValueOf; any non-null string goes
         // to safeValueOf, which decides how unrecognized values are mapped.
         AmountType amountType = amountTypeValue != null?AmountType.Companion.safeValueOf(amountTypeValue):null;
         Double initialAmount = reader.readDouble(CustomerUsageQuota.FIELDS[4]);
         Double usedAmount = reader.readDouble(CustomerUsageQuota.FIELDS[5]);
         Double billedAmount = reader.readDouble(CustomerUsageQuota.FIELDS[6]);
         Double remainingAmount = reader.readDouble(CustomerUsageQuota.FIELDS[7]);
         Double transferredAmount = reader.readDouble(CustomerUsageQuota.FIELDS[8]);
         // The reader callbacks return raw List types; readStringItem fixes the element type as
         // String here, and readDetailItem fixes it as Detail below.
         List usageTypes = reader.readList(CustomerUsageQuota.FIELDS[9], item -> readStringItem(item));
         List details = reader.readList(CustomerUsageQuota.FIELDS[10], item -> readDetailItem(item));
         return new CustomerUsageQuota(typename, name, validFor, amountType, initialAmount, usedAmount, billedAmount, remainingAmount, transferredAmount, usageTypes, details);
      }
   }

   /**
    * Period object nested directly in the quota. Detail uses the separate ValidFor1 type with the
    * same layout, and each class's equals checks for its own class, so a ValidFor never equals a
    * ValidFor1.
    */
   public static final class ValidFor {
      /**
       * Shared reader instance, used by CustomerUsageQuota.Companion.readValidFor.
       */
      public static final CustomerUsageQuota.ValidFor.Companion Companion = new CustomerUsageQuota.ValidFor.Companion((DefaultConstructorMarker)null);
      private static final ResponseField[] FIELDS;
      private final String __typename;
      /**
       * Dates arrive as java.util.Date values produced by the reader for CustomType.DATETIME.
       */
      private final Date startDate;
      private final Date endDate;

      /**
       * Stores the values as given. The Date objects are kept by reference, so changing one later
       * also changes this object's equality and hash.
       */
      public ValidFor(String __typename, Date startDate, Date endDate) {
         this.__typename = __typename;
         this.startDate = startDate;
         this.endDate = endDate;
      }

      public static final ResponseField[] getFields() {
         return FIELDS;
      }

      /**
       * Writes typename and then the two dates, by the same indexes that Companion.invoke reads.
       */
      private static final void writeTo(CustomerUsageQuota.ValidFor validFor, ResponseWriter writer) {
         writer.writeString(FIELDS[0], validFor.__typename);
         // These casts to ResponseField.CustomTypeField only hold because entries 1 and 2 are built with ResponseField.forCustomType and
         // CustomType.DATETIME in the static block. If either entry is built any other way, the
         // cast throws ClassCastException here and in Companion.invoke.
         writer.writeCustom((ResponseField.CustomTypeField)FIELDS[1], validFor.startDate);
         writer.writeCustom((ResponseField.CustomTypeField)FIELDS[2], validFor.endDate);
      }

      public final Date getEndDate() {
         return this.endDate;
      }

      public final Date getStartDate() {
         return this.startDate;
      }

      /**
       * Marshaller bound to this instance; CustomerUsageQuota.writeTo passes it to writeObject for
       * field 2.
       */
      public final ResponseFieldMarshaller marshaller() {
         return writer -> writeTo(this, writer);
      }

      /**
       * Equal when typename and both dates match under null-safe equals. Date.equals compares the
       * millisecond time value, so two separate Date objects for the same instant match.
       */
      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof CustomerUsageQuota.ValidFor)) {
            return false;
         } else {
            CustomerUsageQuota.ValidFor that = (CustomerUsageQuota.ValidFor)other;
            if(!Intrinsics.areEqual(this.__typename, that.__typename)) {
               return false;
            } else if(!Intrinsics.areEqual(this.startDate, that.startDate)) {
               return false;
            } else if(!Intrinsics.areEqual(this.endDate, that.endDate)) {
               return false;
            } else {
               return true;
            }
         }
      }

      /**
       * Folds the three fields with multiply-by-31, using 0 for null dates; a null typename makes
       * this throw NullPointerException.
       */
      @Override
      public int hashCode() {
         int typenameHash = this.__typename.hashCode();
         Date date = this.startDate;
         int startDateHash;
         if(date == null) {
            startDateHash = 0;
         } else {
            startDateHash = date.hashCode();
         }

         date = this.endDate;
         int endDateHash;
         if(date == null) {
            endDateHash = 0;
         } else {
            endDateHash = date.hashCode();
         }

         // Worked case: with typename hash h and both dates null, this is (h*31+0)*31+0, that is
         // 961*h wrapped to int.
         return (typenameHash * 31 + startDateHash) * 31 + endDateHash;
      }

      @Override
      public String toString() {
         return "ValidFor(__typename=" + this.__typename + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
      }

      static {
         // Only startDate and endDate carry CustomType.DATETIME. The ResponseField.CustomTypeField casts in writeTo and
         // Companion.invoke depend on this.
         ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)};
         FIELDS = fields;
      }

      /**
       * Stateless reader for ValidFor, reached through the static Companion field.
       */
      public static final class Companion {
         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         /**
          * Reads typename and the two DATETIME fields in FIELDS order. Each custom value is cast
          * to Date, so a reader that yields another type for DATETIME makes this throw
          * ClassCastException; a null value passes the cast and stays null.
          */
         public final CustomerUsageQuota.ValidFor invoke(ResponseReader reader) {
            String typename = reader.readString(CustomerUsageQuota.ValidFor.FIELDS[0]);
            Date startDate = (Date)reader.readCustomType((ResponseField.CustomTypeField)CustomerUsageQuota.ValidFor.FIELDS[1]);
            Date endDate = (Date)reader.readCustomType((ResponseField.CustomTypeField)CustomerUsageQuota.ValidFor.FIELDS[2]);
            return new CustomerUsageQuota.ValidFor(typename, startDate, endDate);
         }
      }
   }

   /**
    * One element of the quota's details list: the same data as the outer quota minus the details
    * list, with the period held as ValidFor1.
    */
   public static final class Detail {
      /**
       * Shared reader instance, used by CustomerUsageQuota.Companion.readDetail.
       */
      public static final CustomerUsageQuota.Detail.Companion Companion = new CustomerUsageQuota.Detail.Companion((DefaultConstructorMarker)null);
      private static final ResponseField[] FIELDS;
      private final String __typename;
      private final String name;
      /**
       * Typed as ValidFor1, not ValidFor. The two are distinct classes, so a period cannot move
       * between a quota and a detail without being rebuilt.
       */
      private final CustomerUsageQuota.ValidFor1 validFor;
      private final AmountType amountType;
      private final Double initialAmount;
      private final Double usedAmount;
      private final Double billedAmount;
      private final Double remainingAmount;
      private final Double transferredAmount;
      private final List<String> usageTypes;

      /**
       * Stores each argument as given; the list is not copied.
       */
      public Detail(String __typename, String name, CustomerUsageQuota.ValidFor1 validFor, AmountType amountType, Double initialAmount, Double usedAmount, Double billedAmount, Double remainingAmount, Double transferredAmount, List<String> usageTypes) {
         this.__typename = __typename;
         this.name = name;
         this.validFor = validFor;
         this.amountType = amountType;
         this.initialAmount = initialAmount;
         this.usedAmount = usedAmount;
         this.billedAmount = billedAmount;
         this.remainingAmount = remainingAmount;
         this.transferredAmount = transferredAmount;
         this.usageTypes = usageTypes;
      }

      public static final ResponseField[] getFields() {
         return FIELDS;
      }

      /**
       * Mirrors the outer writeTo for FIELDS entries 0 through 9. This array has no entry 10, so
       * indexing past 9 would throw ArrayIndexOutOfBoundsException.
       */
      private static final void writeTo(CustomerUsageQuota.Detail detail, ResponseWriter writer) {
         writer.writeString(FIELDS[0], detail.__typename);
         writer.writeString(FIELDS[1], detail.name);
         ResponseField validForField = FIELDS[2];
         CustomerUsageQuota.ValidFor1 validForValue = detail.validFor;
         // A missing validFor reaches the writer as a null marshaller rather than as a call to
         // marshaller() on null.
         writer.writeObject(validForField, validForValue != null?validForValue.marshaller():null);
         ResponseField amountTypeField = FIELDS[3];
         AmountType amountTypeValue = detail.amountType;
         writer.writeString(amountTypeField, amountTypeValue != null?amountTypeValue.getRawValue():null);
         writer.writeDouble(FIELDS[4], detail.initialAmount);
         writer.writeDouble(FIELDS[5], detail.usedAmount);
         writer.writeDouble(FIELDS[6], detail.billedAmount);
         writer.writeDouble(FIELDS[7], detail.remainingAmount);
         writer.writeDouble(FIELDS[8], detail.transferredAmount);
         writer.writeList(FIELDS[9], detail.usageTypes, CustomerUsageQuota.Detail::writeUsageTypeItems);
      }

      /**
       * Same item writer as the outer class's: each string in iteration order, and nothing for a
       * null list.
       */
      private static final void writeUsageTypeItems(List list, ResponseWriter.ListItemWriter listItemWriter) {
         if(list != null) {
            Iterator iterator = list.iterator();
            while(iterator.hasNext()) {
               listItemWriter.writeString((String)iterator.next());
            }
         }
      }

      public final AmountType getAmountType() {
         return this.amountType;
      }

      public final Double getInitialAmount() {
         return this.initialAmount;
      }

      public final Double getUsedAmount() {
         return this.usedAmount;
      }

      public final CustomerUsageQuota.ValidFor1 getValidFor() {
         return this.validFor;
      }

      public final ResponseFieldMarshaller marshaller() {
         return writer -> writeTo(this, writer);
      }

      /**
       * Same comparison as the outer equals over ten fields, including amountType compared with !=
       * rather than equals.
       */
      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof CustomerUsageQuota.Detail)) {
            return false;
         } else {
            CustomerUsageQuota.Detail that = (CustomerUsageQuota.Detail)other;
            if(!Intrinsics.areEqual(this.__typename, that.__typename)) {
               return false;
            } else if(!Intrinsics.areEqual(this.name, that.name)) {
               return false;
            } else if(!Intrinsics.areEqual(this.validFor, that.validFor)) {
               return false;
            } else if(this.amountType != that.amountType) {
               return false;
            } else if(!Intrinsics.areEqual((Object) this.initialAmount, (Object) that.initialAmount)) {
               return false;
            } else if(!Intrinsics.areEqual((Object) this.usedAmount, (Object) that.usedAmount)) {
               return false;
            } else if(!Intrinsics.areEqual((Object) this.billedAmount, (Object) that.billedAmount)) {
               return false;
            } else if(!Intrinsics.areEqual((Object) this.remainingAmount, (Object) that.remainingAmount)) {
               return false;
            } else if(!Intrinsics.areEqual((Object) this.transferredAmount, (Object) that.transferredAmount)) {
               return false;
            } else if(!Intrinsics.areEqual(this.usageTypes, that.usageTypes)) {
               return false;
            } else {
               return true;
            }
         }
      }

      /**
       * Same 31-based fold as the outer hashCode over ten fields; typename must be non-null.
       */
      @Override
      public int hashCode() {
         int typenameHash = this.__typename.hashCode();
         String nameValue = this.name;
         // Defaults to 0, which covers a null usageTypes list without an else branch.
         int usageTypesHash = 0;
         int nameHash;
         if(nameValue == null) {
            nameHash = 0;
         } else {
            nameHash = nameValue.hashCode();
         }

         CustomerUsageQuota.ValidFor1 validForValue = this.validFor;
         int validForHash;
         if(validForValue == null) {
            validForHash = 0;
         } else {
            validForHash = validForValue.hashCode();
         }

         AmountType amountTypeValue = this.amountType;
         int amountTypeHash;
         if(amountTypeValue == null) {
            amountTypeHash = 0;
         } else {
            amountTypeHash = amountTypeValue.hashCode();
         }

         Double amount = this.initialAmount;
         int initialAmountHash;
         if(amount == null) {
            initialAmountHash = 0;
         } else {
            initialAmountHash = amount.hashCode();
         }

         amount = this.usedAmount;
         int usedAmountHash;
         if(amount == null) {
            usedAmountHash = 0;
         } else {
            usedAmountHash = amount.hashCode();
         }

         amount = this.billedAmount;
         int billedAmountHash;
         if(amount == null) {
            billedAmountHash = 0;
         } else {
            billedAmountHash = amount.hashCode();
         }

         amount = this.remainingAmount;
         int remainingAmountHash;
         if(amount == null) {
            remainingAmountHash = 0;
         } else {
            remainingAmountHash = amount.hashCode();
         }

         amount = this.transferredAmount;
         int transferredAmountHash;
         if(amount == null) {
            transferredAmountHash = 0;
         } else {
            transferredAmountHash = amount.hashCode();
         }

         List list = this.usageTypes;
         if(list != null) {
            usageTypesHash = list.hashCode();
         }

         // With typename hash h and every other field null, the result is h multiplied by 31 nine
         // times, wrapped to int.
         return ((((((((typenameHash * 31 + nameHash) * 31 + validForHash) * 31 + amountTypeHash) * 31 + initialAmountHash) * 31 + usedAmountHash) * 31 + billedAmountHash) * 31 + remainingAmountHash) * 31 + transferredAmountHash) * 31 + usageTypesHash;
      }

      @Override
      public String toString() {
         return "Detail(__typename=" + this.__typename + ", name=" + this.name + ", validFor=" + this.validFor + ", amountType=" + this.amountType + ", initialAmount=" + this.initialAmount + ", usedAmount=" + this.usedAmount + ", billedAmount=" + this.billedAmount + ", remainingAmount=" + this.remainingAmount + ", transferredAmount=" + this.transferredAmount + ", usageTypes=" + this.usageTypes + ")";
      }

      static {
         // Ten entries with the same indexes as the outer FIELDS 0 through 9; Detail.writeTo and
         // Detail.Companion.invoke depend on this order.
         ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("name", "name", null, true, null), ResponseField.forObject("validFor", "validFor", null, true, null), ResponseField.forEnum("amountType", "amountType", null, true, null), ResponseField.forDouble("initialAmount", "initialAmount", null, true, null), ResponseField.forDouble("usedAmount", "usedAmount", null, true, null), ResponseField.forDouble("billedAmount", "billedAmount", null, true, null), ResponseField.forDouble("remainingAmount", "remainingAmount", null, true, null), ResponseField.forDouble("transferredAmount", "transferredAmount", null, true, null), ResponseField.forList("usageTypes", "usageTypes", null, true, null)};
         FIELDS = fields;
      }

      /**
       * Reader for details elements, called from CustomerUsageQuota.Companion.readDetail.
       */
      public static final class Companion {
         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         /**
          * Routes the validFor callback to ValidFor1.Companion rather than ValidFor.Companion, to
          * match the field's type.
          */
         private static final CustomerUsageQuota.ValidFor1 readValidFor(ResponseReader reader) {
            CustomerUsageQuota.ValidFor1.Companion validForReader = CustomerUsageQuota.ValidFor1.Companion;
            return validForReader.invoke(reader);
         }

         private static final String readStringItem(ResponseReader.ListItemReader listReader) {
            return listReader.readString();
         }

         /**
          * Reads the ten fields in FIELDS order and builds a Detail without validating anything.
          * The nested validFor goes to ValidFor1.Companion, and usageTypes elements are read as
          * strings.
          */
         public final CustomerUsageQuota.Detail invoke(ResponseReader reader) {
            String typename = reader.readString(CustomerUsageQuota.Detail.FIELDS[0]);
            String name = reader.readString(CustomerUsageQuota.Detail.FIELDS[1]);
            CustomerUsageQuota.ValidFor1 validFor = reader.readObject(CustomerUsageQuota.Detail.FIELDS[2], item -> readValidFor(item));
            String amountTypeValue = reader.readString(CustomerUsageQuota.Detail.FIELDS[3]);
            // Null stays null; a non-null raw string is converted by safeValueOf, as in the outer
            // reader.
            AmountType amountType = amountTypeValue != null?AmountType.Companion.safeValueOf(amountTypeValue):null;
            Double initialAmount = reader.readDouble(CustomerUsageQuota.Detail.FIELDS[4]);
            Double usedAmount = reader.readDouble(CustomerUsageQuota.Detail.FIELDS[5]);
            Double billedAmount = reader.readDouble(CustomerUsageQuota.Detail.FIELDS[6]);
            Double remainingAmount = reader.readDouble(CustomerUsageQuota.Detail.FIELDS[7]);
            Double transferredAmount = reader.readDouble(CustomerUsageQuota.Detail.FIELDS[8]);
            List usageTypes = reader.readList(CustomerUsageQuota.Detail.FIELDS[9], item -> readStringItem(item));
            return new CustomerUsageQuota.Detail(typename, name, validFor, amountType, initialAmount, usedAmount, billedAmount, remainingAmount, transferredAmount, usageTypes);
         }
      }
   }

   /**
    * Period object inside Detail, with the same fields, FIELDS layout and read/write logic as
    * ValidFor. It is a distinct class, so its equals rejects ValidFor instances.
    */
   public static final class ValidFor1 {
      /**
       * Shared reader instance, used by Detail.Companion.readValidFor.
       */
      public static final CustomerUsageQuota.ValidFor1.Companion Companion = new CustomerUsageQuota.ValidFor1.Companion((DefaultConstructorMarker)null);
      private static final ResponseField[] FIELDS;
      private final String __typename;
      private final Date startDate;
      private final Date endDate;

      public ValidFor1(String __typename, Date startDate, Date endDate) {
         this.__typename = __typename;
         this.startDate = startDate;
         this.endDate = endDate;
      }

      public static final ResponseField[] getFields() {
         return FIELDS;
      }

      /**
       * Writes typename, startDate and endDate using entries 0, 1 and 2, the same indexes that
       * Companion.invoke reads.
       */
      private static final void writeTo(CustomerUsageQuota.ValidFor1 validFor, ResponseWriter writer) {
         writer.writeString(FIELDS[0], validFor.__typename);
         // These casts depend on entries 1 and 2 of the static FIELDS array being built with ResponseField.forCustomType.
         writer.writeCustom((ResponseField.CustomTypeField)FIELDS[1], validFor.startDate);
         writer.writeCustom((ResponseField.CustomTypeField)FIELDS[2], validFor.endDate);
      }

      public final Date getEndDate() {
         return this.endDate;
      }

      public final Date getStartDate() {
         return this.startDate;
      }

      /**
       * Marshaller bound to this instance; Detail.writeTo passes it to writeObject for Detail's
       * field 2.
       */
      public final ResponseFieldMarshaller marshaller() {
         return writer -> writeTo(this, writer);
      }

      /**
       * Equal only to another ValidFor1 whose typename and dates match under null-safe equals.
       */
      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof CustomerUsageQuota.ValidFor1)) {
            return false;
         } else {
            CustomerUsageQuota.ValidFor1 that = (CustomerUsageQuota.ValidFor1)other;
            if(!Intrinsics.areEqual(this.__typename, that.__typename)) {
               return false;
            } else if(!Intrinsics.areEqual(this.startDate, that.startDate)) {
               return false;
            } else if(!Intrinsics.areEqual(this.endDate, that.endDate)) {
               return false;
            } else {
               return true;
            }
         }
      }

      /**
       * Same fold as ValidFor.hashCode; typename must be non-null.
       */
      @Override
      public int hashCode() {
         int typenameHash = this.__typename.hashCode();
         Date date = this.startDate;
         int startDateHash;
         if(date == null) {
            startDateHash = 0;
         } else {
            startDateHash = date.hashCode();
         }

         date = this.endDate;
         int endDateHash;
         if(date == null) {
            endDateHash = 0;
         } else {
            endDateHash = date.hashCode();
         }

         // For example, typename hash 1, startDate hash 2 and endDate null give (1*31+2)*31+0 =
         // 1023.
         return (typenameHash * 31 + startDateHash) * 31 + endDateHash;
      }

      @Override
      public String toString() {
         // Prints the class as ValidFor1, so logged output tells the two period types apart.
         return "ValidFor1(__typename=" + this.__typename + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
      }

      static {
         // Only startDate and endDate carry CustomType.DATETIME. The ResponseField.CustomTypeField casts in writeTo and
         // Companion.invoke depend on this.
         ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)};
         FIELDS = fields;
      }

      public static final class Companion {
         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         /**
          * Reads typename and the two DATETIME values in FIELDS order. A non-Date custom value
          * makes the cast throw ClassCastException, while null passes through unchanged.
          */
         public final CustomerUsageQuota.ValidFor1 invoke(ResponseReader reader) {
            String typename = reader.readString(CustomerUsageQuota.ValidFor1.FIELDS[0]);
            Date startDate = (Date)reader.readCustomType((ResponseField.CustomTypeField)CustomerUsageQuota.ValidFor1.FIELDS[1]);
            Date endDate = (Date)reader.readCustomType((ResponseField.CustomTypeField)CustomerUsageQuota.ValidFor1.FIELDS[2]);
            return new CustomerUsageQuota.ValidFor1(typename, startDate, endDate);
         }
      }
   }
}
