/*
 * Maps wire numbers to constants through forNumber and the value map handed to the protobuf
 * runtime, and maps a constant back to its number through getNumber.
 */
package app.adformat;

import com.google.protobuf.Internal;

// Error type: the enum of ErrorResponse.error_type (field 1, proto3, open): the proto3 zero value
// and UNRECOGNIZED. ErrorResponse.setErrorType stores its number.
public enum ErrorType
    implements Internal.EnumLite {
  ERROR_TYPE_UNSPECIFIED(0),
  UNRECOGNIZED(-1),
  ;

  public static final int ERROR_TYPE_UNSPECIFIED_VALUE = 0;

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no wire number of its own, so the -1 it holds is never returned from here.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static ErrorType forNumber(int value) {
    switch (value) {
      case 0: return ERROR_TYPE_UNSPECIFIED;
      // Every other number gives null rather than UNRECOGNIZED, so forNumber(5) and even
      // forNumber(-1) both return null.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ErrorType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      ErrorType> internalValueMap =
        new Internal.EnumLiteMap<ErrorType>() {
          @Override
          public ErrorType findValueByNumber(int number) {
            return ErrorType.forNumber(number);
          }
        };

  private final int value;

  private ErrorType(int value) {
    this.value = value;
  }
}
