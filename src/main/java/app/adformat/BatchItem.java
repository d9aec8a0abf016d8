package app.adformat;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

// Batch item: element type of BatchRequest.batch (repeated, field 1), a message with no fields.
public final class BatchItem extends GeneratedMessageLite<
    BatchItem, BatchItem.Builder> implements
    MessageLiteOrBuilder {
  private BatchItem() {
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  private static final BatchItem DEFAULT_INSTANCE;
  static {
    BatchItem defaultInstance = new BatchItem();

    GeneratedMessageLite.registerDefaultInstance(
        BatchItem.class, defaultInstance);

    DEFAULT_INSTANCE = defaultInstance;
  }

  public static BatchItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BatchItem();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = null;
        String info =
            "\u0000\u0000";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BatchItem> parser = PARSER;
        if (parser == null) {
          synchronized (BatchItem.class) {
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
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static volatile Parser<BatchItem> PARSER;

  public static Parser<BatchItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        BatchItem, Builder> implements
      MessageLiteOrBuilder {
    // Construct using app.adformat.BatchItem.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
