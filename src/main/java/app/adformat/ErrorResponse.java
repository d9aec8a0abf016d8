package app.adformat;

import com.google.protobuf.c1_2;
import com.google.protobuf.q0_2;
import com.google.protobuf.w_2;
import com.google.protobuf.x0_2;

// Error response
public final class ErrorResponse extends w_2<
    ErrorResponse, ErrorResponse.Builder> implements
    q0_2 {
  public static final int ERROR_TYPE_FIELD_NUMBER = 1;
  private int errorType_;
  public static void setErrorType(ErrorResponse response, ErrorType value) {
    response.errorType_ = value.c();
  }

  public static final int MESSAGE_FIELD_NUMBER = 2;
  private String message_ = "";
  public static void setMessage(
      ErrorResponse response, String value) {
    value.getClass();

    response.message_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.w();
  }

  private static final ErrorResponse DEFAULT_INSTANCE;
  static {
    ErrorResponse defaultInstance = new ErrorResponse();

    w_2.I(
        ErrorResponse.class, defaultInstance);

    DEFAULT_INSTANCE = defaultInstance;
  }

  public static ErrorResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Dispatches on the ordinal of the requested operation
  @Override
  public final Object x(
      f_2 method) {
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        Object[] objects =
            new Object[] {
            "errorType_",
            "message_",
          };
        return new c1_2(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new ErrorResponse();
      }
      case 4: {
        return new Builder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        x0_2<ErrorResponse> parser = PARSER;
        if (parser == null) {
          synchronized (ErrorResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new b_2<>();
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  private volatile static x0_2<ErrorResponse> PARSER;


  public static final class Builder extends
      w_2.a_2<
        ErrorResponse, Builder> implements
      q0_2 {
    // Construct using app.adformat.ErrorResponse.newBuilder()
    public Builder() {
      super(ErrorResponse.getDefaultInstance());
    }
  }

}
