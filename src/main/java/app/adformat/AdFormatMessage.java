package app.adformat;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AdFormatMessage extends GeneratedMessageLite<AdFormatMessage, AdFormatMessage.Builder> implements MessageLiteOrBuilder {
  private static final AdFormatMessage DEFAULT_INSTANCE;
  public static final int AD_FORMAT_FIELD_NUMBER = 1;
  private int adFormat_;
  private static volatile Parser<AdFormatMessage> PARSER;

  public static AdFormatMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: // GET_MEMOIZED_IS_INITIALIZED
        return (byte)1;
      case 1: // SET_MEMOIZED_IS_INITIALIZED
        return null;
      case 2: { // BUILD_MESSAGE_INFO
        Object[] fieldNames = new Object[]{"adFormat_"};
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", fieldNames);
      }
      case 3: // NEW_MUTABLE_INSTANCE
        return new AdFormatMessage();
      case 4: // NEW_BUILDER
        return new AdFormatMessage.Builder(DEFAULT_INSTANCE);
      case 5: // GET_DEFAULT_INSTANCE
        return DEFAULT_INSTANCE;
      case 6: { // GET_PARSER
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (AdFormatMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

  static {
    DEFAULT_INSTANCE = new AdFormatMessage();
    GeneratedMessageLite.registerDefaultInstance(AdFormatMessage.class, DEFAULT_INSTANCE);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<AdFormatMessage, AdFormatMessage.Builder> implements MessageLiteOrBuilder {
    public Builder(AdFormatMessage prototype) {
      super(prototype);
    }
  }
}
