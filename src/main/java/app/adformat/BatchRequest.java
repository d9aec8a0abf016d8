package app.adformat;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

// Batch request
public final class BatchRequest extends GeneratedMessageLite<
    BatchRequest, BatchRequest.Builder> implements
    MessageLiteOrBuilder {
  public static final int BATCH_FIELD_NUMBER = 1;
  private Internal.ProtobufList<BatchItem> batch_ = emptyProtobufList();
  public final List<BatchItem> getBatchList() {
    return batch_;
  }

  public static void addAllBatch(
      BatchRequest request, Iterable values) {
    Internal.ProtobufList<BatchItem> tmp = request.batch_;
    if (!tmp.isModifiable()) {
      request.batch_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
    com.google.protobuf.AbstractMessageLite.addAll(values, request.batch_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  private static final BatchRequest DEFAULT_INSTANCE;
  static {
    BatchRequest defaultInstance = new BatchRequest();

    GeneratedMessageLite.registerDefaultInstance(
        BatchRequest.class, defaultInstance);

    DEFAULT_INSTANCE = defaultInstance;
  }

  public static BatchRequest getDefaultInstance() {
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
            "batch_",
            BatchItem.class,
          };
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
      }
      case 3: {
        return new BatchRequest();
      }
      case 4: {
        return new Builder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        Parser<BatchRequest> parser = PARSER;
        if (parser == null) {
          synchronized (BatchRequest.class) {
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

  private volatile static Parser<BatchRequest> PARSER;


  public static final class Builder extends
      GeneratedMessageLite.Builder<
        BatchRequest, Builder> implements
      MessageLiteOrBuilder {
    // Construct using app.adformat.BatchRequest.newBuilder()
    public Builder() {
      super(BatchRequest.getDefaultInstance());
    }
  }

}
