package app.adformat;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

// Error response
public final class ErrorResponse extends GeneratedMessageLite<
    ErrorResponse, ErrorResponse.Builder> implements
    MessageLiteOrBuilder {
  public static final int ERROR_TYPE_FIELD_NUMBER = 1;
  private int errorType_;
  public static void setErrorType(ErrorResponse response, ErrorType value) {
    response.errorType_ = value.getNumber();
  }

  public static final int MESSAGE_FIELD_NUMBER = 2;
  private String message_ = "";
  public static void setMessage(
      ErrorResponse response, String value) {
    value.getClass();

    response.message_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  private static final ErrorResponse DEFAULT_INSTANCE;
  static {
    ErrorResponse defaultInstance = new ErrorResponse();

    GeneratedMessageLite.registerDefaultInstance(
        ErrorResponse.class, defaultInstance);

    DEFAULT_INSTANCE = defaultInstance;
  }

  public static ErrorResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Dispatches on the ordinal of the requested operation
  @Override
  public final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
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
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208", objects);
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
        Parser<ErrorResponse> parser = PARSER;
        if (parser == null) {
          synchronized (ErrorResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

  private volatile static Parser<ErrorResponse> PARSER;


  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ErrorResponse, Builder> implements
      MessageLiteOrBuilder {
    // Construct using app.adformat.ErrorResponse.newBuilder()
    public Builder() {
      super(ErrorResponse.getDefaultInstance());
    }
  }

}
