package app.adformat;

import com.google.protobuf.b1_2;
import com.google.protobuf.c1_2;
import com.google.protobuf.q0_2;
import com.google.protobuf.w_2;
import com.google.protobuf.x0_2;
import com.google.protobuf.y_2;

import java.util.List;

// Batch request
public final class BatchRequest extends w_2<
    BatchRequest, BatchRequest.Builder> implements
    q0_2 {
  public static final int BATCH_FIELD_NUMBER = 1;
  private y_2.e_2<BatchItem> batch_ = (y_2.e_2<BatchItem>) (y_2.e_2) b1_2.d;
  public final List<BatchItem> getBatchList() {
    return batch_;
  }

  public static void addAllBatch(
      BatchRequest request, Iterable values) {
    y_2.e_2<BatchItem> tmp = request.batch_;
    if (!tmp.r()) {
      request.batch_ =
          w_2.E(tmp);
    }
    com.google.protobuf.a_2.f(values, request.batch_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.w();
  }

  private static final BatchRequest DEFAULT_INSTANCE;
  static {
    BatchRequest defaultInstance = new BatchRequest();

    w_2.I(
        BatchRequest.class, defaultInstance);

    DEFAULT_INSTANCE = defaultInstance;
  }

  public static BatchRequest getDefaultInstance() {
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
            "batch_",
            BatchItem.class,
          };
        return new c1_2(DEFAULT_INSTANCE, "", objects);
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
        x0_2<BatchRequest> parser = PARSER;
        if (parser == null) {
          synchronized (BatchRequest.class) {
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

  private volatile static x0_2<BatchRequest> PARSER;


  public static final class Builder extends
      w_2.a_2<
        BatchRequest, Builder> implements
      q0_2 {
    // Construct using app.adformat.BatchRequest.newBuilder()
    public Builder() {
      super(BatchRequest.getDefaultInstance());
    }
  }

}
