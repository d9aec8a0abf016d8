package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;

import java.io.InputStream;

public final class DataMessage extends GeneratedMessageLite<DataMessage, DataMessage.Builder> implements MessageLiteOrBuilder {
    private static final DataMessage DEFAULT_INSTANCE;
    public static final int DATA_FIELD_NUMBER = 1;
    private static volatile Parser<DataMessage> PARSER = null;
    private ByteString data_ = ByteString.EMPTY;

    static {
        DataMessage dataMessage = new DataMessage();
        DEFAULT_INSTANCE = dataMessage;
        GeneratedMessageLite.registerDefaultInstance(DataMessage.class, dataMessage);
    }

    public static DataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setData(DataMessage message, ByteString data) {
        data.getClass();
        message.data_ = data;
    }

    public static DataMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.w();
    }

    public static DataMessage parseFrom(InputStream inputStream) {
        DataMessage message = (DataMessage) GeneratedMessageLite.parsePartialFrom(DEFAULT_INSTANCE, inputStream == null ? CodedInputStream.newInstance(Internal.EMPTY_BYTE_ARRAY, 0, Internal.EMPTY_BYTE_ARRAY.length, false) : new CodedInputStream.StreamDecoder(inputStream), ExtensionRegistryLite.getEmptyRegistry());
        GeneratedMessageLite.checkMessageInitialized(message);
        return message;
    }

    public final ByteString getData() {
        return this.data_;
    }

    @Override
    public final Object x(GeneratedMessageLite.MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // schema info: the single field "data_" described by an empty info string
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"data_"});
            case 3:
                return new DataMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<DataMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (DataMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DataMessage, DataMessage.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DataMessage.getDefaultInstance());
        }

        public final void setData(ByteString data) {
            copyOnWrite();
            DataMessage.setData(this.instance, data);
        }
    }
}
